/*
 * Prepared-callback for one music resource, sharing SoundManager.musicPlayers with the error
 * listener.
 */
package com.dalrovel.common.util;

import android.media.MediaPlayer;

import com.misaza.modernwar.app.AppBase;

/**
 * Starts background music once its player has prepared, and keeps the player for later calls;
 * music switched off meanwhile releases it instead.
 */
final class RawPreparedListener implements MediaPlayer.OnPreparedListener {

	private final Integer resourceId;

	RawPreparedListener(Integer resourceId) {
		this.resourceId = resourceId;
	}

	@Override
	public final void onPrepared(MediaPlayer mp) {
		// A player already stored for this resource means another prepare finished first, so this
		// one is released rather than playing over it.
		if (!AppBase.bkgMusicEnabled || SoundManager.musicPlayers.containsKey(resourceId)) {
			mp.release();
			return;
		}
		SoundManager.musicPlayers.put(resourceId, mp);
		mp.start();
	}
}
