/*
 * Holds the skill points the player is spending before they are sent. RecordClickListener raises
 * the five public counters, pointsLeft subtracts them from the loaded skill points, and refresh
 * redraws the points line and each stat with its pending points. loadRecord must run before real
 * stats show, since stats starts as five zeros, and reload clears the counters before loading.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.model.PlayerData;
import com.heros.worldcampaign.R;

/**
 * Allotting the skill points: each plus spends one of the player's points on attack, defence,
 * hp, energy or stamina. ProfileDialogView sends the spent points when it closes.
 */
public final class RecordView extends LinearLayout {
	/**
	 * Pending points per stat, read and reset from outside; their sum is what pointsLeft takes
	 * away.
	 */
	public int attackPoints;
	public int defensePoints;
	public int hpPoints;
	public int energyPoints;
	public int staminaPoints;

	/** The player's skill points and stats the spent points are added to. */
	int skillPoints;
	/**
	 * Ordered attack, defence, hp, energy, stamina, matching statTexts and the spent array in
	 * refresh.
	 */
	int[] stats = new int[5];

	TextView pointsText;
	TextView[] statTexts;

	public RecordView(Context context) {
		super(context);
		((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.record_view, this, true);
		pointsText = (TextView) findViewById(R.id.skill_points);
		statTexts = new TextView[] { (TextView) findViewById(R.id.atk_value),
				(TextView) findViewById(R.id.def_value), (TextView) findViewById(R.id.hp_value),
				(TextView) findViewById(R.id.energy_value), (TextView) findViewById(R.id.stamina_value) };
		RecordClickListener listener = new RecordClickListener(this);
		findViewById(R.id.atk_add_btn).setOnClickListener(listener);
		findViewById(R.id.def_add_btn).setOnClickListener(listener);
		findViewById(R.id.hp_add_btn).setOnClickListener(listener);
		findViewById(R.id.energy_add_btn).setOnClickListener(listener);
		findViewById(R.id.stamina_add_btn).setOnClickListener(listener);
	}

	/**
	 * Takes the player's skill points and stats as they are now; points spent so far stay spent.
	 */
	public final void loadRecord() {
		PlayerData player = AppBase.player;
		skillPoints = player.skillPoints;
		stats = new int[] { player.baseAtk, player.baseDef, player.maxHp, player.maxEnergy, player.maxStamina };
		refresh();
	}

	/**
	 * Drops the spent points, as after the server applied them, and loads the player again.
	 */
	public final void reload() {
		// Cleared before loadRecord so that its refresh shows the full points left.
		attackPoints = defensePoints = hpPoints = energyPoints = staminaPoints = 0;
		loadRecord();
	}

	final int pointsLeft() {
		// Example: 5 skill points with 2 spent on attack and 1 on hp gives 2. Any result of zero
		// or below makes the listener ignore every plus.
		return skillPoints - attackPoints - defensePoints - hpPoints - energyPoints - staminaPoints;
	}

	public final void refresh() {
		pointsText.setText(getResources().getString(R.string.profile_skill_points, pointsLeft()));
		int[] spent = { attackPoints, defensePoints, hpPoints, energyPoints, staminaPoints };
		for (int i = 0; i < statTexts.length; i++) {
			statTexts[i].setText(getResources().getString(R.string.profile_stat_value, stats[i], spent[i]));
		}
	}
}
