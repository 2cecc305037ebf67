/*
 * Plain holder for a city building's owner, nation, level, avatar and name.
 */
package com.misaza.modernwar.model;

public final class Building{
	public int nation;
	public int playerId;
	public int cityId;
	public int level;
	public int avatar;
	public String name;
}
