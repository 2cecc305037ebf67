/*
 * Plain holder for a player's id, rank, level, avatar, name, limit and nation.
 */
package com.misaza.modernwar.model;

public final class ShopProduct{
	public int playerId;
	public int rank;
	public int level;
	public int avatar;
	public String name;
	public int limit;
	public int nation;
}
