/*
 * Plain holder for an event's cash, experience, extras, tip, error code, and untyped loot and loss
 * lists.
 */
package com.misaza.modernwar.model;

import java.util.ArrayList;

public final class EventTemplate{
	public int id;
	public int tabId;
	public int missionId;
	public long cashCount;
	public int percent;
	public long extraCashCount;
	public int errorCode;
	public String extraOther;
	public int extraExp;
	public int exp;
	public String tip;
	public ArrayList loot;
	public ArrayList losses;
}
