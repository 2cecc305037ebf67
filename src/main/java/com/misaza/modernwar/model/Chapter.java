/*
 * Plain holder for a chapter's timing, gold counts, statuses, event id and untyped reward lists,
 * with an empty constructor.
 */
package com.misaza.modernwar.model;

import java.util.ArrayList;

public final class Chapter
{
	public int remainSeconds;
	public String timeDesc;
	public int stageGoldCount;
	public int goldCount;
	public ArrayList rewards;
	public int status;
	public int firstStatus;
	public ArrayList firstRewards;
	public int eventId;
	public ArrayList stageGoldCounts;

	public Chapter()
	{

	}
}
