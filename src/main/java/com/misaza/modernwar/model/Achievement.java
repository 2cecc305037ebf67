package com.misaza.modernwar.model;

public final class Achievement{
	public int code;
	public String desc;
	public int level;
	public int count;
	public String name;
}
