/*
 * Routes clicks in the recharge event view by view id: the first-purchase image opens the
 * first-purchase dialog, and the carry_off button calls carryOff.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.heros.worldcampaign.R;
import com.dalrovel.common.view.ClickSoundListener;

final class RechargeClickListener extends ClickSoundListener {
	RechargeClickListener(RechargeHdView view) {
		this.view = view;
	}
	
	final RechargeHdView view;

	@Override
	public void click(View v) {
		switch (v.getId()) {
		case R.id.first_purchase_img:
			this.view.showDialog();
			break;
		case R.id.carry_off_btn:
			this.view.carryOff();
			break;
		}
	}
}
