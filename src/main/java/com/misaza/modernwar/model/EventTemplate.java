package com.misaza.modernwar.model;

import java.util.ArrayList;

public final class EventTemplate{
	public int id;
	public int type;
	public int status;
	public long startTime;
	public int priority;
	public long endTime;
	public int cost;
	public String title;
	public int rewardId;
	public int repeatType;
	public String iconName;
	public ArrayList conditions;
	public ArrayList actions;
}
