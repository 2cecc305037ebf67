/*
 * Builds the main menu dialog from menu_view and wires six image buttons to one MenuClickListener,
 * which routes taps by view id.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;
import android.widget.ImageView;

import com.misaza.modernwar.activity.MainActivity;
import com.heros.worldcampaign.R;

/**
 * Main menu. Closing clears the activity's menu dialog and current view slots.
 */
public final class MenuDialogView extends BaseDialogView {
	ImageView profileImage;
	ImageView addFundImage;
	ImageView newsImage;
	ImageView settingImage;
	ImageView helpImage;
	ImageView gameIdImage;

	public MenuDialogView(Context context) {
		super(R.layout.menu_view, context);
		profileImage = (ImageView) findViewById(R.id.menu_profile_img);
		addFundImage = (ImageView) findViewById(R.id.menu_addfund_img);
		newsImage = (ImageView) findViewById(R.id.menu_news_img);
		settingImage = (ImageView) findViewById(R.id.menu_setting_img);
		helpImage = (ImageView) findViewById(R.id.menu_help_img);
		gameIdImage = (ImageView) findViewById(R.id.menu_gameid_img);
		// One shared listener works because it switches on the clicked view's id. A new button
		// also needs a case there.
		MenuClickListener listener = new MenuClickListener(this);
		profileImage.setOnClickListener(listener);
		addFundImage.setOnClickListener(listener);
		newsImage.setOnClickListener(listener);
		settingImage.setOnClickListener(listener);
		helpImage.setOnClickListener(listener);
		gameIdImage.setOnClickListener(listener);
	}

	/**
	 * No data is fetched when the menu appears.
	 */
	@Override
	public final void onShow() {
	}

	@Override
	public final void onClose() {
		MainActivity.instance.menuDialogView = null;
		MainActivity.instance.currentView = null;
	}
}
