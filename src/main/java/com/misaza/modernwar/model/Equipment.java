/*
 * Plain public fields; id and equipId are separate numbers, both kept as given.
 */
package com.misaza.modernwar.model;

/**
 * Equipment in the player's arsenal.
 */
public final class Equipment {
	public int id;
	public int equipId;
	public String name;
	public int atk;
	public int defense;
	public int imageRes;
	public int count;
	public int type;
	public int sellPrice;
}
