package com.misaza.modernwar.model;

public final class Ratio{
	public int numerator;
	public int denominator;
}
