/*
 * Handles the reply to a quick-revive request from ReviveClickListener. It hides the loading
 * through the dialog's context, cast to BaseActivity. Player info from extInfo is applied whatever
 * the outcome.
 */
package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.activity.BaseActivity;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.JsonParser;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;

final class ReviveCallback extends ApiErrorDelegate {
	final ReviveClickListener owner;

	ReviveCallback(ReviveClickListener reviveClickListener, Context context) {
		super(context, 0);
		this.owner = reviveClickListener;
	}

	@Override
	public final void onSuccess() {
		((BaseActivity) owner.owner.getContext()).hideLoading();
		// An ec of 1 leads to the lack-of-gold prompt and leaves the dialog open; any other value
		// is handled as success.
		int errorCode = body.optInt("ec");
		JsonParser.applyPlayerInfo(body.optJSONObject("extInfo"));
		// 移除死亡状态
		if (errorCode == 1) {
			((BaseActivity) owner.owner.getContext()).showLackOfGold(AppBase.config.revivePrice);
		} else {
			AppBase.player.deathState = 0;
			AdSession.showToast(R.string.death_revive_succ, owner.owner.getContext());
			// Stats are refreshed only when the dialog's context is a MainActivity.
			if (owner.owner.getContext() instanceof MainActivity) {
				MainActivity.instance.refreshStats();
				if (MainActivity.instance.currentView != null) {
					MainActivity.instance.currentView.refreshStats();
				}
			}
			owner.owner.dismiss();
		}
	}
}
