/*
 * Public fields with no checks; time is a long whose unit this class does not fix.
 */
package com.misaza.modernwar.model;

/**
 * A city of the battlefield that can be duelled for.
 */
public final class HeroDefinition {
	public int id;
	public int faction;
	public int factionType;
	public int count;
	public int icon;
	public int nation;
	public String heroName;
	public int playerId;
	public int maxLevel;
	public int minLevel;
	public long time;
	public int titleBonus;
}
