/*
 * RivalsItemView posts this with a delay during the guide. It shows a finger hint on the row's
 * attack button, and tapping the hint triggers RivalsAnimationCallback.
 */
package com.misaza.modernwar.view;

import com.misaza.modernwar.activity.MainActivity;
import com.dalrovel.common.util.DensityUtil;

final class RivalsHighlightRunnable implements Runnable {

  /**
   * Package-visible so RivalsAnimationCallback can reach the row and its rival.
   */
  final RivalsItemView owner;

  RivalsHighlightRunnable(RivalsItemView view) {
    this.owner = view;
  }

  @Override
  public void run() {
    // The offsets of 10 dp and -4 dp are converted to pixels for the screen density.
    MainActivity.instance.showFingerHint(owner.attackButton, DensityUtil.dipToPx(owner.getContext
        (), 10.0F), DensityUtil.dipToPx(owner.getContext(), -4.0F), new RivalsAnimationCallback(this));
  }
}
