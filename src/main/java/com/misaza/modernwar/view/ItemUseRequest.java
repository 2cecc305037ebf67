/*
 * Handles the server reply after a pack item is used. On ec 0 it closes the item view, updates the
 * player state tied to the item's code, lowers the owned count and refreshes the commandos view if
 * one exists. A non-blank tip is shown whatever the code. Every path ends by hiding the loading
 * indicator and notifying the item view.
 */
package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.JsonParser;
import com.dalrovel.common.util.AdSession;
import com.dalrovel.common.util.StringUtil;

final class ItemUseRequest extends ApiErrorDelegate {
	ItemUseRequest(ItemDetailView itemView, Context context) {
		super(context, 0);
		this.itemView = itemView;
	}
	
	final ItemDetailView itemView;

	@Override
	public void onSuccess() {
		int errorCode = body.optInt("ec");
		String tip = body.optString("tip");
		if (errorCode == 0) {
			AdSession.removeView(itemView);
			// item.code picks which local state changes; types not listed change only the count.
			switch (itemView.item.code) {
			case 1:
				AppBase.units = null;
				AppBase.packEquipments = null;
				AppBase.equipments = null;
				break;
			case 2:
			case 3:
				AppBase.player.skillPoints = body.optInt("sklPnt");
				break;
			case 4:
				AppBase.player.cashCount = body.optLong("csCnt");
				break;
			case 8:
				// Refills energy to its maximum and resets its resume timer to the configured
				// interval; codes 9 and 10 do the same for stamina and hp.
				AppBase.player.energy = AppBase.player.maxEnergy;
				AppBase.player.energyResumeTime = AppBase.config.energyResumeInterval;
				break;
			case 9:
				AppBase.player.stamina = AppBase.player.maxStamina;
				AppBase.player.staminaResumeTime = AppBase.config.staminaResumeInterval;
				break;
			case 10:
				AppBase.player.hp = AppBase.player.maxHp;
				AppBase.player.hpResumeTime = AppBase.config.hpResumeInterval;
				break;
			case 11:
			case 12:
				JsonParser.applyPlayerInfo(body.optJSONObject("extInfo"));
				break;
			}
			// The count drops by one. At zero or below, the item is removed from AppBase.packProps if
			// that list exists.
			itemView.item.ownedCount--;
			if (itemView.item.ownedCount <= 0 && AppBase.packProps != null) {
				AppBase.packProps.remove(itemView.item);
			}
			
			if (MainActivity.instance.commandosView != null) {
				MainActivity.instance.commandosView.refresh();
			}
		}
		
		// The tip is shown on failure as well, but a failure changes no local state.
		if (StringUtil.isNotBlank(tip)) {
			AdSession.showToast(tip, itemView.getContext());
		}
		
		MainActivity.instance.hideLoading();
		itemView.onRequestFinished();
	}
}
