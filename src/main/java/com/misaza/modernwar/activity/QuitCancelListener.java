/*
 * Negative-button listener of the quit dialog; it only closes the dialog and leaves the activity
 * running.
 */
package com.misaza.modernwar.activity;

import android.content.DialogInterface;

/**
 * "No" on the quit question: back to the game.
 */
final class QuitCancelListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	QuitCancelListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
