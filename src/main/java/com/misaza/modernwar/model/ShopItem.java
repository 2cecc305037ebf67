package com.misaza.modernwar.model;

public final class ShopItem{
	public int itemId;
	public int minLevel;
	public int price;
	public int count;
	public String icon;
	public int maxCount;
	public int discount;
}
