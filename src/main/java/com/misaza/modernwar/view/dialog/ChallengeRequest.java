/*
 * Handles the gloryAttack response. It parses the battle result into AppBase.pvpResult and applies
 * the glory info. It then shows an error, redraws the dialog, or opens PvpActivity.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.activity.PvpActivity;
import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.JsonParser;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;

final class ChallengeRequest extends ApiErrorDelegate {
	final ChallengeClickListener clickListener;

	ChallengeRequest(ChallengeClickListener challengeClickListener,
			Context context) {
		super(context, 0);
		clickListener = challengeClickListener;
	}

	@Override
	public final void onSuccess() {
		// Loading is hidden first, so every outcome below clears it.
		MainActivity.instance.hideLoading();
		AppBase.pvpResult = JsonParser.parseBattleResult(body
				.optJSONObject("pvpResult"));
		if (AppBase.pvpResult == null) {
			AdSession.showToast(R.string.common_server_error,
					clickListener.dialog.getContext());
		} else {
			JsonParser.applyGloryInfo(body
					.optJSONObject("gloryInfoVO"));
			// Error results are shown and then dropped from pvpResult; code 4 also redraws the
			// holder info.
			if (AppBase.pvpResult.errorCode > 0) {
				MainActivity.instance.showPvpError(AppBase.pvpResult.errorCode);
				if (AppBase.pvpResult.errorCode == 4) {
					clickListener.dialog.refreshInfo();
				}
				AppBase.pvpResult = null;
			} else if (AppBase.pvpResult.state == 10) {
				clickListener.dialog.refreshInfo();
			} else {
				// The flag is set before opening, so ChallengeClickListener blocks further
				// challenges. Request code 12 is the one GloryDialogView.reload is documented for.
				PvpActivity.fighting = true;
				MainActivity.instance.openActivityForResult(
						PvpActivity.class, 12);
			}
		}
	}
}
