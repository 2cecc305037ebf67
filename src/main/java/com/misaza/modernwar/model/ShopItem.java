/*
 * Plain holder for a player's rank row: id, commandos count, level, avatar, name, nation.
 */
package com.misaza.modernwar.model;

public final class ShopItem{
	public int playerId;
	public int commandosCount;
	public int level;
	public int avatar;
	public String name;
	public int rank;
	public int nation;
}
