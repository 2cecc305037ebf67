/*
 * Plain holder pairing an integer type with a count, both public and mutable.
 */
package com.misaza.modernwar.model;

public final class Bounds{
	public int type;
	public int count;
}
