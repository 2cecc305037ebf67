/*
 * Handles the reply to confirmAlipayOrder. The shop's loading indicator is always hidden; on ec 0
 * the new gold count is stored and redrawn and a success toast is shown, and any other ec shows
 * the server-error toast.
 */
package com.misaza.modernwar.activity.dialog;

import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.AppBase;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;

/** The server's confirmation of a paid Alipay order: ec 0 with the player's new gold count. */
final class AlipayConfirmCallback extends ApiErrorDelegate {
	final GoldsDialogActivity activity;

	AlipayConfirmCallback(GoldsDialogActivity activity) {
		super(activity, 2);
		this.activity = activity;
	}

	@Override
	public final void onSuccess() {
		activity.hideLoading();
		if (body.optInt("ec") == 0) {
			// If gdCnt is missing, optInt falls back to the current gold, so the count stays as it
			// was.
			AppBase.player.gold = body.optInt("gdCnt", AppBase.player.gold);
			activity.refreshGold();
			AdSession.showToast(R.string.stip_payment_succeeded, activity);
		} else {
			AdSession.showToast(R.string.common_server_error, activity);
		}
	}
}
