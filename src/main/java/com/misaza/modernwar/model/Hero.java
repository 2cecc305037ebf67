/*
 * Plain holder for an id, name, status, progress counts and untyped rewards.
 */
package com.misaza.modernwar.model;

import java.util.ArrayList;

public final class Hero{
	public int id;
	public String name;
	public int status;
	public int currentCount;
	public int totalCount;
	public ArrayList rewards;
}
