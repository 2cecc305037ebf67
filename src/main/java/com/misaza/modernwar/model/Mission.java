/*
 * Plain holder for a top name, rank, rank name, and untyped rate and rank lists.
 */
package com.misaza.modernwar.model;

import java.util.ArrayList;

public final class Mission{
	public String topName;
	public int rank;
	public String rankName;
	public ArrayList rewardRates;
	public ArrayList ranks;
}
