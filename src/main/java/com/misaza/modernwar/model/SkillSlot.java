/*
 * Plain holder for a slot number, label and current and total counts.
 */
package com.misaza.modernwar.model;

public final class SkillSlot{
	public int slot;
	public String label;
	public int currentCount;
	public int totalCount;
}
