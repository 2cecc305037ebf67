/*
 * Handles the deposit or withdraw reply for VaultView. It hides MainActivity's loading screen,
 * then on ec 0 stores both balances, clears the typed amount and redraws. Any other code shows the
 * generic server error.
 */
package com.misaza.modernwar.view.dialog;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.AppBase;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;

/**
 * The reply to deposit or withdraw: on ec 0 it gives both balances, the cash in hand (csCnt) and
 * the vault (vltCsCnt).
 */
final class VaultTask extends ApiErrorDelegate {
	final VaultView dialog;

	VaultTask(VaultView dialog) {
		super(dialog.getContext(), 0);
		this.dialog = dialog;
	}

	@Override
	public final void onSuccess() {
		MainActivity.instance.hideLoading();
		if (body.optInt("ec") == 0) {
			// Both balances are taken from the reply rather than adjusted locally by the amount
			// sent.
			AppBase.player.cashCount = body.optLong("csCnt");
			AppBase.player.vaultCash = body.optLong("vltCsCnt");
			dialog.amountEdit.setText("");
			dialog.refresh();
			AdSession.showToast(R.string.common_success, dialog.getContext());
		} else {
			AdSession.showToast(R.string.common_server_error, dialog.getContext());
		}
	}
}
