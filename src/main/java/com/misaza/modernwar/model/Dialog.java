/*
 * Plain holder for a dialog's title, content, button text, url, tag and options.
 */
package com.misaza.modernwar.model;

import java.util.ArrayList;

public final class Dialog{
	public String title;
	public String content;
	public String buttonText;
	public String url;
	public String tag;
	public ArrayList options;
}
