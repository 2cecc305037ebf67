/*
 * Handles the reply to a conquer attack sent by PvpRequestClickListener. It parses pvpResult into
 * AppBase.pvpResult and stores any returned item pack for the current area. It then either reports
 * the result's error code or opens the PvP screen for the owning entry view's city.
 */
package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.activity.PvpActivity;
import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.JsonParser;
import com.misaza.modernwar.model.PurchaseInfo;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;

final class PvpRequestCallback extends ApiErrorDelegate {
	final PvpRequestClickListener owner;

	PvpRequestCallback(PvpRequestClickListener pvpRequestClickListener, Context context) {
		super(context, 0);
		this.owner = pvpRequestClickListener;
	}
	
	@Override
	public final void onSuccess() {
		MainActivity.instance.hideLoading();
		AppBase.pvpResult = JsonParser.parseBattleResult(body.optJSONObject("pvpResult"));
		// A missing or unparsable result stops here with a server-error toast, before any item
		// pack is stored.
		if (AppBase.pvpResult == null) {
			AdSession.showToast(R.string.common_server_error, owner.owner.getContext());
			return;
		}

		PurchaseInfo purchaseInfo = JsonParser.parseConquerItemPack(body.optJSONObject("conquerPlayerItemPack"));
		// Packs are stored under the area id shown in conquerNationDialog.
		if (purchaseInfo != null) {
			AppBase.conquerItemPacks.put(new Integer(MainActivity.instance.conquerNationDialog.getNationId()), purchaseInfo);
			owner.owner.dismiss();
		}
		// A positive errorCode goes to showPvpError and the result is discarded. Otherwise the target
		// city and area are stored in AppBase and PvpActivity opens with request code 13.
		if (AppBase.pvpResult.errorCode > 0) {
			MainActivity.instance.showPvpError(AppBase.pvpResult.errorCode);
			AppBase.pvpResult = null;
			if (MainActivity.instance.conquerNationDialog != null) {
				MainActivity.instance.conquerNationDialog.refreshView();
			}
		} else {
			// The target city and the area id are stored in AppBase before PvpActivity is opened.
			AppBase.building = owner.owner.city;
			AppBase.conquerNationId = MainActivity.instance.conquerNationDialog.getNationId();
			MainActivity.instance.openActivityForResult(PvpActivity.class, 13);
		}
		owner.owner.dismiss();
	}
}
