package com.misaza.modernwar.model;

public final class SkillSlot{
	public int slot;
	public String label;
	public int cost;
	public int duration;
}
