/*
 * Handles the reply to the allotPlayer request that is sent when the profile dialog closes. When a
 * player is loaded, it copies current and maximum hp, energy and stamina, their resume times,
 * skill points, and base attack and defence from "extInfo" into AppBase.player. It then refreshes
 * MainActivity's stats.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.AppBase;
import com.dalrovel.common.util.AdSession;
import com.dalrovel.common.util.LogUtil;
import com.heros.worldcampaign.R;

import org.json.JSONObject;

final class ProfileExtTask extends ApiErrorDelegate {
	final ProfileDialogView owner;
	
	ProfileExtTask(ProfileDialogView view, Context context) {
		super(context, 9);
		owner = view;
	}

	@Override
	public final void onSuccess() {
		if (AppBase.player != null) {
			// A non-zero "ec" only shows a server-error toast; the reply is still read and the
			// stats are still refreshed.
			if (this.body.optInt("ec") != 0) {
				AdSession.showToast(R.string.common_server_error, owner.getContext());
			}
			JSONObject playerData = this.body.optJSONObject("extInfo");
			boolean parsed = true;
			// With no "extInfo" object, AppBase.player keeps its old values and the failure is
			// only logged.
			if (playerData == null) {
				parsed = false;
			} else {
				// Missing keys read as 0 through optInt and overwrite the old value.
				AppBase.player.hp = playerData.optInt("crHp");
				AppBase.player.energy = playerData.optInt("crEgy");
				AppBase.player.stamina = playerData.optInt("crStma");
				AppBase.player.hpResumeTime = playerData.optInt("crHpRsT");
				AppBase.player.energyResumeTime = playerData.optInt("crEgyRsT");
				AppBase.player.staminaResumeTime = playerData.optInt("crStmaRsT");
				AppBase.player.skillPoints = playerData.optInt("sklPnt");
				AppBase.player.baseAtk = playerData.optInt("bsAtk");
				AppBase.player.baseDef = playerData.optInt("bsDef");
				AppBase.player.maxHp = playerData.optInt("mxHp");
				AppBase.player.maxEnergy = playerData.optInt("mxEgy");
				AppBase.player.maxStamina = playerData.optInt("mxStMa");
			}
			if (!parsed) {
				LogUtil.error(ProfileDialogView.TAG, "allotPlayerExtParser error");
			}
			// Stats are refreshed here unless the game is exiting.
			if (!MainActivity.exiting) {
				MainActivity.instance.refreshStats();
			}
		}
	}
}
