/*
 * Tests the PVP result screen reached by attacking the first rival. The result panel shows both
 * armies in its my and other frames, and its two buttons capture or fight again. A rival's unit
 * can be bought from the screen, and a freed captive is told so on return. Each test drives
 * MainActivity, waits for PvpActivity through the shared pvp helper, then checks the paths
 * recorded by GameServer and the AppBase state the replies write.
 */
package com.misaza.modernwar.fights;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.heros.worldcampaign.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.activity.PvpActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.model.BattleEntry;
import com.misaza.modernwar.view.EquipBuyView;
import com.misaza.stub.server.GameServer;

import org.junit.Test;

public class PvpScreenTest extends FightTest {

	/**
	 * Attacks row 0 of the rivals list and passes 1 to pvp, as the rivals tests do for an attack
	 * or a capture.
	 */
	PvpActivity attackFirstRival(MainActivity main) {
		row(RivalsTest.rivals(main), 0).findViewById(R.id.attack_btn).performClick();
		return pvp(main, 1);
	}

	/** The army panel in a frame of the result: its first child, the PvpItemView. */
	static View army(PvpActivity pvp, int frameId) {
		return ((ViewGroup) pvp.resultView.findViewById(frameId)).getChildAt(0);
	}

	@Test
	public void resultShowsBothArmiesCapturesAndFightsAgain() {
		MainActivity main = startGame();
		PvpActivity pvp = attackFirstRival(main);
		assertEquals(pvp.getString(R.string.pvp_you_win), title(pvp));
		assertEquals("Commander VS Viper", text(pvp.getWindow().getDecorView(), R.id.vs_text));
		View mine = army(pvp, R.id.my_flayout);
		assertEquals("Commander", text(mine, R.id.name));
		assertEquals(pvp.getString(R.string.pvp_item_won), text(mine, R.id.outcome));
		assertEquals("x8", text(mine, R.id.count));
		assertEquals("Viper", text(army(pvp, R.id.other_flayout), R.id.name));

		// Keeping the first result lets the wait below detect when the capture reply has replaced
		// AppBase.pvpResult with a new object.
		BattleEntry first = AppBase.pvpResult;
		pvp.resultView.findViewById(R.id.btn1).performClick();
		assertEquals("/attack/capture/10001/20001", path("/attack/capture"));
		waitFor(() -> AppBase.pvpResult != first);

		// From here the server answers with the lost-fight data. Fighting again therefore makes a
		// second attackPlayer request, turns the title into the killed message and relabels btn2
		// as ok.
		reply("fights-lost");
		pvp.resultView.findViewById(R.id.btn2).performClick();
		waitFor(() -> count("/attack/attackPlayer") == 2);
		waitFor(() -> title(pvp).equals(pvp.getString(R.string.pvp_you_lost_and_bekilled, 9)));
		assertEquals(pvp.getString(R.string.btn_ok), text(pvp.resultView, R.id.btn2));
		assertEquals(pvp.getString(R.string.pvp_item_lost), text(army(pvp, R.id.my_flayout), R.id.outcome));
		back(main, pvp);
		// After the win and the lost refight, the main screen shows 15,100 cash, written with a
		// thousands separator.
		assertEquals("15,100", text(main.getWindow().getDecorView(), R.id.cash_count));
	}

	@Test
	public void secondKindOfAttackGoesAgainAsThatKindAndShowsTheNewUnits() {
		MainActivity main = startWith("fights-kind-2");
		PvpActivity pvp = attackFirstRival(main);
		// First child of the rival army's units panel, which is hidden after the first attack of
		// this kind.
		View units = ((ViewGroup) army(pvp, R.id.other_flayout).findViewById(R.id.units_flayout)).getChildAt(0);
		assertEquals(View.GONE, units.getVisibility());

		BattleEntry first = AppBase.pvpResult;
		// Clearing the data directory before the refight changes the reply; afterwards the same
		// units view becomes visible and reads x7.
		GameServer.setDataDir(null);
		pvp.resultView.findViewById(R.id.btn2).performClick();
		waitFor(() -> AppBase.pvpResult != first);
		// The refight keeps the attack kind: its path ends in 2, where a first-kind attack in
		// RivalsTest ends in 1.
		assertEquals("/attack/attackPlayer/10001/20001/2", GameServer.lastRequest("/attack/attackPlayer").path);
		assertEquals(View.VISIBLE, units.getVisibility());
		assertEquals("x7", text(units, R.id.count));
	}

	@Test
	public void buyingAUnitUpdatesBalancesAndOwnedCount() {
		MainActivity main = startGame();
		PvpActivity pvp = attackFirstRival(main);
		// Tapping the rival's equipment image opens an EquipBuyView overlay on the PVP screen for
		// that unit.
		army(pvp, R.id.other_flayout).findViewById(R.id.eqp_img).performClick();
		EquipBuyView buy = overlay(pvp, EquipBuyView.class);
		assertEquals("Grenadier", text(buy, R.id.name));
		assertEquals(pvp.getString(R.string.store_owed_count, 0), text(buy, R.id.owed_count));
		reply("fights-buy");
		buy.findViewById(R.id.buy_btn).performClick();
		assertEquals("/store/buyEqp/10001/102/1", path("/store/buyEqp"));
		// Waiting for cashCount 15200 makes sure the buy reply was applied before the owned count,
		// the 15,200 cash and the 37 gold are read.
		waitFor(() -> AppBase.player.cashCount == 15200);
		assertEquals(pvp.getString(R.string.store_owed_count, 1), text(buy, R.id.owed_count));
		assertEquals("15,200", text(pvp.resultView, R.id.cash_count));
		assertEquals("37", text(pvp.resultView, R.id.gold_count));

		// The second buy gets a short-of-cash reply: an alert shows and cashCount ends at 100, so
		// the balance is still written on failure.
		reply("fights-buy-short");
		buy.findViewById(R.id.buy_btn).performClick();
		assertEquals(pvp.getString(R.string.common_lack_of_cash), alert(pvp));
		assertEquals(100, AppBase.player.cashCount);
	}

	@Test
	public void freedCaptiveIsToldSo() {
		MainActivity main = startGame();
		// Setting captorId marks the player as held by 20001. Message 3's first button then sends
		// fightForFree against that id, and coming back shows the freed alert and resets captorId
		// to 0.
		AppBase.player.captorId = 20001;
		message(main, 3).findViewById(R.id.btn1).performClick();
		assertEquals("/attack/fightForFree/10001/20001", path("/attack/fightForFree"));
		back(main, pvp(main, 5));
		assertEquals(main.getString(R.string.pvp_result_you_are_free), alert(main));
		assertEquals(0, AppBase.player.captorId);
	}
}
