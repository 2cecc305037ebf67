/*
 * Plain holder for an untyped city list and an occupied nation.
 */
package com.misaza.modernwar.model;

import java.util.ArrayList;

public final class PurchaseInfo{
	public ArrayList cities;
	public int occupiedNation;
}
