/*
 * Handles the reply to placing a cash sanction for the dialog. It always hides the loading screen
 * first, then either updates the cash and confirms, calls showNotEnoughCash, or shows an error
 * toast.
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
 * Reply to addSanction: ec 0 placed (csCnt is the cash left), 2 not enough cash, else the tip.
 */
final class CashSanctionRequest extends ApiErrorDelegate {
	final AddSanctionDialog dialog;

	CashSanctionRequest(AddSanctionDialog dialog, Context context) {
		super(context, 0);
		this.dialog = dialog;
	}

	@Override
	public final void onSuccess() {
		MainActivity.instance.hideLoading();
		// optInt gives 0 when "ec" is missing, so such a reply counts as placed.
		int errorCode = body.optInt("ec");
		if (errorCode == 0) {
			// A missing csCnt keeps the current cash count.
			AppBase.player.cashCount = body.optLong("csCnt", AppBase.player.cashCount);
			// The caller is told before the dialog closes.
			dialog.callback.onConfirmed();
			dialog.close();
		} else if (errorCode == 2) {
			MainActivity.instance.showNotEnoughCash();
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
