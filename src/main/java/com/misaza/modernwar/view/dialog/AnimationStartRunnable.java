/*
 * Starts the dialog's free-gold frame animation. BaseDialogView posts it from its constructor.
 */
package com.misaza.modernwar.view.dialog;

final class AnimationStartRunnable implements Runnable {
	final BaseDialogView dialog;

	AnimationStartRunnable(BaseDialogView dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		dialog.freeGoldAnimation.start();
	}
}
