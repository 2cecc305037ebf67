/*
 * Implements PageItemSource for Achievement entries shown in StorePropsItemView cells, spaced 4.0
 * apart. There is no setter, so the list is fixed at construction.
 */
package com.misaza.modernwar.view.adapter;

import android.view.View;

import com.misaza.modernwar.model.Achievement;
import com.misaza.modernwar.view.dialog.PageItemSource;
import com.misaza.modernwar.view.pageitem.StorePropsItemView;

import java.util.ArrayList;

public final class StorePropsSource implements PageItemSource {
	ArrayList items;

	@Override
	public final Class getViewClass() {

		return StorePropsItemView.class;
	}

	/**
	 * Each cell passed in must be a StorePropsItemView and each list entry an Achievement, or the
	 * casts fail.
	 */
	@Override
	public final void bindView(int position, View cell) {
		((StorePropsItemView) cell).changeStorePropsItem((Achievement) items.get(position));

	}

	public StorePropsSource(ArrayList items) {
		this.items = items;
	}

	@Override
	public final int getCount() {
		// Throws if the source was constructed with a null list.
		return items.size();
	}

	@Override
	public final float getSpacing() {
		return 4.0F;
	}
}
