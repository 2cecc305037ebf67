/*
 * Handles a tap on the buy button of the equipment card: it shows the loading indicator, then
 * sends a purchase of the card's item to the server.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.activity.PvpActivity;
import com.misaza.modernwar.app.ServerApi;
import com.dalrovel.common.view.ClickSoundListener;

final class EquipBuyClickListener extends ClickSoundListener {
	EquipBuyClickListener(EquipBuyView buyView) {
		this.buyView = buyView;
	}
	
	/**
	 * The card whose item id and context feed the request.
	 */
	final EquipBuyView buyView;

	@Override
	public void click(View view) {
		PvpActivity.instance.showLoading();
		// The quantity is always 1. EquipBuyRequest.onSuccess hides the loading indicator shown
		// here.
		ServerApi.getInstance().buyEquipment(new EquipBuyRequest(this, buyView.getContext()), buyView.item.id, 1);
	}
	

}
