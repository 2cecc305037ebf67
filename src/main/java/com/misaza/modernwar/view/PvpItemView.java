/*
 * Shows one army of a fight result: its flag, name, level, whether it won, and its units in an
 * EquipListView. The constructor finds the views and calls update. update can run again later, and
 * it reuses the one units list instead of adding another.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misaza.modernwar.model.Army;
import com.misaza.modernwar.resource.IconResolver;
import com.heros.worldcampaign.R;

/**
 * One army of a fight result: name, level, nation, whether it won, and its units. The player's
 * own units fill their owned count in the buy popup.
 */
public final class PvpItemView extends LinearLayout {
	ImageView nationalFlag;
	TextView nameText;
	TextView levelText;
	TextView outcomeText;
	FrameLayout unitsLayout;
	/**
	 * Created on the first update and reused after that.
	 */
	EquipListView unitsView;

	public PvpItemView(Context context, Army army, int state, int count, boolean mine) {
		super(context);
		((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pvp_item_view, this, true);
		nationalFlag = (ImageView) findViewById(R.id.national_flag);
		nameText = (TextView) findViewById(R.id.name);
		levelText = (TextView) findViewById(R.id.level);
		outcomeText = (TextView) findViewById(R.id.outcome);
		unitsLayout = (FrameLayout) findViewById(R.id.units_flayout);
		update(army, state, count, mine);
	}

	/** state 1 and 2 are the player's wins. */
	public void update(Army army, int state, int count, boolean mine) {
		nationalFlag.setImageResource(IconResolver.getNationalFlagIcon(army.nation));
		nameText.setText(army.name);
		levelText.setText(getContext().getString(R.string.pvp_item_level, army.level));
		// The result is flipped for the enemy army. For example, state 1 with mine true shows won,
		// state 1 with mine false shows lost, and state 3 with mine false shows won.
		boolean won = (state == 1 || state == 2) == mine;
		outcomeText.setText(won ? R.string.pvp_item_won : R.string.pvp_item_lost);
		if (unitsView == null) {
			// mine tells the list these are the player's own units, which fill their owned count
			// in the buy popup.
			unitsView = new EquipListView(getContext(), army.units, mine);
			unitsLayout.addView(unitsView);
		} else {
			unitsView.setItems(army.units, mine);
		}
	}
}
