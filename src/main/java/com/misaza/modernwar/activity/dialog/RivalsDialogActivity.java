/*
 * Shows the rivals layout and stores itself in the static instance that onRivalsClick closes.
 */
package com.misaza.modernwar.activity.dialog;

import android.os.Bundle;

import com.misaza.modernwar.activity.MainActivity;
import com.heros.worldcampaign.R;

/**
 * Points the player to the rivals; a tap hands over to the main screen's rivals list.
 */
public final class RivalsDialogActivity extends DialogActivity {
	static RivalsDialogActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rivals_activity_view);
		instance = this;
		findViewById(R.id.rivals_btn).setOnClickListener(new RivalsClickListener(this));
	}

	/**
	 * Closes the most recently created rivals dialog, then switches the main screen to the battle
	 * view; neither static is checked for null, so both must be set.
	 */
	static void onRivalsClick() {
		instance.closeDialog();
		MainActivity.instance.showBattleView();
	}
}
