/*
 * Public fields only; amount is a long so large sums fit, and nothing here checks currency.
 */
package com.misaza.modernwar.model;

/**
 * A sanction placed on a player: attacking the target earns its cash or gold amount.
 */
public final class Sanction {
	public int id;
	public int targetId;
	public String name;
	public int level;
	public int rank;
	public int avatar;
	public int nationalFlag;
	public int commandosCount;
	public long amount;
	public int currency;
}
