/*
 * Serves both the deposit and withdraw buttons of VaultView, told apart by view id. It checks the
 * amount against the local balances before calling ServerApi, which answers through VaultTask.
 */
package com.misaza.modernwar.view.dialog;

import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ServerApi;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;
import com.dalrovel.common.view.ClickSoundListener;

/**
 * Deposit takes the amount from the cash in hand, withdraw from the vault. No amount, or more
 * than the side it comes from holds, is only told and sends nothing.
 */
final class VaultClickListener extends ClickSoundListener {
	final VaultView dialog;

	VaultClickListener(VaultView dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void click(View v) {
		boolean deposit = v.getId() == R.id.deposit_btn;
		String text = dialog.amountEdit.getText().toString().trim();
		// Empty input counts as 0 and is reported as an empty amount.
		long amount = text.length() == 0 ? 0 : Long.parseLong(text);
		if (amount <= 0) {
			AdSession.showToast(R.string.vault_amount_empty, dialog.getContext());
		} else if (amount > (deposit ? AppBase.player.cashCount : AppBase.player.vaultCash)) {
			AdSession.showToast(R.string.vault_amount_too_large, dialog.getContext());
		} else {
			MainActivity.instance.showLoading();
			if (deposit) {
				ServerApi.getInstance().deposit(new VaultTask(dialog), amount);
			} else {
				ServerApi.getInstance().withdraw(new VaultTask(dialog), amount);
			}
		}
	}
}
