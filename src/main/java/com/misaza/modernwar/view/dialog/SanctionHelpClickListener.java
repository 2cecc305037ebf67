/*
 * Opens the sanction help when the gold tab's question mark is tapped. The view is only
 * constructed here with the dialog's Context and is not kept.
 */
package com.misaza.modernwar.view.dialog;

import android.view.View;

import com.misaza.modernwar.view.SanctionHelpView;
import com.dalrovel.common.view.ClickSoundListener;

/**
 * The question mark of the gold tab: the sanction help, which shows itself.
 */
final class SanctionHelpClickListener extends ClickSoundListener {
	final AddSanctionDialog dialog;

	SanctionHelpClickListener(AddSanctionDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void click(View view) {
		new SanctionHelpView(dialog.getContext());
	}
}
