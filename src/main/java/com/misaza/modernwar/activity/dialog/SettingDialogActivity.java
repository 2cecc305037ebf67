/*
 * Shows the settings layout with the two toggles set from AppBase's sound and music flags. One
 * SettingClickListener built with this activity handles both toggles and the rating button.
 * onDestroy clears isOpen.
 */
package com.misaza.modernwar.activity.dialog;

import android.os.Bundle;
import android.widget.ToggleButton;

import com.misaza.modernwar.app.AppBase;
import com.heros.worldcampaign.R;

/**
 * The sound and music settings and the rating button as a screen of its own. isOpen is true while
 * it is open.
 */
public final class SettingDialogActivity extends DialogActivity {
	public static boolean isOpen = false;
	ToggleButton soundToggle;
	ToggleButton musicToggle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_activity_view);
		soundToggle = (ToggleButton) findViewById(R.id.sound_fx_togglebtn);
		musicToggle = (ToggleButton) findViewById(R.id.music_togglebtn);
		// The toggles are set before any listener is attached, so setting their starting state
		// triggers no click handling and each opening reflects the current flags.
		soundToggle.setChecked(AppBase.soundEnabled);
		musicToggle.setChecked(AppBase.bkgMusicEnabled);
		SettingClickListener listener = new SettingClickListener(this);
		soundToggle.setOnClickListener(listener);
		musicToggle.setOnClickListener(listener);
		findViewById(R.id.rating_btn).setOnClickListener(listener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isOpen = false;
	}
}
