/*
 * Handles clicks on a store equipment tile's background by passing the tile's current UnitCard to
 * MainActivity's mission view. When that view is null, the click does nothing.
 */
package com.misaza.modernwar.view.pageitem;

import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.dalrovel.common.view.ClickSoundListener;

class StoreEquipmentItemBkgClick extends ClickSoundListener {
	final StoreEquipmentItemView owner;
	
	StoreEquipmentItemBkgClick(StoreEquipmentItemView view) {
		this.owner = view;
	}
	
	@Override
	public void click(View view) {
		if (MainActivity.instance.missionView != null) {
			MainActivity.instance.missionView.onUnitCardSelected(this.owner.storeEqupmentItem);
		}
	}
}
