package com.misaza.modernwar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.model.PlayerData;
import com.misaza.modernwar.resource.IconResolver;
import com.heros.worldcampaign.R;

/**
 * The player's own profile: who the player is, and the fight record that ProfileRecordTask stores
 * in AppBase.player.
 */
public final class ProfileInfoView extends LinearLayout {
	ImageView avatar;
	ImageView nationalFlag;
	ImageView rankIcon;
	TextView nameText;
	TextView level;
	TextView extraText;
	TextView recordText;

	public ProfileInfoView(Context context) {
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
		reload();
	}

	/**
	 * Shows who the player is, then the record.
	 */
	public final void reload() {
		PlayerData player = AppBase.player;
		avatar.setImageResource(IconResolver.getAvatarIcon(player.avatar));
		nationalFlag.setImageResource(IconResolver.getNationalFlagIcon(player.nationId));
		rankIcon.setImageResource(IconResolver.getRankIcon(player.rank));
		nameText.setText(player.name);
		level.setText(getResources().getString(R.string.profile_level, player.level));
		extraText.setText(getResources().getString(R.string.menu_game_id, player.gameId));
		refresh();
	}

	public final void refresh() {
		PlayerData player = AppBase.player;
		recordText.setText(getResources().getString(R.string.profile_record, player.winCount,
				player.lostCount, player.killsCount, player.deathCount, player.msCount));
	}
}
