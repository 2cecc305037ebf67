/*
 * The start-up chain runs onCreate first. A player without an id goes through AddPlayerTask, then
 * loadPlayer with PlayerBaseTask, which calls startGame once the state is applied.
 */
package com.heros.worldcampaign;

import android.content.Intent;
import android.os.Bundle;

import com.misaza.modernwar.activity.BaseActivity;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.activity.dialog.WelcomeDialogAcitivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ServerApi;

/**
 * The launcher. A first start creates the player on the server and keeps its id; every start then
 * loads the player's state and goes on to the game: through the welcome screen for a new player,
 * straight to the main screen otherwise.
 */
public class LoadingActivity extends BaseActivity {

	/**
	 * Set only when the player was created in this run; it chooses the screen startGame opens.
	 */
	boolean newPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading_view);
		// An id of 0 stands for no player yet.
		if (AppBase.instance.getPlayerId() == 0) {
			newPlayer = true;
			ServerApi.getInstance().addPlayer(new AddPlayerTask(this));
		} else {
			loadPlayer();
		}
	}

	final void loadPlayer() {
		ServerApi.getInstance().getPlayerBase(new PlayerBaseTask(this));
	}

	final void startGame() {
		startActivity(new Intent(this, newPlayer ? WelcomeDialogAcitivity.class : MainActivity.class));
		// finish removes the launcher, so back from the game does not return to it.
		finish();
	}
}
