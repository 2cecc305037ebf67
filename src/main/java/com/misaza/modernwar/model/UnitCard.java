/*
 * Plain public fields with no checks or behaviour.
 */
package com.misaza.modernwar.model;

/**
 * Equipment offered in the store.
 */
public final class UnitCard {
	public int id;
	public String name;
	public int atk;
	public int defense;
	public int imageRes;
	public int ownCount;
	public int price;
	public int type;
}
