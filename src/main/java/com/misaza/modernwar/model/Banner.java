/*
 * Plain holder for a player's id, level, avatar, nation, name and version.
 */
package com.misaza.modernwar.model;

public final class Banner
{
	public int playerId;
	public int level;
	public int avatar;
	public int nation;
	public String name;
	public long version;
}
