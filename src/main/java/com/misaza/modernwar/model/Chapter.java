package com.misaza.modernwar.model;

import java.util.ArrayList;

public final class Chapter
{
	public int chapterId;
	public String chapterName;
	public int progress;
	public int stars;
	public ArrayList subStages;
	public int bonus;
	public int cost;
	public ArrayList stages;
	public int unlockLevel;
	public ArrayList chapterRewards;

	public Chapter()
	{

	}
}
