package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.ServerApi;
import com.dalrovel.common.view.ClickSoundListener;

final class PvpRequestClickListener extends ClickSoundListener {
	final PvpEntryView owner;

	PvpRequestClickListener(PvpEntryView pvpEntryView) {
		this.owner = pvpEntryView;
	}

	/**
	 * Loading is shown here and hidden in PvpRequestCallback. The request sends the city's
	 * playerId, its cityId and the dialog's current area id.
	 */
	@Override
	public final void click(View view) {
		MainActivity.instance.showLoading();
		ServerApi.getInstance().conquerAttack(new PvpRequestCallback(this, owner.getContext()), owner.city.playerId, owner.city.cityId, MainActivity.instance.conquerNationDialog.getNationId());
	}
}
