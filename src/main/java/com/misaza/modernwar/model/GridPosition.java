package com.misaza.modernwar.model;

public final class GridPosition{
	public int row;
	public int column;
}
