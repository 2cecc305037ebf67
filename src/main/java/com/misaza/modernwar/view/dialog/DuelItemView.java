/*
 * Draws one duel city from its HeroDefinition in the constructor and gives its duel button a
 * DuelClickListener. The city is kept so that the listener and DuelCityCallback can read it later.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misaza.modernwar.model.HeroDefinition;
import com.misaza.modernwar.resource.IconResolver;
import com.heros.worldcampaign.R;

/**
 * One city of the battlefield: its holder, the level range that may duel for it, its bonus.
 */
final class DuelItemView extends LinearLayout {
	final HeroDefinition city;

	DuelItemView(Context context, HeroDefinition city) {
		super(context);
		this.city = city;
		((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.duel_item_view, this, true);
		((ImageView) findViewById(R.id.avatar_img)).setImageResource(IconResolver.getAvatarIcon(city.icon));
		((ImageView) findViewById(R.id.national_flag)).setImageResource(IconResolver.getNationalFlagIcon(city.nation));
		((TextView) findViewById(R.id.name)).setText(city.heroName);
		((TextView) findViewById(R.id.level)).setText(context.getString(R.string.duel_levels, city.minLevel, city.maxLevel));
		((TextView) findViewById(R.id.bonus)).setText(context.getString(R.string.duel_bonus, city.titleBonus));
		((Button) findViewById(R.id.duel_btn)).setOnClickListener(new DuelClickListener(this));
	}
}
