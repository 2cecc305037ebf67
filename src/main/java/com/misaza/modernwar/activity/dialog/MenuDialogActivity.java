/*
 * Inflates the menu layout; a single MenuClickListener built with this activity receives taps on
 * the profile, add-funds and settings images.
 */
package com.misaza.modernwar.activity.dialog;

import android.os.Bundle;

import com.heros.worldcampaign.R;

/**
 * The menu as a screen of its own: profile, add funds and settings.
 */
public final class MenuDialogActivity extends DialogActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_activity_view);
		MenuClickListener listener = new MenuClickListener(this);
		findViewById(R.id.menu_profile_img).setOnClickListener(listener);
		findViewById(R.id.menu_addfund_img).setOnClickListener(listener);
		findViewById(R.id.menu_setting_img).setOnClickListener(listener);
	}
}
