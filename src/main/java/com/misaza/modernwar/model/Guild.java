/*
 * Plain holder for a list of days, today's value and a tip.
 */
package com.misaza.modernwar.model;

import java.util.ArrayList;

public final class Guild{
	public ArrayList days;
	public int today;
	public String tip;
}
