/*
 * Tests the rivals list opened from the main screen: attacking and capturing from its rows,
 * refreshing it, and two failing replies. The rivals helper waits until battleView is shown, its
 * list view exists and AppBase.rivals is set, then returns the list. The excluded helper reads the
 * excludeIdStr form field of the last rivalsList request, so a test can see which ids a reload
 * asked the server to skip.
 */
package com.misaza.modernwar.fights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.heros.worldcampaign.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.activity.PvpActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.view.DeathDialog;
import com.misaza.stub.server.GameServer;

import org.junit.Test;

public class RivalsTest extends FightTest {

	static ListView rivals(MainActivity main) {
		main.findViewById(R.id.main_rivals_img).performClick();
		// All three conditions are needed, because the view can show before its list is inflated
		// and before the reply fills AppBase.rivals.
		waitFor(() -> shown(main.battleView) && main.battleView.findViewById(R.id.rivals_item_listview) != null
				&& AppBase.rivals != null);
		return main.battleView.findViewById(R.id.rivals_item_listview);
	}

	static String excluded() {
		return GameServer.lastRequest("/attack/rivalsList").form.get("excludeIdStr");
	}

	@Test
	public void rivalsAttackCaptureAndRefresh() {
		MainActivity main = startGame();
		ListView list = rivals(main);
		// The first load sends no exclusion field at all.
		assertNull(excluded());
		assertEquals(3, list.getAdapter().getCount());
		View first = row(list, 0);
		assertEquals("Viper", text(first, R.id.name));
		assertEquals("9", text(first, R.id.level));
		assertEquals("2", text(first, R.id.commandos_count));
		first.findViewById(R.id.attack_btn).performClick();
		assertEquals("/attack/attackPlayer/10001/20001/1", path("/attack/attackPlayer"));
		PvpActivity pvp = pvp(main, 1);
		assertTrue(PvpActivity.fighting);
		assertEquals(pvp.getString(R.string.pvp_you_win), title(pvp));
		back(main, pvp);
		// Returning from the fight reloads the list once. That second request excludes the three
		// ids that were shown, joined with semicolons.
		waitFor(() -> count("/attack/rivalsList") == 2);
		assertEquals("20001;20002;20003", excluded());
		assertEquals("16,300", text(main.getWindow().getDecorView(), R.id.cash_count));

		// Refresh sends a third rivalsList request; the second row's capture button then sends
		// capture for 20002.
		main.battleView.findViewById(R.id.refresh_btn).performClick();
		waitFor(() -> count("/attack/rivalsList") == 3);
		row(list, 1).findViewById(R.id.capture_btn).performClick();
		assertEquals("/attack/capture/10001/20002", path("/attack/capture"));
		pvp(main, 1);
	}

	@Test
	public void refusedFightShowsTheErrorAndOpensNoPvpScreen() {
		// A refused fight shows the stamina alert, starts no activity, leaves pvpResult null and
		// keeps PvpActivity.fighting false. A successful attack, by contrast, sets fighting to
		// true.
		reply("fights-refused");
		MainActivity main = startGame();
		row(rivals(main), 0).findViewById(R.id.attack_btn).performClick();
		assertEquals(main.getString(R.string.pvp_error_tip_stamina_less), alert(main));
		assertNull(started(main));
		assertNull(AppBase.pvpResult);
		assertFalse(PvpActivity.fighting);
	}

	@Test
	public void aFightThatKillsThePlayerShowsTheReviveCountdown() {
		reply("fights-killed");
		MainActivity main = startGame();
		row(rivals(main), 0).findViewById(R.id.attack_btn).performClick();
		PvpActivity pvp = pvp(main, 1);
		assertEquals(pvp.getString(R.string.pvp_you_lost_and_bekilled, 9), title(pvp));
		back(main, pvp);
		DeathDialog death = overlay(main, DeathDialog.class);
		// Waiting until the minute field reads 01 shows that the death overlay's countdown is
		// filled in after the return.
		waitFor(() -> "01".equals(text(death, R.id.time_minute)));
	}
}
