/*
 * Error handler attached to a music MediaPlayer for one resource id.
 */
package com.dalrovel.common.util;

import android.media.MediaPlayer;

/**
 * Drops a background music player that failed, so the next play of that resource starts anew.
 */
final class MusicErrorListener implements MediaPlayer.OnErrorListener {

	private final Integer resourceId;

	MusicErrorListener(Integer resourceId) {
		this.resourceId = resourceId;
	}

	@Override
	public final boolean onError(MediaPlayer mp, int what, int extra) {
		LogUtil.error("UponAudio", "music error " + what + " on " + resourceId);
		SoundManager.musicPlayers.remove(resourceId);
		mp.release();
		// Returning true marks the error as handled, so the player's completion listener is not
		// called as well.
		return true;
	}
}
