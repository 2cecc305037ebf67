/*
 * Reacts to the equipment purchase reply by its ec code. Codes 2 and 1 update cash or gold and
 * show a shortage prompt. Code 0 records the purchase and redraws the card. Any other code shows
 * the tip or a generic server error. Every path ends by hiding the loading indicator and calling
 * onRequestFinished.
 */
package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.activity.PvpActivity;
import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.AppBase;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;
import com.dalrovel.common.util.SoundManager;
import com.dalrovel.common.util.StringUtil;

import org.json.JSONException;

final class EquipBuyRequest extends ApiErrorDelegate {
	EquipBuyRequest(EquipBuyClickListener clickListener, Context context) {
		super(context, 0);
		this.clickListener = clickListener;
	}

	final EquipBuyClickListener clickListener;
	
	@Override
	public void onSuccess() {
		int errorCode = body.optInt("ec");
		if (errorCode == 2) {
			AppBase.player.cashCount = body.optLong("csCnt");
			PvpActivity.instance.showNotEnoughCash();
		} else if (errorCode == 1) {
			AppBase.player.gold = body.optInt("gdCnt");
			PvpActivity.instance.showLackOfGold(clickListener.buyView.item.price);
		} else if (errorCode == 0) {
			SoundManager.playEffect(clickListener.buyView.getContext(), R.raw.store_buy);
			// The cached unit and equipment lists in AppBase are dropped after a successful
			// purchase.
			AppBase.units = null;
			AppBase.packEquipments = null;
			AppBase.equipments = null;
			
			AdSession.showToast(R.string.common_success, clickListener.buyView.getContext());
			clickListener.buyView.item.ownedCount++;
			
			// getLong throws when the key is missing, so the old balance is kept then, unlike
			// optLong in the error branches, which yields 0.
			try {
				AppBase.player.cashCount = body.getLong("csCnt");
			} catch (JSONException ex) {}
			try {
				AppBase.player.gold = body.getInt("gdCnt");
			} catch (JSONException ex) {}
			clickListener.buyView.refreshViews();
		} else {
			String tip = body.optString("tip");
			if (StringUtil.isBlank(tip)) {
				AdSession.showToast(R.string.common_server_error, clickListener.buyView.getContext());
			} else {
				AdSession.showToast(tip, clickListener.buyView.getContext());
			}
		}
		
		PvpActivity.instance.hideLoading();
		clickListener.buyView.onRequestFinished();
	}
}
