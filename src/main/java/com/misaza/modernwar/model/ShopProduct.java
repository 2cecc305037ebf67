package com.misaza.modernwar.model;

public final class ShopProduct{
	public int productId;
	public int requiredLevel;
	public int cost;
	public int amount;
	public String iconName;
	public int limit;
	public int discountPercent;
}
