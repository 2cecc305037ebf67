/*
 * A click on the welcome dialog opens MainActivity and closes the dialog, unless
 * MainActivity.exiting is set, in which case the click does nothing.
 */
package com.misaza.modernwar.activity.dialog;

import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.dalrovel.common.view.ClickSoundListener;

final class WelcomeClickListener extends ClickSoundListener {
  final WelcomeDialogAcitivity welcomeActivity;

  WelcomeClickListener(WelcomeDialogAcitivity welcomeActivity) {
    this.welcomeActivity = welcomeActivity;
  }

  @Override
  public final void click(View v) {
    if (!MainActivity.exiting) {
      this.welcomeActivity.openActivityWithParams(null, MainActivity.class);
      MainActivity.exiting = false;
      this.welcomeActivity.closeDialog();
    }
  }
}
