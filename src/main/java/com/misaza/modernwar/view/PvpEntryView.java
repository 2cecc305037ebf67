/*
 * Popup for a city on the conquest map, showing its holder's avatar, flag, name and level, with an
 * attack button handled by PvpRequestClickListener. The constructor only wires the views, and
 * bindBuilding fills them and stores the city.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.misaza.modernwar.model.Building;
import com.misaza.modernwar.resource.IconResolver;
import com.heros.worldcampaign.R;

/**
 * Popup for an occupied city of the conquest map: its holder and an attack button.
 */
public final class PvpEntryView extends BaseView {
	/**
	 * Null until bindBuilding runs, and replaced on every bind, so the popup can be reused for
	 * another city.
	 */
	public Building city;
	ImageView avatar;
	ImageView nationalFlag;
	TextView nameText;
	TextView levelText;

	public PvpEntryView(Context context) {
		super(R.layout.pvp_entry_view, context);
		avatar = (ImageView) findViewById(R.id.avatar_img);
		nationalFlag = (ImageView) findViewById(R.id.national_flag);
		nameText = (TextView) findViewById(R.id.name);
		levelText = (TextView) findViewById(R.id.level);
		((Button) findViewById(R.id.attack_btn)).setOnClickListener(new PvpRequestClickListener(this));
	}

	/** Building as a city: name, level, nation and avatar are the holder's. */
	public void bindBuilding(Building building) {
		city = building;
		avatar.setImageResource(IconResolver.getAvatarIcon(city.avatar));
		nationalFlag.setImageResource(IconResolver.getNationalFlagIcon(city.nation));
		nameText.setText(city.name);
		levelText.setText(getContext().getString(R.string.pvp_item_level, city.level));
	}
}
