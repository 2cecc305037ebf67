/*
 * Opens the configured free-gold offer from the dialog's host activity.
 */
package com.misaza.modernwar.view.dialog;

import android.view.View;

import com.misaza.modernwar.activity.BaseActivity;
import com.misaza.modernwar.app.AppBase;
import com.dalrovel.common.view.ClickSoundListener;

final class FreeGoldClickListener extends ClickSoundListener {
	final BaseDialogView dialog;

	FreeGoldClickListener(BaseDialogView dialog) {
		this.dialog = dialog;
	}

	/**
	 * The cast requires the dialog to have been built with a BaseActivity context.
	 */
	@Override
	public final void click(View view) {
		((BaseActivity) dialog.getContext())
				.showOffers(AppBase.config.freeGoldOffer);
	}
}
