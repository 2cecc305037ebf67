/*
 * Runs when the finger hint on the profile dialog's close button is tapped: it moves the guide to
 * step 3, closes the dialog and restores the canClose flag that enterBattle cleared.
 */
package com.misaza.modernwar.view.dialog;

import com.misaza.modernwar.activity.ClickCallback;
import com.misaza.modernwar.app.AppBase;

final class ProfileCloseCallback implements ClickCallback {
	final ProfileDialogView owner;
	
	ProfileCloseCallback(ProfileDialogView view) {
		owner = view;
	}

	@Override
	public final void onClick() {
		AppBase.instance.setGuideStep(3);
		owner.close();
		owner.canClose = true;
	}
}
