/*
 * Plain holder pairing an icon resource with a count.
 */
package com.misaza.modernwar.model;

public final class Ratio{
	public int icon;
	public int count;
}
