/*
 * Handles clicks on the settings dialog's controls, chosen by view id. Each toggle flips its
 * AppBase flag, passes the new value to the matching AppBase.instance setter and then sets the
 * toggle to match. The music toggle also starts or releases the main background music. The rating
 * button opens the app's store page.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.SoundManager;
import com.dalrovel.common.view.ClickSoundListener;

final class SettingsClickListener extends ClickSoundListener {
	SettingsClickListener(RankView dialog) {
		this.dialog = dialog;
	}
	
	public void click(View view) {
		// An id without a case does nothing.
		switch(view.getId()) {
		case R.id.sound_fx_togglebtn:
			AppBase.soundEnabled = !AppBase.soundEnabled;
			AppBase.instance.setSoundEnabled(AppBase.soundEnabled);
			// setChecked runs after the flip, so the button always shows the flag's value,
			// whatever state the click itself left it in.
			dialog.soundFxToggle.setChecked(AppBase.soundEnabled);
			break;
		case R.id.music_togglebtn:
			AppBase.bkgMusicEnabled = !AppBase.bkgMusicEnabled;
			AppBase.instance.setBkgMusicEnabled(AppBase.bkgMusicEnabled);
			dialog.musicToggle.setChecked(AppBase.bkgMusicEnabled);
			// Music starts asynchronously when it is turned on; turning it off releases the
			// main_bkg track.
			if(AppBase.bkgMusicEnabled) {
				SoundManager.playMusicAsync(dialog.getContext(), R.raw.main_bkg);
			} else {
				SoundManager.releaseMusic(Integer.valueOf(R.raw.main_bkg));
			}
			break;
		case R.id.stamina_togglebtn:
			AppBase.staminaNotifyEnabled = !AppBase.staminaNotifyEnabled;
			AppBase.instance.setStaminaNotifyEnabled(AppBase.staminaNotifyEnabled);
			dialog.staminaToggle.setChecked(AppBase.staminaNotifyEnabled);
			break;
		case R.id.comment_togglebtn:
			AppBase.commentNotifyEnabled = !AppBase.commentNotifyEnabled;
			AppBase.instance.setCommentNotifyEnabled(AppBase.commentNotifyEnabled);
			dialog.commentToggle.setChecked(AppBase.commentNotifyEnabled);
			break;
		case R.id.rating_btn:
			// The market: scheme is tried first. If starting it throws, for example when no app
			// handles that scheme, the https store page for the same package is opened instead.
			try {
				Uri uri = Uri.parse("market://details?id=" + dialog.getContext().getPackageName());
				Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
				MainActivity.instance.startActivity(goMarket);
			} catch (Throwable ex) {
				Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + dialog.getContext().getPackageName());
				Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
				MainActivity.instance.startActivity(goMarket);
			}
			break;
		}
	}
	
	final RankView dialog;
}
