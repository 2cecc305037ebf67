/*
 * Fills the shared profile card with another player's data. The extra line shows the commando
 * count, plus the captor's name when mstId is set. release clears the three pictures when the
 * profile closes.
 */
package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.model.OtherPlayerInfo;
import com.heros.worldcampaign.R;

/**
 * Another player's profile, as OtherInfoTask read it: the same parts as the own profile, with the
 * commandos and the player's captor (mstNm) in place of the game id.
 */
public final class OtherProfileView extends ProfileCardView {

	public OtherProfileView(Context context, OtherPlayerInfo info) {
		super(context);
		update(info);
	}

	public final void update(OtherPlayerInfo info) {
		// mstId above 0 picks the captor text. For example, with mstId 0 only the commando count
		// is shown.
		showPlayer(info.icon, info.nation, info.rank, info.name, info.level, info.mstId > 0
				? getResources().getString(R.string.profile_commandos_captor, info.cdsCount, info.mstName)
				: getResources().getString(R.string.profile_commandos, info.cdsCount));
		showRecord(info.winCount, info.lostCount, info.killsCount, info.deathCount, info.msCount);
	}

	/**
	 * Lets go of the pictures when the profile closes.
	 */
	public final void release() {
		// Clearing these drawables lets the images be freed while the view object is still held.
		avatar.setImageDrawable(null);
		nationalFlag.setImageDrawable(null);
		rankIcon.setImageDrawable(null);
	}
}
