/*
 * Routes clicks on the menu's profile, add-fund and setting images to their dialog activities
 * through MenuDialogActivity.openActivityWithParams. Any other view id does nothing.
 */
package com.misaza.modernwar.activity.dialog;

import android.view.View;

import com.heros.worldcampaign.R;
import com.dalrovel.common.view.ClickSoundListener;

final class MenuClickListener extends ClickSoundListener {
  final MenuDialogActivity menuActivity;

  MenuClickListener(MenuDialogActivity activity) {
    this.menuActivity = activity;
  }

  @Override
  public final void click(View v) {
    switch (v.getId()) {
      case R.id.menu_profile_img:
        // The target's static isOpen flag is set right after opening. Nothing here clears it, so
        // further taps open nothing until it is set back to false.
        if (!ProfileOtherDialogActivity.isOpen) {
          // The profile dialog gets three string params; the other two targets get null.
          this.menuActivity.openActivityWithParams(
              new String[] { String.valueOf(2), "test ff", String.valueOf(60) }, ProfileOtherDialogActivity.class);
          ProfileOtherDialogActivity.isOpen = true;
        }
        break;
      case R.id.menu_addfund_img:
        if (!GoldsDialogActivity.isOpen) {
          this.menuActivity.openActivityWithParams(null, GoldsDialogActivity.class);
          GoldsDialogActivity.isOpen = true;
        }
        break;
      case R.id.menu_setting_img:
        if (!SettingDialogActivity.isOpen) {
          this.menuActivity.openActivityWithParams(null, SettingDialogActivity.class);
          SettingDialogActivity.isOpen = true;
        }
        break;
    }
  }
}
