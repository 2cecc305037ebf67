/*
 * Checks the store, shown in a MissionView from the shop control, and the fill dialogs for energy
 * and health. Tests pick a tab and a page cell, tap it, and wait for the recorded request and for
 * AppBase.player to show the reply's balances. The shortage tests load data whose replies refuse
 * for lack of cash or gold, so the balances stay as they were.
 */
package com.misaza.modernwar.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.heros.worldcampaign.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.view.AlertDialogView;
import com.misaza.modernwar.view.FillDialog;
import com.misaza.modernwar.view.dialog.MissionView;
import com.misaza.modernwar.view.pageitem.StoreEquipmentItemView;
import com.misaza.modernwar.view.pageitem.StorePropsItemView;
import com.misaza.stub.server.GameServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StoreTest extends StoreBase {

	static MissionView openStore(MainActivity main) {
		tap(main, R.id.main_shop_img);
		waitFor(() -> main.missionView != null && main.missionView.isAttachedToWindow());
		return main.missionView;
	}

	/** The store's tab of that id, and its first page cell once there. */
	static View page(MissionView store, int tab, int cell) {
		// Tab 0 leaves the shown tab as it is; other values are ids of tab views and are clicked.
		// cell is an index, so page(store, 4, 3) is the fourth cell of tab 4.
		if (tab > 0) {
			store.findViewById(R.id.tab_llayout).findViewById(tab).performClick();
		}
		return child(store, R.id.page_llayout, cell);
	}

	@Test
	public void storeControlShowsThePagesAndSelectingAnItemBuysIt() {
		MainActivity main = startGame();
		MissionView store = openStore(main);
		View rifleman = page(store, 0, 0);
		assertEquals("GET", request("/store/eqpList/10001/1").method);
		// The first of the four tabs holds equipment cells, two of them.
		assertEquals(4, count(store, R.id.tab_llayout));
		assertEquals(2, count(store, R.id.page_llayout));
		assertEquals(StoreEquipmentItemView.class, rifleman.getClass());
		assertEquals("Rifleman", text(rifleman, R.id.name));
		assertEquals("500", text(rifleman, R.id.price_count));

		// Selecting the rifleman buys one at once for 500: cash goes from 15,800 to 15,300, shown
		// with its separator.
		tap(rifleman, R.id.bkg_img);
		assertEquals("POST", request("/store/buyEqp/10001/1/1").method);
		waitFor(() -> AppBase.player.cashCount == 15300);
		assertEquals(main.getString(R.string.common_success), ShadowToast.getTextOfLatestToast());
		assertEquals("15,300", text(store, R.id.cash_count));

		// Tab 4 holds props. Buying the Skill Manual costs gold, leaving 22, and raises the owned
		// count of the fourth entry of AppBase.props to 2.
		View manual = page(store, 4, 3);
		assertEquals("GET", request("/store/propsList/10001").method);
		assertEquals(StorePropsItemView.class, manual.getClass());
		assertEquals("Skill Manual", text(manual, R.id.name));
		tap(manual, R.id.bkg_img);
		assertEquals("POST", request("/store/buyProps/10001/2").method);
		waitFor(() -> AppBase.player.gold == 22);
		assertEquals(2, ((com.misaza.modernwar.model.Achievement) AppBase.props.get(3)).ownedCount);
	}

	/** The reply's code says which balance is short: 2 cash, 1 gold (with the price). */
	@Test
	public void aShortageOnBuyingShowsItsMessage() {
		reply("store-short");
		MainActivity main = startGame();
		MissionView store = openStore(main);
		// With the short data set the first cell's purchase is refused for cash. The alert is
		// closed with its OK button so that the next wait needs a new alert.
		tap(page(store, 0, 0), R.id.bkg_img);
		waitFor(() -> overlay(main, AlertDialogView.class) != null);
		assertEquals(main.getString(R.string.common_lack_of_cash), text(overlay(main, AlertDialogView.class), R.id.alert_message));
		overlay(main, AlertDialogView.class).findViewById(R.id.alert_ok_btn).performClick();

		tap(page(store, 4, 3), R.id.bkg_img);
		waitFor(() -> overlay(main, AlertDialogView.class) != null);
		// The manual's 15 gold is named in the message, and neither balance changed.
		assertEquals(main.getString(R.string.common_lack_of_gold, 15), text(overlay(main, AlertDialogView.class), R.id.alert_message));
		assertEquals(15800L, AppBase.player.cashCount);
		assertEquals(37, AppBase.player.gold);
	}

	@Test
	public void energyBarFillsForGoldAndAFullBarOnlySaysSo() {
		MainActivity main = startGame();
		// Tapping the energy bar opens the fill dialog. Filling posts the request, sets energy to
		// 30, leaves gold at 32 and closes the dialog.
		tap(main, R.id.energy_pbar_img);
		FillDialog fill = overlay(main, FillDialog.class);
		assertEquals(main.getString(R.string.fill_energy), text(fill, R.id.fill_desc));
		tap(fill, R.id.fill_btn);
		assertEquals("POST", request("/player/fillFullProperty/10001/1").method);
		waitFor(() -> AppBase.player.energy == 30);
		assertEquals(32, AppBase.player.gold);
		assertNull(overlay(main, FillDialog.class));

		// Energy is now full, so a second tap opens no dialog and only shows a toast.
		tap(main, R.id.energy_pbar_img);
		assertNull(overlay(main, FillDialog.class));
		assertEquals(main.getString(R.string.common_fill_energy_already_full), ShadowToast.getTextOfLatestToast());
	}

	/** The store's medkit opens the health fill at its price; short of gold says how much it needs. */
	@Test
	public void storeMedkitOpensTheHealthFillAndAShortageNamesItsPrice() {
		reply("store-short");
		MainActivity main = startGame();
		MissionView store = openStore(main);
		// Cell 2 of tab 4 is the medkit. Selecting it opens the health fill dialog at 8 gold
		// instead of buying the item, so no buyProps request is sent.
		tap(page(store, 4, 2), R.id.bkg_img);
		FillDialog fill = overlay(main, FillDialog.class);
		assertEquals(main.getString(R.string.fill_hp), text(fill, R.id.fill_desc));
		assertEquals(main.getString(R.string.fill_price, 8), text(fill, R.id.fill_price));
		assertNull(GameServer.lastRequest("/store/buyProps"));
		tap(fill, R.id.fill_btn);
		// The fill posts its request and the short data answers with the gold message naming 8;
		// health stays 180 and the store remains shown.
		assertEquals("POST", request("/player/fillFullProperty/10001/4").method);
		waitFor(() -> overlay(main, AlertDialogView.class) != null);
		assertEquals(main.getString(R.string.common_lack_of_gold, 8), text(overlay(main, AlertDialogView.class), R.id.alert_message));
		assertEquals(180, AppBase.player.hp);
		assertNotNull(store.getParent());
	}
}
