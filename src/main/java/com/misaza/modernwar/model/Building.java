package com.misaza.modernwar.model;

public final class Building{
	public int tier;
	public int buildTime;
	public int kind;
	public int maxCount;
	public int cost;
	public String label;
}
