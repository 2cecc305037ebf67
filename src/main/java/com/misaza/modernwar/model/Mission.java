package com.misaza.modernwar.model;

import java.util.ArrayList;

public final class Mission{
	public String name;
	public int level;
	public String description;
	public ArrayList items;
	public ArrayList rewards;
}
