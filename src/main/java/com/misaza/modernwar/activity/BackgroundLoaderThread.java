/*
 * Worker thread, started with a MainActivity, that preloads three sound effects.
 */
package com.misaza.modernwar.activity;

import com.heros.worldcampaign.R;
import com.dalrovel.common.util.SoundManager;

/**
 * Loads the fight and click sounds off the main thread, then connects the SDKs.
 */
final class BackgroundLoaderThread extends Thread {
	final MainActivity activity;

	BackgroundLoaderThread(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		SoundManager.preloadEffects(activity, Integer.valueOf(R.raw.pvp1), Integer.valueOf(R.raw.pvp2),
				Integer.valueOf(R.raw.clicked));
		// Posting to the activity's handler runs delayedRunnable on the main thread, and only
		// after the sounds are loaded.
		activity.handler.post(activity.delayedRunnable);
	}
}
