/*
 * Handles the server reply to a reward claim. It hides the loading indicator, then applies player
 * info on code 0 or shows an unknown-error toast otherwise. It replaces the shared recharge data
 * when the body carries it, shows any tip and redraws the view.
 */
package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.JsonParser;
import com.misaza.modernwar.model.Chapter;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;
import com.dalrovel.common.util.StringUtil;

final class RechargeHdRequest extends ApiErrorDelegate {
	final RechargeHdView view;

	RechargeHdRequest(RechargeHdView view, Context context) {
		super(context, 0);
		this.view = view;
	}

	@Override
	public void onSuccess() {
		MainActivity.instance.hideLoading();
		int errorCode = body.optInt("ec");
		String toast = body.optString("tip");
		if (errorCode == 0) {
			JsonParser.applyPlayerInfo(body.optJSONObject("extInfo"));
		} else {
			AdSession.showToast(R.string.common_unknown_error, view.getContext());
		}

		Chapter chapter = JsonParser.parseRechargeData(body.optJSONObject("rechargeHdData"));
		// A null parse keeps the previous event data in place.
		if (chapter != null) {
			AppBase.rechargeData = chapter;
		}
		if (StringUtil.isNotBlank(toast)) {
			AdSession.showToast(toast, view.getContext());
		}
		view.refresh();
	}
}
