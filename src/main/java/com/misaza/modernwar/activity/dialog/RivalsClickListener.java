/*
 * Forwards every click, whichever view sent it, to the static RivalsDialogActivity.onRivalsClick,
 * through ClickSoundListener's click hook.
 */
package com.misaza.modernwar.activity.dialog;

import android.view.View;

import com.dalrovel.common.view.ClickSoundListener;

final class RivalsClickListener extends ClickSoundListener {
  final RivalsDialogActivity rivalsActivity;

  RivalsClickListener(RivalsDialogActivity activity) {
    this.rivalsActivity = activity;
  }

  @Override
  public final void click(View v) {
	  RivalsDialogActivity.onRivalsClick();
  }
}
