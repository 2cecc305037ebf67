package com.misaza.modernwar.model;

public final class ItemRecord{
	public int itemId;
	public String itemName;
	public int quantity;
	public int level;
	public int price;
}
