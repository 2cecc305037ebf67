/*
 * Reacts to a store props tile tap according to the item's code. Codes 8, 9 and 10 each compare
 * one player stat with its maximum, then either show an already-full toast or open MainActivity's
 * fill dialog. Any other code forwards the item to the mission view if that view exists.
 */
package com.misaza.modernwar.view.pageitem;

import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;
import com.dalrovel.common.view.ClickSoundListener;

class StorePropsItemBkgClick extends ClickSoundListener {
	final StorePropsItemView owner;
	
	StorePropsItemBkgClick(StorePropsItemView owner) {
		this.owner = owner;
		
	}
	
	@Override
	public void click(View view) {

		// Reads the item bound to the tile at click time, so the tile must be bound first.
		switch (this.owner.storePropsItem.code) {
		case 8 :
			// 检查体力的满值状态
			if (AppBase.player.energy >= AppBase.player.maxEnergy) {
				AdSession.showToast(R.string.common_fill_energy_already_full, this.owner.getContext());
			}
			else {
				// Reached only below the maximum. For example, energy 40 of 50 opens the dialog,
				// while 50 of 50 shows the toast because the test uses >=.
				MainActivity.instance.showFillDialog(1, 0, null);
				
			}
			break;
		case 9 :

			// 检查耐力的满值状态
			if (AppBase.player.stamina >= AppBase.player.maxStamina) {
				AdSession.showToast(R.string.common_fill_stamina_already_Full, this.owner.getContext());
			}
			else {
				
				// Opens the fill dialog with first argument 3 and price 0 when stamina is below
				// its maximum.
				MainActivity.instance.showFillDialog(3, 0, null);
			}
			break;
		case 10 :
			// 检查生命值的满值状态
			if (AppBase.player.hp >= AppBase.player.maxHp) {
				AdSession.showToast(R.string.common_fill_health_already_Full, this.owner.getContext());
			}
			else {
				// Only this fill passes the item's price; the other two pass 0.
				MainActivity.instance.showFillDialog(4, this.owner.storePropsItem.price, null);
			}
			break;
		default :
			if (MainActivity.instance.missionView != null) {
				MainActivity.instance.missionView.onAchievementSelected(this.owner.storePropsItem);
			}
			break;
		}
	
	}
}
