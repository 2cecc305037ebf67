/*
 * Handles the reply to a gold sanction. Loading is hidden on every outcome. Then either the gold
 * is updated and the caller confirmed, the lack-of-gold prompt appears, or an error toast is
 * shown.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.AppBase;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;
import com.dalrovel.common.util.StringUtil;

/**
 * Reply to addGoldSanction: ec 0 placed (gdCnt is the gold left), 1 not enough gold, else the tip.
 */
final class GoldSanctionRequest extends ApiErrorDelegate {
	final AddSanctionDialog dialog;

	GoldSanctionRequest(AddSanctionDialog dialog, Context context) {
		super(context, 0);
		this.dialog = dialog;
	}

	@Override
	public final void onSuccess() {
		MainActivity.instance.hideLoading();
		int errorCode = body.optInt("ec");
		if (errorCode == 0) {
			// A missing gdCnt keeps the current gold.
			AppBase.player.gold = body.optInt("gdCnt", AppBase.player.gold);
			dialog.callback.onConfirmed();
			dialog.close();
		} else if (errorCode == 1) {
			// The sanction amount is cast to int for the lack-of-gold prompt.
			MainActivity.instance.showLackOfGold((int) dialog.amount);
		} else {
			String tip = body.optString("tip");
			if (StringUtil.isBlank(tip)) {
				AdSession.showToast(R.string.common_server_error, dialog.getContext());
			} else {
				AdSession.showToast(tip, dialog.getContext());
			}
		}
	}
}
