/*
 * Implements PageItemSource for UnitCard entries. getViewClass names the cell type, bindView casts
 * a cell to that type and fills it from the list, and getCount gives the number of cells.
 */
package com.misaza.modernwar.view.adapter;

import android.view.View;

import com.misaza.modernwar.model.UnitCard;
import com.misaza.modernwar.view.dialog.PageItemSource;
import com.misaza.modernwar.view.pageitem.StoreEquipmentItemView;

import java.util.ArrayList;

public final class StoreEquipmentSource implements PageItemSource {
	ArrayList items;

	@Override
	public final Class getViewClass() {

		return StoreEquipmentItemView.class;
	}

	@Override
	public final void bindView(int position, View cell) {
		((StoreEquipmentItemView) cell).changeStoreWeaponItem((UnitCard) items.get(position));

	}

	/**
	 * Only swaps the reference; nothing here triggers a redraw.
	 */
	public final void setItems(ArrayList items) {
		this.items = items;
	}

	public StoreEquipmentSource(ArrayList items) {
		this.items = items;
	}

	@Override
	public final int getCount() {
		// There is no null check, so the list must be non-null.
		return items.size();
	}

	@Override
	public final float getSpacing() {
		return 4.0F;
	}
}
