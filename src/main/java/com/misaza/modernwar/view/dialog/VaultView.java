/*
 * Shows the vault balance and an amount box. One VaultClickListener serves both buttons, and
 * VaultTask writes the new balances back and calls refresh. onShow redraws from AppBase.player,
 * and onClose removes the dialog from MainActivity.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.dalrovel.common.util.StringUtil;
import com.heros.worldcampaign.R;

/**
 * 金库: moves an amount of cash between the player's hand (cash_count) and the vault.
 */
public final class VaultView extends BaseDialogView {
	/**
	 * Holds the formatted vaultCash; only refresh rewrites it.
	 */
	TextView vaultText;
	EditText amountEdit;
	Button depositButton;
	Button withdrawButton;

	public VaultView(Context context) {
		super(R.layout.vault_dialog_view, context);
		vaultText = (TextView) findViewById(R.id.vault_count);
		amountEdit = (EditText) findViewById(R.id.amount_count);
		depositButton = (Button) findViewById(R.id.deposit_btn);
		withdrawButton = (Button) findViewById(R.id.withdraw_btn);
		VaultClickListener listener = new VaultClickListener(this);
		depositButton.setOnClickListener(listener);
		withdrawButton.setOnClickListener(listener);
	}

	final void refresh() {
		// Redraws the shared stats as well, since a transfer also changes the cash in hand.
		refreshStats();
		vaultText.setText(StringUtil.formatCount(AppBase.player.vaultCash));
	}

	@Override
	public final void onShow() {
		refresh();
	}

	@Override
	public final void onClose() {
		MainActivity.instance.vaultView = null;
		MainActivity.instance.currentView = null;
		MainActivity.instance.refreshStats();
	}
}
