/*
 * Plain holder for an item's id, name, level range and mission count.
 */
package com.misaza.modernwar.model;

public final class ItemRecord{
	public int itemId;
	public String itemName;
	public int minLevel;
	public int maxLevel;
	public int missionCount;
}
