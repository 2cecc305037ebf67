package com.misaza.modernwar.model;

import java.util.ArrayList;

public final class Hero{
	public int id;
	public String name;
	public int hp;
	public int attack;
	public int defense;
	public ArrayList skills;
}
