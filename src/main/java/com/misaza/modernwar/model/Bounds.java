package com.misaza.modernwar.model;

public final class Bounds{
	public int low;
	public int high;
}
