/*
 * Handles both sell buttons of ArsenalSellDialog. It picks the count from the tapped button's id,
 * sends the sell request for the dialog's item and removes the dialog.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.ServerApi;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;
import com.dalrovel.common.view.ClickSoundListener;

final class SellClickListener extends ClickSoundListener {
	final ArsenalSellDialog owner;

	SellClickListener(ArsenalSellDialog arsenalSellDialog) {
		this.owner = arsenalSellDialog;
	}

	@Override
	public final void click(View view) {
		int id = view.getId();
		int sellCount = 0;
		// When the item count is 0, a tap does nothing.
		if(owner.item.count != 0){
			// Sell-all sends the whole count, e.g. 7, and sell-one sends 1.
			if (id == R.id.sell_all_btn) {
				sellCount = owner.item.count;
			} else if (id == R.id.sell_one_btn) {
				sellCount = 1;
			}
			MainActivity.instance.showLoading();
			ServerApi.getInstance().sellEquipment(new SellCallback(owner, owner.getContext(), sellCount), owner.item.id, sellCount);
			// The dialog is removed right after sending, before the reply arrives.
			AdSession.removeView(owner);
		}	
	}
}
