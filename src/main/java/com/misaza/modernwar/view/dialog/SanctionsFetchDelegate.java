/*
 * Parses the sanctionList array of a reply into Sanctions for an ArsenalView. A nonempty result
 * replaces AppBase.sanctions; an empty or missing array, or one where every entry is dropped,
 * keeps the old list. showSanctions runs either way. Mode 0, used by the refresh button, also
 * hides MainActivity's loading indicator.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.model.Sanction;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class SanctionsFetchDelegate extends ApiErrorDelegate {
	SanctionsFetchDelegate(ArsenalView dialog, Context context, int mode) {
		super(context, mode);
		this.dialog = dialog;
	}
	
	@Override
	public void onSuccess() {
		JSONArray sanctionsArray = body.optJSONArray("sanctionList");
		ArrayList<Sanction> sanctions;
		if(sanctionsArray != null && sanctionsArray.length() != 0) {
			sanctions = new ArrayList<>();
			for(int i = 0; i < sanctionsArray.length(); i++) {
				JSONObject sanctionObject = sanctionsArray.optJSONObject(i);
				Sanction sanction;
				// Entries that are not JSON objects are dropped.
				if(sanctionObject == null) {
					sanction = null;
				} else {
					sanction = new Sanction();
					sanction.commandosCount = sanctionObject.optInt("cdsCnt");
					sanction.amount = sanctionObject.optLong("csCnt");
					sanction.avatar = sanctionObject.optInt("icn");
					sanction.id = sanctionObject.optInt("id");
					sanction.level = sanctionObject.optInt("lv");
					sanction.nationalFlag = sanctionObject.optInt("na");
					sanction.name = sanctionObject.optString("nm");
					sanction.targetId = sanctionObject.optInt("pid");
					// The reply's moneyType fills currency, and pid fills targetId.
					sanction.currency = sanctionObject.optInt("moneyType");
					sanction.rank = sanctionObject.optInt("rk");
				}
				// Entries with targetId 0 are dropped, while a negative id is still kept.
				if(sanction != null && sanction.targetId != 0) {
					sanctions.add(sanction);
				}
			}
		} else {
			sanctions = null;
		}
		// Example: a reply where every entry has pid 0 yields an empty list, so the old
		// AppBase.sanctions stays.
		if(sanctions != null && sanctions.size() > 0) {
			AppBase.sanctions = sanctions;
		}
		dialog.showSanctions();
		// Mode 0 follows the refresh button's showLoading, so this call hides that indicator
		// again.
		if(mode == 0) {
			MainActivity.instance.hideLoading();
		}
	}
	
	final ArsenalView dialog;
}
