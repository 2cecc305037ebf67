/*
 * Tests sanctions in two places: attacking a target listed in the arsenal view, with one target
 * that is gone, and placing a cash or gold sanction from a message's choice dialog. The sanctions
 * helper opens main.arsenalView and waits for its list and for AppBase.sanctions. The choice
 * helper taps message 2's first button and returns main.choiceView, and place types an amount and
 * presses the place button. The dialog checks a minimum first and, for gold, the gold in hand,
 * before any request goes out.
 */
package com.misaza.modernwar.fights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.heros.worldcampaign.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.activity.PvpActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.view.SanctionHelpView;
import com.misaza.modernwar.view.dialog.AddSanctionDialog;
import com.misaza.stub.server.GameServer;

import org.junit.Test;

public class SanctionsTest extends FightTest {
	static ListView sanctions(MainActivity main) {
		main.findViewById(R.id.main_sanctions_img).performClick();
		waitFor(() -> shown(main.arsenalView) && main.arsenalView.findViewById(R.id.sanctions_item_listview) != null
				&& AppBase.sanctions != null);
		return main.arsenalView.findViewById(R.id.sanctions_item_listview);
	}

	@Test
	public void sanctionAttackOpensThePvpScreen() {
		MainActivity main = startGame();
		View row = row(sanctions(main), 1);
		assertEquals("Falcon", text(row, R.id.name));
		assertEquals("15", text(row, R.id.cash_count));
		row.findViewById(R.id.attack_btn).performClick();
		// Attacking the second row, Falcon, sends a sanction request and opens the PVP screen with
		// the won-but-not-killed title.
		assertEquals("/attack/sanction/10001/20002/3002", path("/attack/sanction"));
		PvpActivity pvp = pvp(main, 4);
		assertEquals(pvp.getString(R.string.pvp_you_win_not_kill, 9), title(pvp));
		back(main, pvp);
	}

	@Test
	public void goneTargetRefreshesTheList() {
		MainActivity main = startGame();
		ListView list = sanctions(main);
		assertEquals(2, list.getAdapter().getCount());
		// A gone-target reply shows the killed alert, reloads the list from two rows to one and
		// starts no activity.
		reply("fights-sanction-gone");
		row(list, 0).findViewById(R.id.attack_btn).performClick();
		assertEquals(main.getString(R.string.pvp_error_tip_sanction_killed), alert(main));
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertNull(started(main));
	}

	/** The sanction offered by the third message (type 2, from Viper). */
	static AddSanctionDialog choice(MainActivity main) {
		message(main, 2).findViewById(R.id.btn1).performClick();
		// The helper asserts the sender name itself, so every caller fails early if the wrong
		// message was opened.
		waitFor(() -> shown(main.choiceView));
		assertEquals("Viper", text(main.choiceView, R.id.sanction_name));
		return main.choiceView;
	}

	/**
	 * A rejected amount leaves the same dialog open for the next call; a placed sanction clears
	 * main.choiceView.
	 */
	static void place(AddSanctionDialog dialog, String amount) {
		((EditText) dialog.findViewById(R.id.amount_count)).setText(amount);
		dialog.findViewById(R.id.place_sanction_btn).performClick();
	}

	@Test
	public void cashSanctionChecksTheMinimumThenIsPlaced() {
		MainActivity main = startGame();
		AddSanctionDialog dialog = choice(main);
		place(dialog, "500");
		// 500 is under the 1000 cash minimum that the toast names.
		assertEquals(main.getString(R.string.add_sanction_fail_less_mount, 1000), toast());
		place(dialog, "2000");
		// A placed sanction sends addSanction and then deletes the offering message 7003. The cash
		// it costs is taken at once, leaving cashCount at 14800.
		assertEquals("/player/addSanction/10001/20001/2000", path("/player/addSanction"));
		assertEquals("/comment/deleteMessage/10001/7003", path("/comment/deleteMessage"));
		assertEquals(14800, AppBase.player.cashCount);
		assertNull(main.choiceView);
	}

	@Test
	public void goldSanctionChecksTheMinimumAndTheGoldInHand() {
		MainActivity main = startGame();
		AddSanctionDialog dialog = choice(main);
		((ViewGroup) dialog.findViewById(R.id.tab_llayout)).getChildAt(1).performClick();
		// With the gold tab chosen, the question image opens a SanctionHelpView overlay.
		dialog.findViewById(R.id.question_img).performClick();
		assertNotNull(overlay(main, SanctionHelpView.class));
		place(dialog, "5");
		assertEquals(main.getString(R.string.add_sanction_fail_less_mount, 10), toast());
		// 50 clears the gold minimum of 10 but exceeds the gold in hand. An alert shows, and no
		// addGoldSanction request is recorded.
		place(dialog, "50");
		assertEquals(main.getString(R.string.common_lack_of_gold, 50), alert(main));
		assertNull(GameServer.lastRequest("/player/addGoldSanction"));
		// 20 fits: it is sent, the offering message is deleted, and gold ends at 17, which is 37 −
		// 20 from the 37 the shop tests start with.
		place(dialog, "20");
		assertEquals("/player/addGoldSanction/10001/20001/20", path("/player/addGoldSanction"));
		path("/comment/deleteMessage");
		assertEquals(17, AppBase.player.gold);
	}
}
