/*
 * Plain holder pairing an integer type with a count.
 */
package com.misaza.modernwar.model;

public final class Range
{
	public int type;
	public int count;
}
