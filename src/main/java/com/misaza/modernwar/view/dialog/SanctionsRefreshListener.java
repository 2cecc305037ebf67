/*
 * Refresh button handler. It shows MainActivity's loading indicator and fetches with mode 0, and
 * the delegate hides the indicator on success.
 */
package com.misaza.modernwar.view.dialog;

import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.dalrovel.common.view.ClickSoundListener;

final class SanctionsRefreshListener extends ClickSoundListener {
	SanctionsRefreshListener(ArsenalView dialog) {
		this.dialog = dialog;
	}
	
	public void click(View view) {
		MainActivity.instance.showLoading();
		dialog.fetchSanctions(0);
	}
	
	final ArsenalView dialog;
}
