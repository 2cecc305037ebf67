/*
 * Parses the rivalsList array of a reply into ShopItems for a BattleView. A nonempty result
 * replaces AppBase.rivals, while an empty or missing one keeps the old list. showRivals runs in
 * both cases. Mode 0 also hides MainActivity's loading indicator.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.model.ShopItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class RivalsFetchDelegate extends ApiErrorDelegate {
	RivalsFetchDelegate(BattleView dialog, Context context, int mode) {
		super(context, mode);
		this.dialog = dialog;
	}
	
	@Override
	public void onSuccess() {
		JSONArray rivalsArray = body.optJSONArray("rivalsList");
		ArrayList<ShopItem> rivals;
		if(rivalsArray != null && rivalsArray.length() != 0) {
			rivals = new ArrayList<>();
			for(int i = 0; i < rivalsArray.length(); i++) {
				JSONObject rivalObject = rivalsArray.optJSONObject(i);
				ShopItem rival;
				// Entries that are not JSON objects are dropped.
				if(rivalObject == null) {
					rival = null;
				} else {
					rival = new ShopItem();
					rival.commandosCount = rivalObject.optInt("cdsCnt");
					rival.avatar = rivalObject.optInt("icn");
					rival.level = rivalObject.optInt("lv");
					rival.nation = rivalObject.optInt("na");
					rival.name = rivalObject.optString("nm");
					rival.playerId = rivalObject.optInt("pid");
					rival.rank = rivalObject.optInt("rk");
					// entries without a valid player id are skipped
					if(rival.playerId <= 0) {
						rival = null;
					}
				}
				if(rival != null) {
					rivals.add(rival);
				}
			}
		} else {
			rivals = null;
		}
		// If every entry was dropped, for example because all pids were 0, the old rivals stay.
		if(rivals != null && rivals.size() > 0) {
			AppBase.rivals = rivals;
		}
		dialog.showRivals();
		// Only the refresh button uses mode 0, and it showed MainActivity's loading indicator, so
		// this call hides it again.
		if(mode == 0) {
			MainActivity.instance.hideLoading();
		}
	}
	
	final BattleView dialog;
}
