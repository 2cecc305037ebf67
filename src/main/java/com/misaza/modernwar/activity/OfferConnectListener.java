/*
 * Connection listener for the offer SDK that toggles MainActivity.sponsorFreeImg.
 */
package com.misaza.modernwar.activity;

import android.view.View;

import com.tapjoy.ConnectListener;

/**
 * The sponsor icon shows only while the offer wall is connected.
 */
final class OfferConnectListener implements ConnectListener {
	final MainActivity activity;

	OfferConnectListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onConnectSuccess() {
		activity.sponsorFreeImg.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onConnectFailure() {
		// INVISIBLE keeps the icon's space, so the layout does not shift when connection fails.
		activity.sponsorFreeImg.setVisibility(View.INVISIBLE);
	}
}
