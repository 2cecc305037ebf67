/*
 * Applies the glory info from the response and redraws the dialog.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;

import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.JsonParser;

final class GloryInfoRequest extends ApiErrorDelegate {
	final GloryDialogView dialog;

	GloryInfoRequest(GloryDialogView dialog, Context context) {
		super(context, 9);
		this.dialog = dialog;
	}

	@Override
	public final void onSuccess() {
		JsonParser
				.applyGloryInfo(body.optJSONObject("gloryInfoVO"));
		// Runs after applyGloryInfo, so the redraw reads the newly applied data.
		dialog.refreshInfo();
	}
}
