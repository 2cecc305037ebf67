/*
 * Width and height pair, both set by the constructor and mutable afterwards.
 */
package com.misaza.modernwar.model;

public final class Size
{
	public int width;
	public int height;

	public Size(int w, int h)
	{
		this.width = w; this.height = h;
	}
}
