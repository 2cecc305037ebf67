/*
 * Turns the rankData object of a reply into a Mission, stores it in AppBase.rankData and asks the
 * ShopView to redraw. Reward rates are parsed by JsonParser, and each object in rks becomes a
 * Notice.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;

import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.JsonParser;
import com.misaza.modernwar.model.Mission;
import com.misaza.modernwar.model.Notice;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class RankDataDelegate extends ApiErrorDelegate {
	RankDataDelegate(ShopView dialog, Context context) {
		// Mode 1 goes to ApiErrorDelegate; this class does not read it.
		super(context, 1);
		this.dialog = dialog;
	}
	
	@Override
	public void onSuccess() {
		JSONObject rankObject = body.optJSONObject("rankData");
		Mission rankData;
		if(rankObject == null) {
			// A missing rankData object leads to null, which makes refreshRank show the server
			// error message.
			rankData = null;
		} else {
			rankData = new Mission();
			rankData.topName = rankObject.optString("topNm");
			rankData.rank = rankObject.optInt("rk");
			rankData.rankName = rankObject.optString("rkNm");
			rankData.rewardRates = JsonParser.parseCostEntries(rankObject.optJSONArray("rds"));
			JSONArray entries = rankObject.optJSONArray("rks");
			// ranks stays unset when rks is missing or empty. Entries that are not objects are
			// skipped.
			if(entries != null && entries.length() > 0) {
				rankData.ranks = new ArrayList<>();
				for(int i = 0; i < entries.length(); i++) {
					JSONObject entryObject = entries.optJSONObject(i);
					if(entryObject != null) {
						Notice entry = new Notice();
						entry.cashPrice = entryObject.optLong("csCnt");
						entry.goldCount = entryObject.optInt("gdCnt");
						// The entry's id is stored as its rank.
						entry.rank = entryObject.optInt("id");
						entry.title = entryObject.optString("nm");
						entry.count = entryObject.optInt("pt");
						rankData.ranks.add(entry);
					}
				}
			}
		}
		// Stored even when null, so a reply without rankData clears any earlier data.
		AppBase.rankData = rankData;
		dialog.refreshRank();
	}
	
	final ShopView dialog;
}
