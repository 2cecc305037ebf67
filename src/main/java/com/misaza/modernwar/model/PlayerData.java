/*
 * Public fields that code across the app reads and writes directly. The once-per-second recovery
 * decrements the resume times here and raises hp, energy and stamina.
 */
package com.misaza.modernwar.model;

/**
 * The signed-in player's state as the server last reported it. Times are in seconds; newLevel is
 * the level the latest reply gives, which the main screen turns into a level-up when it is above
 * level.
 */
public final class PlayerData {
	public String name;
	public int avatar;
	public int country;
	public int nationId;
	public String gameId;
	public int friendCount;
	public int level;
	public int newLevel;
	public int exp;
	public int levelExp;
	public int nextLevelExp;
	public int levelLimit;
	public int nextLevelLimit;
	public int unlockLevel;
	/**
	 * Cash amounts are longs, so they can go beyond the int range that gold and the other counts
	 * use.
	 */
	public long cashCount;
	public long vaultCash;
	public int gold;
	public int skillPoints;
	public int hp;
	public int maxHp;
	public int energy;
	public int maxEnergy;
	public int stamina;
	public int maxStamina;
	/**
	 * Counted down only while its stat is below its maximum, and reset to the configured interval
	 * each time the stat gains a point.
	 */
	public int hpResumeTime;
	public int energyResumeTime;
	public int staminaResumeTime;
	public int baseAtk;
	public int baseDef;
	public int newHpFlagPercent;
	public int state;
	public int deathState;
	public int reviveSeconds;
	public int rivalDown;
	public int rank;
	public int rateState;
	public int guideState;
	public int captorId;
	public String captorName;
	public int attackCount;
	public int winCount;
	public int lostCount;
	public int killsCount;
	public int deathCount;
	public int msCount;
}
