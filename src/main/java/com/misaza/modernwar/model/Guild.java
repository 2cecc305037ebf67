package com.misaza.modernwar.model;

import java.util.ArrayList;

public final class Guild{
	public ArrayList members;
	public int capacity;
	public String guildName;
}
