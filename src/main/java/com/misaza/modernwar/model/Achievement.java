/*
 * Plain holder for an achievement's code, name, description, price and owned count.
 */
package com.misaza.modernwar.model;

public final class Achievement{
	public int code;
	public String desc;
	public int ownedCount;
	public int price;
	public String name;
}
