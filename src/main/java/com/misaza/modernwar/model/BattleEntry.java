/*
 * Holder for two armies in a battle with state codes and an activity check.
 */
package com.misaza.modernwar.model;

public final class BattleEntry{
	public Army first;
	public Army second;
	public int deathState;
	public int occupiedNation;
	public int state;
	public int pvpType;
	public int errorCode;

	public final boolean isActive()
	{
		// Active means the state code is 1 or 2; every other value counts as inactive.
		return (this.state == 1) || (this.state == 2);
	}
}
