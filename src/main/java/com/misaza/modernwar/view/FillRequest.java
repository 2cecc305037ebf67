/*
 * Handles the reply to a fill. On ec 0 it stores the new gold and stats and refreshes the main
 * screen. On ec 1 it reports missing gold. It always shows the server's tip if there is one and
 * then dismisses the dialog.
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

/**
 * The reply to a fill: the stats and gold after it; "ec" 1 means the gold was short.
 */
final class FillRequest extends ApiErrorDelegate {
	final FillDialog dialog;

	FillRequest(FillDialog dialog, Context context) {
		super(context, 0);
		this.dialog = dialog;
	}

	@Override
	public final void onSuccess() {
		MainActivity.instance.hideLoading();
		int ec = body.optInt("ec");
		if (ec == 0) {
			// If gdCnt is absent, the current gold is kept as the fallback value.
			AppBase.player.gold = body.optInt("gdCnt", AppBase.player.gold);
			JsonParser.applyPlayerInfo(body.optJSONObject("extInfo"));
			MainActivity.instance.refreshStats();
		} else if (ec == 1 && dialog.price > 0) {
			MainActivity.instance.showLackOfGold(dialog.price);
		} else if (ec == 1) {
			MainActivity.instance.showTip(R.string.fill_lack_of_gold);
		}
		String tip = body.optString("tip");
		if (StringUtil.isNotBlank(tip)) {
			AdSession.showToast(tip, dialog.getContext());
		}
		// Runs for every ec, so the dialog closes even when the fill failed.
		dialog.dismiss();
	}
}
