/*
 * Closes the owning dialog when the tapped view has the close_img id; other ids are ignored.
 */
package com.misaza.modernwar.view.dialog;

import android.view.View;

import com.heros.worldcampaign.R;
import com.dalrovel.common.view.ClickSoundListener;

final class CloseClickListener extends ClickSoundListener {
	final BaseDialogView dialog;

	CloseClickListener(BaseDialogView dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void click(View view) {
		int id = view.getId();
		switch (id) {
		case R.id.close_img:
			// Calls close directly, so canClose does not block it.
			dialog.close();
			break;
		}
	}
}
