/*
 * Puts a WelcomeClickListener on the window's content view, so a tap on any part of the layout
 * that does not consume clicks itself reaches it.
 */
package com.misaza.modernwar.activity.dialog;

import android.os.Bundle;

import com.heros.worldcampaign.R;

/**
 * Greets a new player; a tap anywhere goes on to the main screen.
 */
public final class WelcomeDialogAcitivity extends DialogActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_view);
		findViewById(android.R.id.content).setOnClickListener(new WelcomeClickListener(this));
	}
}
