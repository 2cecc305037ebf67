/*
 * Shared by all five plus buttons of RecordView. A tap first checks that points are left, then
 * raises the counter that matches the button's id and redraws the view, so the points spent never
 * pass the player's skill points.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.heros.worldcampaign.R;
import com.dalrovel.common.view.ClickSoundListener;

/**
 * A plus spends one skill point on its stat while any are left.
 */
final class RecordClickListener extends ClickSoundListener {
	final RecordView recordView;

	RecordClickListener(RecordView recordView) {
		this.recordView = recordView;
	}

	@Override
	public final void click(View v) {
		if (recordView.pointsLeft() <= 0) {
			return;
		}
		switch (v.getId()) {
		case R.id.atk_add_btn:
			recordView.attackPoints++;
			break;
		case R.id.def_add_btn:
			recordView.defensePoints++;
			break;
		case R.id.hp_add_btn:
			recordView.hpPoints++;
			break;
		case R.id.energy_add_btn:
			recordView.energyPoints++;
			break;
		case R.id.stamina_add_btn:
			recordView.staminaPoints++;
			break;
		}
		// Runs for any id, so a view with an unmatched id only redraws.
		recordView.refresh();
	}
}
