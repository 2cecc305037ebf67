/*
 * Handles the carry-off button of DailyContentView by showing loading and sending a claim for
 * AppBase.dailyInfo.currentBoxId. CarryOffCallback hides the loading again and refreshes the
 * panel.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ServerApi;
import com.dalrovel.common.view.ClickSoundListener;

final class CarryOffClickListener extends ClickSoundListener {
	final DailyContentView	owner;

	CarryOffClickListener(DailyContentView dailyContentView) {
		this.owner = dailyContentView;
	}

	@Override
	public final void click(View view) {
		MainActivity.instance.showLoading();
		ServerApi.getInstance().receiveDailyRewards(new CarryOffCallback(this, owner.getContext()), AppBase.dailyInfo.currentBoxId);
	}
}
