/*
 * The deferred half of BaseDialogView.show. It calls AdSession.showView first and onShow second,
 * the same order as the immediate branch.
 */
package com.misaza.modernwar.view.dialog;

import com.dalrovel.common.util.AdSession;

final class DialogShowRunnable implements Runnable {
	final BaseDialogView dialog;

	DialogShowRunnable(BaseDialogView dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		AdSession.showView(dialog);
		dialog.onShow();
	}
}
