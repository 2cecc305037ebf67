/*
 * Plain holder for a rank, title, cash price, gold count and count.
 */
package com.misaza.modernwar.model;

public final class Notice {
	public int rank;
	public String title;
	public long cashPrice;
	public int goldCount;
	public int count;
}
