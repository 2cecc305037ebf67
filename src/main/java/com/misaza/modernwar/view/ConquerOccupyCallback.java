/*
 * Handles the reply to a first-occupation request from ConquerImageClickListener. It hides the
 * loading and warns when result is 23. It stores any returned item pack under the nation id shown
 * in conquerNationDialog and then refreshes that dialog.
 */
package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.JsonParser;
import com.misaza.modernwar.model.PurchaseInfo;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;

final class ConquerOccupyCallback extends ApiErrorDelegate {
	final ConquerImageClickListener owner;

	ConquerOccupyCallback(ConquerImageClickListener conquerImageClickListener, Context context) {
		super(context, 0);
		this.owner = conquerImageClickListener;
	}

	@Override
	public final void onSuccess() {
		MainActivity.instance.hideLoading();
		int result = body.optInt("result");
		// The warning does not end the method, so the item pack is still parsed afterwards.
		if(result == 23){
			//版本不一致
			AdSession.showToast(R.string.pvp_error_tip_version_update, owner.owner.getContext());
		}
		PurchaseInfo purchaseInfo = JsonParser.parseConquerItemPack(body.optJSONObject("conquerPlayerItemPack"));
		if (purchaseInfo != null) {
			AppBase.conquerItemPacks.put(new Integer(MainActivity.instance.conquerNationDialog.getNationId()), purchaseInfo);
			MainActivity.instance.conquerNationDialog.refreshView();
		}
	}
}
