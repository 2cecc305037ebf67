package com.misaza.modernwar.model;

public final class BattleEntry{
	public Army first;
	public Army second;
	public int index;
	public int rank;
	public int state;
	public int count;
	public int errorCode;

	public final boolean isActive()
	{
		return (this.state == 1) || (this.state == 2);
	}
}
