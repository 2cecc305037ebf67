/*
 * Public fields with no checks; which of them matter for a given kind is decided by the code that
 * reads them.
 */
package com.misaza.modernwar.model;

/**
 * A requirement of a mission: an item to hold, or (kinds 2 to 4) commandos, food or energy.
 */
public final class MissionItem {
	public int kind;
	public int equipId;
	public int equipCount;
	public int equipIcon;
	public int equipSmallIcon;
	public int holdCount;
	public int points;
	public String name;
	public int attack;
	public int defense;
	public int power;
}
