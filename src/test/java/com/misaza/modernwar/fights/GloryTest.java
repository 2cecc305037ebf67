/*
 * Tests the glory dialog opened from the main screen's glory image. A challenge sends a
 * gloryAttack request, opens the PVP screen and reloads the glory info when the player comes back.
 * Challenging yourself, or lacking gold, stops before any request is sent. The glory helper waits
 * for the expected holder's name because the dialog fills in only after its reply arrives.
 */
package com.misaza.modernwar.fights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.heros.worldcampaign.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.activity.PvpActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.view.dialog.GloryDialogView;
import com.misaza.stub.server.GameServer;

import org.junit.Test;

public class GloryTest extends FightTest {

	/**
	 * Returns main.sanctionsView, which here holds the glory dialog. Waiting on the holder name
	 * makes sure this test's reply has been applied before anything is read.
	 */
	static GloryDialogView glory(MainActivity main, String holder) {
		main.findViewById(R.id.main_glory_img).performClick();
		waitFor(() -> shown(main.sanctionsView) && holder.equals(text(main.sanctionsView, R.id.name)));
		return main.sanctionsView;
	}

	@Test
	public void challengeOpensThePvpScreenAndTheDialogReloads() {
		MainActivity main = startGame();
		GloryDialogView glory = glory(main, "Falcon");
		assertEquals("12", text(glory, R.id.level));
		glory.findViewById(R.id.challenge_btn).performClick();
		assertEquals("/attack/gloryAttack/10001/20002/1702650000000", path("/attack/gloryAttack"));
		PvpActivity pvp = pvp(main, 12);
		assertEquals(pvp.getString(R.string.pvp_you_win_become_god_of_war), title(pvp));
		back(main, pvp);
		// Two gloryInfo requests are expected: the one that filled the dialog when it opened, and
		// the reload after returning from the PVP screen.
		waitFor(() -> count("/player/gloryInfo") == 2);
	}

	@Test
	public void challengeChecksSelfAndGold() {
		reply("fights-glory-self");
		MainActivity main = startGame();
		GloryDialogView glory = glory(main, "Commander");
		glory.findViewById(R.id.challenge_btn).performClick();
		assertEquals(main.getString(R.string.glory_cannt_attack_self), toast());
		// Pointing the holder at another id and leaving 4 gold, below the 5 the alert names, moves
		// the failure from the self check to the gold check. Neither tap reaches the server.
		AppBase.gloryInfo.playerId = 20002;
		AppBase.player.gold = 4;
		glory.findViewById(R.id.challenge_btn).performClick();
		assertEquals(main.getString(R.string.common_lack_of_gold, 5), alert(main));
		assertNull(GameServer.lastRequest("/attack/gloryAttack"));
	}
}
