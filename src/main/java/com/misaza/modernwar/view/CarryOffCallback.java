/*
 * Handles the server reply to a daily-reward claim started by CarryOffClickListener. It hides the
 * loading shown at the click and applies the returned dailies info and player info to AppBase. It
 * shows any non-blank tip, plus an unknown-error toast when ec is non-zero, and then refreshes the
 * owning DailyContentView.
 */
package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.JsonParser;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;
import com.dalrovel.common.util.StringUtil;

final class CarryOffCallback extends ApiErrorDelegate {
	final CarryOffClickListener owner;

	CarryOffCallback(CarryOffClickListener carryOffClickListener, Context context) {
		super(context, 0);
		owner = carryOffClickListener;
	}

	@Override
	public final void onSuccess() {
		MainActivity.instance.hideLoading();
		int errorCode = body.optInt("ec");
		String tip = body.optString("tip");
		int propsId = body.optInt("propsId");
		if (propsId > 0) { // 如果为物品则从场景中移除
			AppBase.packProps = null;
		}
		// Dailies info is applied before the refresh() at the end, so the panel redraws with the
		// new box states.
		JsonParser.applyDailiesInfo(body.optJSONObject("dailiesInfoVO"));
		if (StringUtil.isNotBlank(tip)) {
			AdSession.showToast(tip, owner.owner.getContext());
		}
		if (errorCode != 0) {
			AdSession.showToast(R.string.common_unknown_error, owner.owner.getContext());
		}
		JsonParser.applyPlayerInfo(body.optJSONObject("extInfo"));
		owner.owner.refresh();
	}
}
