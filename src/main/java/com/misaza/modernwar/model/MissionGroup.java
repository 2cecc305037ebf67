/*
 * Public fields only; csCount is a String while the other counts are ints, and requiredItems is a
 * raw ArrayList whose element type is set by its filler.
 */
package com.misaza.modernwar.model;

import java.util.ArrayList;

/**
 * A mission with its cost, rewards, progress and requirements.
 */
public final class MissionGroup {
	public int id;
	public int missionId;
	public int tabId;
	public String title;
	public String csCount;
	public int energyCount;
	public int exp;
	public boolean locked;
	public int lockLevel;
	public int needCdsCount;
	public int needFoodCount;
	public int percent;
	public int rank;
	public ArrayList requiredItems;
}
