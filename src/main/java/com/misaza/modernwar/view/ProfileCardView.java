/*
 * Base card that inflates profile_info_view and keeps its views in package-level fields.
 * showPlayer sets the identity part and an extra line, and showRecord sets the fight record on its
 * own. This lets a subclass refresh only the record.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misaza.modernwar.resource.IconResolver;
import com.heros.worldcampaign.R;

/**
 * A player's profile card (profile_info_view): who the player is, a line of extra facts and the
 * fight record. The own and the other player's profile fill it from their own data.
 */
abstract class ProfileCardView extends LinearLayout {
	/**
	 * The picture fields are package-level so OtherProfileView.release can clear them.
	 */
	ImageView avatar;
	ImageView nationalFlag;
	ImageView rankIcon;
	TextView nameText;
	TextView level;
	TextView extraText;
	TextView recordText;

	ProfileCardView(Context context) {
		super(context);
		((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.profile_info_view, this, true);
		avatar = (ImageView) findViewById(R.id.avatar_img);
		nationalFlag = (ImageView) findViewById(R.id.national_flag);
		rankIcon = (ImageView) findViewById(R.id.rank_img);
		nameText = (TextView) findViewById(R.id.name);
		level = (TextView) findViewById(R.id.level);
		extraText = (TextView) findViewById(R.id.extra_info);
		recordText = (TextView) findViewById(R.id.record);
	}

	final void showPlayer(int icon, int nation, int rank, String name, int playerLevel, String extra) {
		// Icon, nation and rank are ids that IconResolver turns into drawable resources.
		avatar.setImageResource(IconResolver.getAvatarIcon(icon));
		nationalFlag.setImageResource(IconResolver.getNationalFlagIcon(nation));
		rankIcon.setImageResource(IconResolver.getRankIcon(rank));
		nameText.setText(name);
		level.setText(getResources().getString(R.string.profile_level, playerLevel));
		extraText.setText(extra);
	}

	final void showRecord(int wins, int losses, int kills, int deaths, int missions) {
		// The order of the arguments must match the placeholders in profile_record: wins, losses,
		// kills, deaths, missions.
		recordText.setText(getResources().getString(R.string.profile_record, wins, losses, kills, deaths, missions));
	}
}
