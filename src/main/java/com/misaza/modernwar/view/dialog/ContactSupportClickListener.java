/*
 * Opens a mail composer addressed to support. If starting it throws, an alert showing the address
 * appears instead.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Intent;
import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.view.AlertDialogView;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;
import com.dalrovel.common.view.ClickSoundListener;

final class ContactSupportClickListener extends ClickSoundListener {
	final HelpDialogView dialog;

	ContactSupportClickListener(HelpDialogView helpView) {
		this.dialog = helpView;
	}

	@Override
	public final void click(View view) {
		try {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@mail.example" });
			// The subject is the app name, two spaces, the fixed text and the game id. App name A
			// and id 42 give "A  Contact Supports 42".
			intent.putExtra(Intent.EXTRA_SUBJECT,
						new StringBuilder(
								String.valueOf(dialog.getResources()
										.getString(R.string.app_name)))
								.append(" ").append(" Contact Supports ")
								.append(AppBase.player.gameId)
								.toString());
			// Catching Throwable covers the platform's ActivityNotFoundException when no app
			// handles ACTION_SEND.
			MainActivity.instance.startActivity(intent);
		} catch (Throwable e) {
			AlertDialogView contactSupportDialog = new AlertDialogView(dialog
					.getResources()
					.getString(R.string.mail_to,
							new Object[] { "support@mail.example" }), dialog
					.getContext());
			AdSession.showView(contactSupportDialog);
		}
	}
}
