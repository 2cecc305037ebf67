package com.misaza.modernwar.model;

public final class Notice {
	public int type;
	public String title;
	public long expireTime;
	public int amount;
	public int count;
}
