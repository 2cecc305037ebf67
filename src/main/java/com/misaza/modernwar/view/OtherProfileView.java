package com.misaza.modernwar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misaza.modernwar.model.OtherPlayerInfo;
import com.misaza.modernwar.resource.IconResolver;
import com.heros.worldcampaign.R;

/**
 * Another player's profile, as OtherInfoTask read it: the same parts as the own profile, with the
 * commandos and the player's captor (mstNm) in place of the game id.
 */
public final class OtherProfileView extends LinearLayout {
	ImageView avatar;
	ImageView nationalFlag;
	ImageView rankIcon;
	TextView nameText;
	TextView level;
	TextView extraText;
	TextView recordText;

	public OtherProfileView(Context context, OtherPlayerInfo info) {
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
		update(info);
	}

	public final void update(OtherPlayerInfo info) {
		avatar.setImageResource(IconResolver.getAvatarIcon(info.icon));
		nationalFlag.setImageResource(IconResolver.getNationalFlagIcon(info.nation));
		rankIcon.setImageResource(IconResolver.getRankIcon(info.rank));
		nameText.setText(info.name);
		level.setText(getResources().getString(R.string.profile_level, info.level));
		extraText.setText(info.mstId > 0
				? getResources().getString(R.string.profile_commandos_captor, info.cdsCount, info.mstName)
				: getResources().getString(R.string.profile_commandos, info.cdsCount));
		recordText.setText(getResources().getString(R.string.profile_record, info.winCount,
				info.lostCount, info.killsCount, info.deathCount, info.msCount));
	}

	/**
	 * Lets go of the pictures when the profile closes.
	 */
	public final void release() {
		avatar.setImageDrawable(null);
		nationalFlag.setImageDrawable(null);
		rankIcon.setImageDrawable(null);
	}
}
