/*
 * Handles taps on the nation image of a city slot in the conquer view, and does nothing when no
 * city is bound. A city with a positive playerId gives a tip when it is the player's own or
 * belongs to the player's nation, and otherwise opens the nation dialog's tooltip for it.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ServerApi;
import com.heros.worldcampaign.R;
import com.dalrovel.common.view.ClickSoundListener;

final class ConquerImageClickListener extends ClickSoundListener {
	final ConquerImageView owner;

	ConquerImageClickListener(ConquerImageView conquerImageView) {
		this.owner = conquerImageView;
	}

	@Override
	public final void click(View view) {
		if (owner.conquerCity != null) {
			if (owner.conquerCity.playerId > 0) {
				if (AppBase.instance.getPlayerId() == owner.conquerCity.playerId) {
					MainActivity.instance.showTip(R.string.conquer_cannt_occupy_for_yourself);
				} else if (AppBase.player.nationId == owner.conquerCity.nation) {
					MainActivity.instance.showTip(R.string.conquer_cannt_occupy_for_yourcountry);
				} else {
					MainActivity.instance.conquerNationDialog.showTooltip(owner.conquerCity);
				}
			} else {
				// A playerId of zero or less sends the first-occupation request for the current
				// area.
				MainActivity.instance.showLoading();
				// The area id comes from the conquerNationDialog currently shown, and
				// ConquerOccupyCallback hides the loading when the reply arrives.
				ServerApi.getInstance().conquerFirst(new ConquerOccupyCallback(this, owner.getContext()), owner.conquerCity.cityId, MainActivity.instance.conquerNationDialog.getNationId());
			}
		}
	}
}
