/*
 * Tests conquest and duels from the main screen. A nation's map refuses the player's own city and
 * an allied city, occupies an empty one, and attacks a city a rival holds. The battlefield list
 * duels a city, and the list reloads after the PvP result comes back. Each fight opens PvpActivity
 * for a result through FightTest's pvp and back helpers.
 */
package com.misaza.modernwar.fights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;

import com.heros.worldcampaign.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.activity.PvpActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.view.PvpEntryView;
import com.misaza.modernwar.view.dialog.CountryMapView;

import org.junit.Test;

public class ConquestDuelTest extends FightTest {

	/**
	 * nodeViews holds one view per map node, indexed by node number; tapping its nation image acts
	 * on that city.
	 */
	static void tapCity(CountryMapView map, int node) {
		((View) map.nodeViews.get(node)).findViewById(R.id.nation_img).performClick();
	}

	static int ring(CountryMapView map, int node) {
		// bkg_img's visibility shows whether the player holds the city: INVISIBLE when empty,
		// VISIBLE once occupied.
		return ((View) map.nodeViews.get(node)).findViewById(R.id.bkg_img).getVisibility();
	}

	@Test
	public void conquestOccupiesEmptyCitiesAndAttacksHeldOnes() {
		MainActivity main = startGame();
		main.findViewById(R.id.main_conquer_img).performClick();
		waitFor(() -> shown(main.conquerDialog));
		main.conquerDialog.findViewById(R.id.nation_3_us_btn).performClick();
		// Waits for the map to be attached and for nation 3's item pack from the conquest data
		// reply.
		waitFor(() -> shown(main.conquerNationDialog) && AppBase.conquerItemPacks.get(3) != null);
		assertEquals("/attack/getConquerPlayerData/10001/3", path("/attack/getConquerPlayerData"));
		CountryMapView map = main.conquerNationDialog;
		// Node 2 is the player's own city and node 3 belongs to the player's country; both are
		// refused with a toast.
		tapCity(map, 2);
		assertEquals(main.getString(R.string.conquer_cannt_occupy_for_yourself), toast());
		tapCity(map, 3);
		assertEquals(main.getString(R.string.conquer_cannt_occupy_for_yourcountry), toast());
		assertEquals(View.INVISIBLE, ring(map, 1));
		// Empty node 1 is occupied with conquerFirst, and its ring turns visible when the reply
		// comes back.
		tapCity(map, 1);
		assertEquals("/attack/conquerFirst/10001/2/3", path("/attack/conquerFirst"));
		waitFor(() -> ring(map, 1) == View.VISIBLE);

		tapCity(map, 0);
		PvpEntryView entry = overlay(main, PvpEntryView.class);
		assertEquals("Viper", text(entry, R.id.name));
		// Attacking rival 20001 at node 0 opens PvpActivity with request code 13.
		entry.findViewById(R.id.attack_btn).performClick();
		assertEquals("/attack/conquerAttack/10001/20001/1/3", path("/attack/conquerAttack"));
		PvpActivity pvp = pvp(main, 13);
		assertEquals(pvp.getString(R.string.pvp_you_win), title(pvp));
		back(main, pvp);
		// Handing back the conquest result clears AppBase.building.
		assertNull(AppBase.building);
	}

	@Test
	public void duelForACityOpensThePvpScreenAndTheListReloads() {
		MainActivity main = startGame();
		main.findViewById(R.id.main_battlefield_img).performClick();
		waitFor(() -> shown(main.menuView) && main.menuView.findViewById(R.id.duels_llayout) != null
				&& ((ViewGroup) main.menuView.findViewById(R.id.duels_llayout)).getChildCount() == 2);
		View city = ((ViewGroup) main.menuView.findViewById(R.id.duels_llayout)).getChildAt(0);
		assertEquals("Viper", text(city, R.id.name));
		city.findViewById(R.id.duel_btn).performClick();
		// The duel sends the rival 20001 and city 1 with 3600 and opens PvpActivity with request
		// code 6.
		assertEquals("/attack/duelCity/10001/20001/1/3600", path("/attack/duelCity"));
		PvpActivity pvp = pvp(main, 6);
		assertEquals(pvp.getString(R.string.pvp_you_win), title(pvp));
		assertEquals(pvp.getString(R.string.btn_ok), text(pvp.resultView, R.id.btn2));
		back(main, pvp);
		// duelList is requested when the list opens and again after the result, so the count
		// reaches 2.
		waitFor(() -> count("/attack/duelList") == 2);
	}
}
