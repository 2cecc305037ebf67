/*
 * Plain holder pairing an integer type with a float ratio.
 */
package com.misaza.modernwar.model;

public final class Multiplier{
	public float ratio;
	public int type;
}
