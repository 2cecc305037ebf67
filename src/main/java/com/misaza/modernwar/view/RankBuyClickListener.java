/*
 * Handles taps on either buy button of a rank row: it checks the local cash balance first and
 * sends the rank purchase only when the balance covers the price.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ServerApi;
import com.dalrovel.common.view.ClickSoundListener;

final class RankBuyClickListener extends ClickSoundListener {
	RankBuyClickListener(RankItemView itemView) {
		this.itemView = itemView;
	}
	
	final RankItemView itemView;

	@Override
	public void click(View view) {
		// With cash 80 and cashPrice 100, the prompt
		// shows and no request is sent.
		if (AppBase.player.cashCount < itemView.rank.cashPrice) {
			MainActivity.instance.showNotEnoughCash();
		} else {
			MainActivity.instance.showLoading();
			// RankBuyRequest.onSuccess hides this indicator.
			ServerApi.getInstance().buyRank(new RankBuyRequest(this, itemView.getContext()), itemView.rank.rank);
		}
	}
}
