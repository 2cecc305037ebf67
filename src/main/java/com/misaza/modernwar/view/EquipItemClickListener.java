/*
 * Opens the unit buy popup for the tapped slot's item, passing on whether that slot allows buying.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.activity.PvpActivity;
import com.dalrovel.common.view.ClickSoundListener;

final class EquipItemClickListener extends ClickSoundListener {
	EquipItemClickListener(EquipItemView itemView) {
		this.itemView = itemView;
	}
	
	final EquipItemView itemView;

	@Override
	public void click(View view) {
		PvpActivity.instance.showUnitBuy(itemView.item, itemView.canBuy);
	}
}
