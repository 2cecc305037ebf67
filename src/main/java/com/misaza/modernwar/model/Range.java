package com.misaza.modernwar.model;

public final class Range
{
	public int maxValue;
	public int minValue;
}
