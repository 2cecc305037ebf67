/*
 * A single listener for all six menu images, dispatching on the tapped view's id to a MainActivity
 * screen.
 */
package com.misaza.modernwar.view.dialog;

import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.heros.worldcampaign.R;
import com.dalrovel.common.view.ClickSoundListener;

final class MenuClickListener extends ClickSoundListener {
	final MenuDialogView dialog;

	MenuClickListener(MenuDialogView dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void click(View view) {
		int id = view.getId();
		switch (id) {
		case R.id.menu_profile_img:
			MainActivity.instance.showProfile(1);
			break;
		case R.id.menu_addfund_img:
			MainActivity.instance.showAddFundView();
			break;
		case R.id.menu_news_img:
			MainActivity.instance.showNotice(0);
			break;
		case R.id.menu_gameid_img:
			MainActivity.instance.showGameIdView(1);
			break;
		// The setting image opens the rank view.
		case R.id.menu_setting_img:
			MainActivity.instance.showRankView();
			break;
		case R.id.menu_help_img:
			MainActivity.instance.showHelpDialogView();
			break;
		// Unknown ids do nothing.
		default:
			break;
		}
	}
}
