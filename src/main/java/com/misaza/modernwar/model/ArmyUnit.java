/*
 * Plain data holder of public fields with no behaviour or checks.
 */
package com.misaza.modernwar.model;

/**
 * A unit in a fight's army list, which the player can buy more of.
 */
public final class ArmyUnit {
	public int id;
	public String name;
	public int attack;
	public int defense;
	public int quantity;
	public int imageRes;
	public int price;
	public int currencyType;
	public int ownedCount;
	public boolean buyable;
}
