/*
 * Lets MissionView.showPage build any strip of cells. It creates getViewClass with a Context
 * getCount times, binds each cell by index and spaces the cells by getSpacing dp.
 */
package com.misaza.modernwar.view.dialog;

import android.view.View;

/**
 * Feeds a page of cells: the cell's view class (built with a Context), how many cells, how each is
 * bound, and the gap between cells in dp.
 */
public interface PageItemSource {

	public Class getViewClass();

	public void bindView(int position, View convertView);

	public int getCount();

	public float getSpacing();
}
