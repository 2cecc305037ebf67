/*
 * Checks the vault dialog opened from the main screen. Deposits and withdrawals are sent with the
 * amount typed, and the cash and vault counts shown follow the updated AppBase.player, formatted
 * with thousands separators. The second test checks that bad amounts are refused before any
 * request, and how a large vault balance is abbreviated.
 */
package com.misaza.modernwar.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.heros.worldcampaign.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.view.dialog.VaultView;
import com.misaza.stub.server.GameServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The vault. */
public class VaultTest extends MenuBase {

	@Test
	public void depositAndWithdrawMoveCashAndShowTheReplysBalances() {
		MainActivity main = startGame();
		VaultView vault = open(main, R.id.main_vault_img, () -> main.vaultView);
		// The started game has 15,800 cash and an empty vault, so depositing 5000 must leave
		// 10,800 in hand and 5,000 in the vault, and withdrawing it all restores 15,800.
		assertEquals("15,800", text(vault, R.id.cash_count));
		assertEquals("0", text(vault, R.id.vault_count));
		type(vault, R.id.amount_count, "5000");
		tap(vault, R.id.deposit_btn);
		waitFor(() -> AppBase.player.vaultCash == 5000);
		assertEquals("/player/deposit/10001/5000", GameServer.lastRequest("/player/deposit").path);
		assertEquals("10,800", text(vault, R.id.cash_count));
		assertEquals("5,000", text(vault, R.id.vault_count));

		type(vault, R.id.amount_count, "5000");
		tap(vault, R.id.withdraw_btn);
		waitFor(() -> AppBase.player.vaultCash == 0);
		assertEquals("/player/withdraw/10001/5000", GameServer.lastRequest("/player/withdraw").path);
		assertEquals("15,800", text(vault, R.id.cash_count));
		// Closing the vault must leave the main screen's own cash count matching.
		vault.close();
		assertEquals("15,800", text(main, R.id.cash_count));
	}

	@Test
	public void anEmptyOrTooLargeAmountIsOnlyTold() {
		MainActivity main = startGame();
		VaultView vault = open(main, R.id.main_vault_img, () -> main.vaultView);
		// With the amount box empty the deposit is refused with a toast. 15801 is one more than
		// the 15,800 cash held, and withdrawing 1 from an empty vault is over the vault balance,
		// so both give the too-large toast.
		tap(vault, R.id.deposit_btn);
		assertEquals(main.getString(R.string.vault_amount_empty), ShadowToast.getTextOfLatestToast());
		type(vault, R.id.amount_count, "15801");
		tap(vault, R.id.deposit_btn);
		assertEquals(main.getString(R.string.vault_amount_too_large), ShadowToast.getTextOfLatestToast());
		type(vault, R.id.amount_count, "1");
		tap(vault, R.id.withdraw_btn);
		assertEquals(main.getString(R.string.vault_amount_too_large), ShadowToast.getTextOfLatestToast());
		assertNull(GameServer.lastRequest("/player/deposit"));
		assertNull(GameServer.lastRequest("/player/withdraw"));

		vault.close();
		// The balance is set directly and the vault reopened, so the count is read fresh:
		// 123456789 shows as 0.1 bil, 0.123 billion to one decimal.
		AppBase.player.vaultCash = 123456789;
		assertEquals("0.1 bil", text(open(main, R.id.main_vault_img, () -> main.vaultView), R.id.vault_count));
	}
}
