/*
 * Positive-button listener of the quit dialog that hands over to MainActivity.exitGame.
 */
package com.misaza.modernwar.activity;

import android.content.DialogInterface;

/**
 * "Yes" on the quit question: ends the game.
 */
final class QuitConfirmListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	QuitConfirmListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		MainActivity.exitGame(activity);
	}
}
