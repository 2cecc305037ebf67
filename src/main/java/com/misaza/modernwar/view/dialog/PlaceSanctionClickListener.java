/*
 * Click handler of AddSanctionDialog's place button. It stores the parsed amount on the dialog,
 * then calls the static place method for the dialog's currentTab.
 */
package com.misaza.modernwar.view.dialog;

import android.view.View;

import com.dalrovel.common.view.ClickSoundListener;

/**
 * Reads the typed amount (nothing or not a number counts as 0) and places the sanction in the
 * currency of the current tab: 1 gold, 2 cash.
 */
final class PlaceSanctionClickListener extends ClickSoundListener {
	final AddSanctionDialog dialog;

	PlaceSanctionClickListener(AddSanctionDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void click(View view) {
		try {
			// Surrounding spaces are trimmed. Input that isn't a number, such as 12a, or that is
			// past Long's range becomes 0, and the place methods receive it that way. Any tab
			// other than 1 goes the cash way.
			dialog.amount = Long.parseLong(dialog.amountInput.getText().toString().trim());
		} catch (NumberFormatException e) {
			dialog.amount = 0;
		}
		if (dialog.currentTab == 1) {
			AddSanctionDialog.placeGoldSanction(dialog);
		} else {
			AddSanctionDialog.placeCashSanction(dialog);
		}
	}
}
