/*
 * Sends the duel request for one city row and hands the reply to DuelCityCallback, which hides the
 * loading shown here.
 */
package com.misaza.modernwar.view.dialog;

import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.activity.PvpActivity;
import com.misaza.modernwar.app.ServerApi;
import com.dalrovel.common.view.ClickSoundListener;

/**
 * Duels the row's city: its holder, the city id and its time stamp go to duelCity. Ignored while a
 * fight is running.
 */
final class DuelClickListener extends ClickSoundListener {
	final DuelItemView row;

	DuelClickListener(DuelItemView row) {
		this.row = row;
	}

	@Override
	public final void click(View view) {
		// DuelCityCallback sets this flag when a fight opens, so a second tap starts no request.
		if (!PvpActivity.fighting) {
			MainActivity.instance.showLoading();
			ServerApi.getInstance().duelCity(new DuelCityCallback(row), row.city.playerId, row.city.id, row.city.time);
		}
	}
}
