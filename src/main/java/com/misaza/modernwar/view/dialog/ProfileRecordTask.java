/*
 * Handles the battle-record reply requested when the info tab of the own profile is first built.
 * It copies the win, death, ms, kills and lost counts from "record" into AppBase.player.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;

import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.AppBase;

import org.json.JSONObject;

final class ProfileRecordTask extends ApiErrorDelegate {
	final ProfileDialogView owner;
	
	ProfileRecordTask(ProfileDialogView view, Context context) {
		super(context, 9);
		owner = view;
	}

	@Override
	public final void onSuccess() {
		JSONObject recordData = this.body.optJSONObject("record");
		boolean fullRefresh = true;
		// With no "record" object, the player's counts keep their old values and the view is not
		// refreshed.
		if (recordData == null) {
			fullRefresh = false;
		} else {
			AppBase.player.winCount = recordData.optInt("winCnt");
			AppBase.player.deathCount = recordData.optInt("deathCnt");
			AppBase.player.msCount = recordData.optInt("msCnt");
			AppBase.player.killsCount = recordData.optInt("killsCnt");
			AppBase.player.lostCount = recordData.optInt("lostCnt");
		}
		// 如果获取数据成功,则刷新个人信息界面
		if (fullRefresh) {
			owner.profileView.refresh();
		}
	}
}
