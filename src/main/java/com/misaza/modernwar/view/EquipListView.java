/*
 * Lays out a horizontal row of three equipment slots and fills them from a list of units. The
 * slots are created once in the constructor. setItems swaps the list and rebinds them, hiding the
 * row when the list is empty.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.misaza.modernwar.model.ArmyUnit;
import com.dalrovel.common.util.DensityUtil;

import java.util.List;

public final class EquipListView extends LinearLayout {
	public EquipListView(Context context, List itemList, boolean canBuy) {
		super(context);
		this.items = itemList;
		this.canBuy = canBuy;
		createSlots();
		refreshSlots();
	}
	
	EquipItemView[] slots;
	
	List items;
	boolean canBuy;
	
	private void createSlots() {
		int padding = DensityUtil.dipToPx(getContext(), 14);
		// Fixed at three; list entries past the third are never shown.
		slots = new EquipItemView[3];
		for (int i = 0; i < 3; i++) {
			EquipItemView itemView = new EquipItemView(getContext());
			LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Only slots after the first get a 14dp left gap.
			if (i > 0) {
				params.leftMargin = padding;
			}
			addView(itemView, params);
			slots[i] = itemView;
		}
	}
	
	private void refreshSlots() {
		// A null or empty list hides the whole row; a list with items shows it again.
		if (items == null || items.size() == 0) {
			setVisibility(View.GONE);
			return;
		};
		setVisibility(View.VISIBLE);
		
		int size = items.size();
		for (int i = 0; i < size && i < 3; i++) {
			slots[i].setVisibility(View.VISIBLE);
			slots[i].bind((ArmyUnit)items.get(i), canBuy);
		}
		// Unused slots become INVISIBLE, not GONE, so the filled ones keep their positions; e.g.
		// two items leave slot 2 invisible.
		if (size < 3) {
			for (int i = size; i < 3; i++) {
				slots[i].setVisibility(INVISIBLE);
			}
		}
	}
	
	public void setItems(List items, boolean canBuy) {
		this.items = items;
		this.canBuy = canBuy;
		refreshSlots();
	}

}
