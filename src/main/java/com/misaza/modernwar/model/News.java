/*
 * Public fields only; isNew is an int rather than a boolean, and time is kept as text.
 */
package com.misaza.modernwar.model;

/**
 * A notice of the events dialog: its tab title and time, and the detail text.
 */
public final class News {
	public int id;
	public int type;
	public int isNew;
	public String title;
	public String title2;
	public String time;
	public String text2;
	public String content;
	public String moreContent;
}
