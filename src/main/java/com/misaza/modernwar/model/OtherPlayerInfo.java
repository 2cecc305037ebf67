/*
 * Plain public fields with no behaviour: counts and ids are ints and names are Strings, filled by
 * whoever parses the reply.
 */
package com.misaza.modernwar.model;

/**
 * Another player's profile as the server shows it.
 */
public final class OtherPlayerInfo {
	public int id;
	public String name;
	public int level;
	public int nation;
	public int icon;
	public int rank;
	public int winCount;
	public int lostCount;
	public int killsCount;
	public int deathCount;
	public int msCount;
	public int cdsCount;
	public int mstId;
	public String mstName;
	public int relaSpirit;
	public int boxTime;
}
