/*
 * Callback for a conquer item pack request made by a CountryMapView. On success it parses the
 * pack, stores it per nation and redraws the owner.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;

import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.JsonParser;
import com.misaza.modernwar.model.PurchaseInfo;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;

final class ConquerItemPackLoader extends ApiErrorDelegate {
	final CountryMapView owner;

	ConquerItemPackLoader(CountryMapView owner, Context context) {
		super(context, 9);
		this.owner = owner;
	}

	@Override
	public final void onSuccess() {
		PurchaseInfo conquerItemPackInfo = JsonParser.parseConquerItemPack(body
				.optJSONObject("conquerPlayerItemPack"));
		// When parsing yields null, a server-error toast is shown and the stored packs and the
		// view are left as they were.
		if (conquerItemPackInfo == null) {
			AdSession.showToast(R.string.common_server_error, owner.getContext());
		} else {
			// The pack is stored under the owner's nationId before refreshView, so the redraw sees
			// the new entry.
			AppBase.conquerItemPacks.put(new Integer(owner.nationId),
					conquerItemPackInfo);
			owner.refreshView();
		}
	}
}
