/*
 * Reads the id and name from the launching intent's params, passes them to a
 * ProfileOtherDialogView and shows it; onDestroy clears isOpen.
 */
package com.misaza.modernwar.activity.dialog;

import android.os.Bundle;

import com.misaza.modernwar.view.dialog.ProfileOtherDialogView;

/**
 * Another player's profile as a screen of its own; its params are the player's id and name. isOpen
 * is true while it is open.
 */
public final class ProfileOtherDialogActivity extends DialogActivity {
	public static boolean isOpen = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String[] params = getIntent().getStringArrayExtra("params");
		ProfileOtherDialogView profileView = new ProfileOtherDialogView(this);
		// params must hold at least two entries and params[0] must be a decimal integer; otherwise
		// indexing or parseInt throws in onCreate.
		profileView.setPlayer(Integer.parseInt(params[0]), params[1]);
		profileView.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isOpen = false;
	}
}
