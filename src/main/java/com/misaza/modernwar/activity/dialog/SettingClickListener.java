/*
 * Handles the settings dialog's buttons. The rating button opens this app's store page. The sound
 * and music toggles flip the AppBase flag, save it through AppBase.instance, and set the toggle
 * widget to match.
 */
package com.misaza.modernwar.activity.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.misaza.modernwar.app.AppBase;
import com.heros.worldcampaign.R;
import com.dalrovel.common.view.ClickSoundListener;

final class SettingClickListener extends ClickSoundListener {
  final SettingDialogActivity settingActivity;

  SettingClickListener(SettingDialogActivity settingActivity) {
    this.settingActivity = settingActivity;
  }

  @Override
  public final void click(View v) {
    switch (v.getId()) {

      case R.id.rating_btn:
        try {
        // The market URI is built from this app's package name. startActivity throws when no
        // installed app handles it, and the catch then opens the same page on the web.
        Uri uri = Uri.parse("market://details?id=" + this.settingActivity.getPackageName());
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        this.settingActivity.startActivity(intent);
        } catch (Throwable noMarketApp) {
        // No market app available, fall back to the web store page
        Uri webUri = Uri.parse("https://play.google.com/store/apps/details?id=" + this.settingActivity.getPackageName());
        Intent webIntent = new Intent("android.intent.action.VIEW", webUri);
        this.settingActivity.startActivity(webIntent);
      }
	    break;

      case R.id.sound_fx_togglebtn:
        // The static flag is flipped first, then the setter writes it under the soundEnable key
        // that onCreate reads at start. The toggle is set from the flag, so it always shows the
        // saved state.
        AppBase.soundEnabled = !AppBase.soundEnabled;
        AppBase.instance.setSoundEnabled(AppBase.soundEnabled);
        this.settingActivity.soundToggle.setChecked(AppBase.soundEnabled);
      break;
      case R.id.music_togglebtn:
        // Same order for music, saved under the bkgMusicEnable key.
        AppBase.bkgMusicEnabled = (!AppBase.bkgMusicEnabled);
        AppBase.instance.setBkgMusicEnabled(AppBase.bkgMusicEnabled);
        this.settingActivity.musicToggle.setChecked(AppBase.bkgMusicEnabled);
        break;
    }
  }
}
