/*
 * Plain holder for an x and y offset in integers.
 */
package com.misaza.modernwar.model;

public final class Offset{
	public int offsetX;
	public int offsetY;
}
