/*
 * Covers two uses of the CommandosView. The arsenal control lists the pack's equipment and props
 * in tabs and lets them be sold or used; the commandos control lists the commandos and their
 * slots. Each test waits on the request the dialog sends, then on the rows it builds, then on
 * AppBase to show the reply applied. One test also shows that buying in the store empties the
 * cached equipment, so the arsenal asks for it again.
 */
package com.misaza.modernwar.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.heros.worldcampaign.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.view.ArsenalSellDialog;
import com.misaza.modernwar.view.ItemDetailView;
import com.misaza.modernwar.view.dialog.CommandosView;
import com.misaza.stub.server.GameServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ArsenalTest extends StoreBase {

	/**
	 * Both controls fill main.commandosView, so the same wait serves both; it waits for attachment
	 * to a window, not only for the field to be set.
	 */
	static CommandosView open(MainActivity main, int control) {
		tap(main, control);
		waitFor(() -> main.commandosView != null && main.commandosView.isAttachedToWindow());
		return main.commandosView;
	}

	@Test
	public void arsenalControlShowsThePackAndSellsEquipmentAndUsesProps() {
		MainActivity main = startGame();
		CommandosView arsenal = open(main, R.id.main_arsenal_img);
		// Row 1 of the page is waited for, which means the equipment list has loaded; the request
		// check after it then only confirms the list was asked for with GET.
		View sniper = child(arsenal, R.id.page_llayout, 1);
		assertEquals("GET", request("/pack/eqpList/10001/1").method);
		assertEquals("Sniper", text(sniper, R.id.name));
		assertEquals("x1", text(sniper, R.id.count));

		// Tapping the row opens the sell dialog showing the price 750; selling all sends a request
		// whose path is only checked at its end.
		tap(sniper, R.id.bkg_img);
		ArsenalSellDialog sell = overlay(main, ArsenalSellDialog.class);
		assertEquals(main.getString(R.string.arsenal_sell_price, "750"), text(sell, R.id.price_count));
		tap(sell, R.id.sell_all_btn);
		assertTrue(request("/pack/sellEqp/uuid/").path.endsWith("/6/1"));
		// After the sale a toast names the 750 received, the dialog closes, and both the page and
		// AppBase.units are down to one entry.
		waitFor(() -> AppBase.player.cashCount == 16050);
		assertEquals(main.getString(R.string.arsenal_sell_succ, "750"), ShadowToast.getTextOfLatestToast());
		assertNull(overlay(main, ArsenalSellDialog.class));
		assertEquals(1, count(arsenal, R.id.page_llayout));
		assertEquals(1, AppBase.units.size());

		// The tabs are views with ids of their own; 4 switches to the props, which are fetched
		// from their own list.
		arsenal.findViewById(R.id.tab_llayout).findViewById(4).performClick();
		View manual = child(arsenal, R.id.page_llayout, 1);
		assertEquals("GET", request("/pack/propsList/10001").method);
		assertEquals(main.getString(R.string.store_owed_count, 1), text(manual, R.id.count));
		tap(manual, R.id.bkg_img);
		ItemDetailView detail = overlay(main, ItemDetailView.class);
		assertEquals("Gives 3 skill points.", text(detail, R.id.desc));
		// Using the manual posts a useProps request, raises skill points to 3 and closes the
		// detail view; the props left in the pack and on the page drop to one.
		tap(detail, R.id.use_btn);
		assertEquals("POST", request("/pack/useProps/10001/2").method);
		waitFor(() -> AppBase.player.skillPoints == 3);
		assertNull(overlay(main, ItemDetailView.class));
		assertEquals(1, AppBase.packProps.size());
		assertEquals(1, count(arsenal, R.id.page_llayout));
	}

	/** Buying in the store drops the arsenal's list of that kind, so it is asked for again. */
	@Test
	public void aStorePurchaseReloadsThatArsenalTab() {
		MainActivity main = startGame();
		// Opening the arsenal and waiting for row 1 loads the equipment list once, so a later
		// request for it must be a fresh one.
		open(main, R.id.main_arsenal_img);
		child(main.commandosView, R.id.page_llayout, 1);
		main.commandosView.close();
		tap(main, R.id.main_shop_img);
		waitFor(() -> main.missionView != null && main.missionView.isAttachedToWindow());
		// The store is the MissionView shown from the shop control; buying its first item leaves
		// AppBase.units null, the sign that the arsenal's list was dropped.
		tap(child(main.missionView, R.id.page_llayout, 0), R.id.bkg_img);
		waitFor(() -> AppBase.units == null);
		main.missionView.close();
		// Clearing the requests makes the final check see only the list asked for on reopening.
		GameServer.clearRequests();
		child(open(main, R.id.main_arsenal_img), R.id.page_llayout, 1);
		assertEquals("GET", request("/pack/eqpList/10001/1").method);
	}

	@Test
	public void commandosControlShowsTheSlotsDismissesAndBuysASlot() {
		MainActivity main = startGame();
		CommandosView commandos = open(main, R.id.main_commandos_img);
		View falcon = child(commandos, R.id.commandos_llayout, 0);
		// The commandos control hides the tab row and shows the slots as used of total, 2 of 5
		// here.
		assertEquals(View.GONE, commandos.findViewById(R.id.tab_llayout).getVisibility());
		assertEquals(main.getString(R.string.commandos_slots, 2, 5), text(commandos, R.id.slot_count));
		assertEquals("Falcon", text(falcon, R.id.name));
		assertEquals(main.getString(R.string.commando_level, 12), text(falcon, R.id.level));

		// Dismissing Falcon posts the delete; once AppBase.commandos has one entry, the slots read
		// 1 of 5 and Ironside moves to the first row.
		tap(falcon, R.id.delete_btn);
		assertEquals("POST", request("/player/deleteCommando/10001/20002").method);
		waitFor(() -> AppBase.commandos.size() == 1);
		assertEquals(main.getString(R.string.commandos_slots, 1, 5), text(commandos, R.id.slot_count));
		assertEquals("Ironside", text(child(commandos, R.id.commandos_llayout, 0), R.id.name));

		// A slot costs 10 gold here. Buying it brings gold to 27, total slots from 5 to 6 and the
		// next slot's price on the button to 15; the dialog's own gold count follows.
		assertEquals(main.getString(R.string.commandos_buy_slot, 10), text(commandos, R.id.buy_slot_btn));
		tap(commandos, R.id.buy_slot_btn);
		assertEquals("POST", request("/player/buyCommandoPos/10001").method);
		waitFor(() -> AppBase.player.gold == 27);
		assertEquals(main.getString(R.string.commandos_slots, 1, 6), text(commandos, R.id.slot_count));
		assertEquals(main.getString(R.string.commandos_buy_slot, 15), text(commandos, R.id.buy_slot_btn));
		assertEquals("27", text(commandos, R.id.gold_count));
	}
}
