/*
 * Settings dialog built from setting_dialog_view. Four toggles mirror the AppBase flags for sound,
 * music, stamina and comment notifications, and there is a rating button. One
 * SettingsClickListener serves all five controls and picks the action by view id. onShow does
 * nothing, and onClose clears MainActivity's references without refreshing stats.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.ToggleButton;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.heros.worldcampaign.R;

public final class RankView extends BaseDialogView {
	public RankView(Context context) {
		super(R.layout.setting_dialog_view, context);
		soundFxToggle = (ToggleButton)findViewById(R.id.sound_fx_togglebtn);
		musicToggle = (ToggleButton)findViewById(R.id.music_togglebtn);
		staminaToggle = (ToggleButton)findViewById(R.id.stamina_togglebtn);
		commentToggle = (ToggleButton)findViewById(R.id.comment_togglebtn);
		ratingButton = (Button)findViewById(R.id.rating_btn);
		
		// The toggles start from the current AppBase values, so they show the stored state when
		// the dialog opens.
		soundFxToggle.setChecked(AppBase.soundEnabled);
		musicToggle.setChecked(AppBase.bkgMusicEnabled);
		staminaToggle.setChecked(AppBase.staminaNotifyEnabled);
		commentToggle.setChecked(AppBase.commentNotifyEnabled);
		// The shared listener reads the toggles back through this dialog's fields.
		SettingsClickListener listener = new SettingsClickListener(this);
		soundFxToggle.setOnClickListener(listener);
		musicToggle.setOnClickListener(listener);
		staminaToggle.setOnClickListener(listener);
		commentToggle.setOnClickListener(listener);
		ratingButton.setOnClickListener(listener);
	}
	
	@Override
	public void onShow() {
	}

	@Override
	public void onClose() {
		MainActivity.instance.rankView = null;
		MainActivity.instance.currentView = null;
	}

	ToggleButton soundFxToggle;
	ToggleButton musicToggle;
	ToggleButton staminaToggle;
	ToggleButton commentToggle;
	Button ratingButton;
}
