/*
 * Handles the server reply to a rank purchase. It hides the loading indicator and takes the new
 * cash balance if the body has one. Then code 2 shows the not-enough-cash prompt, code 0 stores
 * the new rank, name and reward rates and refreshes the shop, and any other code shows a server
 * error toast.
 */
package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.JsonParser;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;

import org.json.JSONException;

final class RankBuyRequest extends ApiErrorDelegate {
	RankBuyRequest(RankBuyClickListener clickListener, Context context) {
		super(context, 0);
		this.clickListener = clickListener;
	}

	final RankBuyClickListener clickListener;
	
	@Override
	public void onSuccess() {
		MainActivity.instance.hideLoading();
		int errorCode = body.optInt("ec");
		// getLong throws when csCnt is absent, leaving the balance unchanged.
		try {
			AppBase.player.cashCount = body.getLong("csCnt");
		} catch(JSONException ex) {}
		
		if (errorCode == 2) {
			MainActivity.instance.showNotEnoughCash();
		} else if (errorCode == 0) {
			AppBase.rankData.rank = body.optInt("rk");
			AppBase.rankData.rankName = body.optString("rkNm");
			AppBase.rankData.rewardRates = JsonParser.parseCostEntries(body.optJSONArray("rds"));
			
			if (MainActivity.instance.shopView != null) {
				MainActivity.instance.shopView.refreshRank();
			}
			
		} else {
			AdSession.showToast(R.string.common_server_error, clickListener.itemView.getContext());
		}
	}
}
