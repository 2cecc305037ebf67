/*
 * Plain holder for a unit's stats, map position, untyped sprite list and achievement.
 */
package com.misaza.modernwar.model;

import java.util.ArrayList;

public final class Unit{
	public int hp;
	public int mp;
	public ArrayList sprites;
	public int attack;
	public int defense;
	public int mapX;
	public int mapY;
	public Achievement achievement;
}
