/*
 * Plain public fields filled by the caller; gainList and units are raw ArrayLists, so their
 * element types are set by whoever fills them.
 */
package com.misaza.modernwar.model;

import java.util.ArrayList;

/**
 * One side of a fight: the player's army and the units it fought with.
 */
public final class Army {
	public int id;
	public String name;
	public int level;
	public int nation;
	public int icon;
	public int attack;
	public int defense;
	public int cdsCount;
	public int unitCount;
	public boolean dead;
	public ArrayList gainList;
	public ArrayList units;
}
