/*
 * Points callback from the offer SDK; it logs the result and refreshes the gold label.
 */
package com.misaza.modernwar.activity;

import com.misaza.modernwar.app.AppBase;
import com.dalrovel.common.util.LogUtil;
import com.waps.UpdatePointsNotifier;

/**
 * The offer wall's points are gold the server credits; the gold shown is brought up to date.
 */
final class PointsUpdateNotifier implements UpdatePointsNotifier {
	final MainActivity activity;

	PointsUpdateNotifier(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void getUpdatePoints(String currencyName, int points) {
		LogUtil.info(MainActivity.TAG, points + " " + currencyName + " from offers");
		// The label is read back from AppBase.player.gold; the reported points are only logged
		// here, not added.
		activity.goldCount.setText(String.valueOf(AppBase.player.gold));
	}

	@Override
	public final void getUpdatePointsFailed(String error) {
		LogUtil.warn(MainActivity.TAG, "offer points: " + error);
	}
}
