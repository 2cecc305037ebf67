/*
 * Fills the profile card from AppBase.player. reload shows the identity with the game id as the
 * extra line and then the record, while refresh redraws only the record. That lets the record
 * update without setting the identity views again.
 */
package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.model.PlayerData;
import com.heros.worldcampaign.R;

/**
 * The player's own profile: who the player is, and the fight record that ProfileRecordTask stores
 * in AppBase.player.
 */
public final class ProfileInfoView extends ProfileCardView {

	public ProfileInfoView(Context context) {
		super(context);
		reload();
	}

	/**
	 * Shows who the player is, then the record.
	 */
	public final void reload() {
		// AppBase.player is read on every call, so it must be set before this view is built or
		// reloaded.
		PlayerData player = AppBase.player;
		showPlayer(player.avatar, player.nationId, player.rank, player.name, player.level,
				getResources().getString(R.string.menu_game_id, player.gameId));
		refresh();
	}

	/**
	 * Only the record fields are read, so calling this after a record update leaves the name and
	 * pictures as they are.
	 */
	public final void refresh() {
		PlayerData player = AppBase.player;
		showRecord(player.winCount, player.lostCount, player.killsCount, player.deathCount, player.msCount);
	}
}
