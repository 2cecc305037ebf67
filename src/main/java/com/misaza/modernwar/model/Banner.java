package com.misaza.modernwar.model;

public final class Banner
{
	public int left;
	public int top;
	public int width;
	public int height;
	public String text;
	public long deadline;
}
