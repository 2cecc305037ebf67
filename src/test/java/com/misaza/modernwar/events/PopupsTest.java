/*
 * Tests the popups MainActivity shows over itself. These are the rate prompt, the death dialog
 * with its countdown and quick revive, and level-up followed by its promo. The login bonus and the
 * upgrade prompt are tested too, each driven by a named GameServer reply set. The checks cover the
 * texts shown, the requests sent, and the player fields and overlays left afterwards.
 */
package com.misaza.modernwar.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.heros.worldcampaign.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.view.AlertDialogView;
import com.misaza.modernwar.view.DailyLoginBonusDialog;
import com.misaza.modernwar.view.DeathDialog;
import com.misaza.modernwar.view.LevelUpView;
import com.misaza.modernwar.view.RateView;
import com.misaza.modernwar.view.UpgradeView;
import com.misaza.stub.server.GameServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PopupsTest extends EventsBase {

	@Test
	public void rateIconOpensTheRatePromptWhoseReplyHidesTheIconForGood() {
		MainActivity main = startGame();
		tap(main, R.id.main_rate);
		RateView rate = overlay(main, RateView.class);
		// The prompt offers 10 gold; after the reply, gold goes from 37 to 47.
		assertEquals(main.getString(R.string.rate_gold, 10), text(rate, R.id.gold_count));

		tap(rate, R.id.rate_btn);
		// Rating opens the store with a market details URI built from the app's package name.
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());
		// The reply sets rateState to 3, which closes the prompt and hides the rate icon with
		// GONE.
		waitFor(() -> AppBase.player.rateState == 3);
		assertNull(overlay(main, RateView.class));
		assertEquals(47, AppBase.player.gold);
		assertEquals(View.GONE, main.findViewById(R.id.main_rate).getVisibility());
	}

	@Test
	public void deadPlayerSeesTheReviveCountdownAndQuickReviveRevives() {
		MainActivity main = startWith("events-dead");
		DeathDialog death = overlay(main, DeathDialog.class);
		assertEquals("3", text(death, R.id.revive_price));
		// The countdown text is awaited until it ticks to 58, proving the death dialog's timer
		// runs.
		waitFor(() -> "58".equals(text(death, R.id.time_second)));

		tap(death, R.id.revive_now_btn);
		waitFor(() -> overlay(main, DeathDialog.class) == null);
		assertEquals("POST", GameServer.lastRequest("/player/quickRivive/10001").method);
		assertEquals(0, AppBase.player.deathState);
		// A successful revive sets deathState to 0, closes the dialog and shows the revive toast.
		assertEquals(main.getString(R.string.death_revive_succ), ShadowToast.getTextOfLatestToast());
		// Refreshing the stats after a revive must not open a new death dialog.
		main.refreshStats();
		assertNull(main.deathDialog);
	}

	@Test
	public void quickReviveWithTooLittleGoldShowsTheShortage() {
		MainActivity main = startWith("events-dead");
		// With 1 gold against the price of 3, the tap sends no request and shows the lack-of-gold
		// alert over the dialog that stays open.
		AppBase.player.gold = 1;
		tap(overlay(main, DeathDialog.class), R.id.revive_now_btn);
		assertNull(GameServer.lastRequest("/player/quickRivive"));
		assertEquals(main.getString(R.string.common_lack_of_gold, 3), text(overlay(main, AlertDialogView.class), R.id.alert_message));
		assertNotNull(overlay(main, DeathDialog.class));
	}

	@Test
	public void reviveCountdownReachingZeroRevivesAndCloses() {
		MainActivity main = startWith("events-dead");
		// Shortening the countdown to 2 seconds lets it reach zero within the wait, which revives
		// the player as the button would.
		AppBase.player.reviveSeconds = 2;
		waitFor(() -> overlay(main, DeathDialog.class) == null);
		assertEquals(0, AppBase.player.deathState);
		assertNull(main.deathDialog);
		assertEquals(main.getString(R.string.death_revive_succ), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void closingTheLevelUpGoesOnToThePromoAndLoadsTheNewMissions() {
		MainActivity main = startWith("start-levelup");
		tap(main, R.id.hp_pbar_img);
		tap(main, R.id.fill_btn);
		waitFor(() -> overlay(main, LevelUpView.class) != null);
		assertEquals(main.getString(R.string.level_up_level_txt, 6), text(overlay(main, LevelUpView.class), R.id.level));
		// A level-up also loads the new missions, so the test waits for the tabList request before
		// closing the overlay.
		waitFor(() -> GameServer.lastRequest("/mission/tabList") != null);

		// A bare touch closes LevelUpView, and the promo alert follows in its place.
		touch(overlay(main, LevelUpView.class));
		assertNull(overlay(main, LevelUpView.class));
		assertEquals(main.getString(R.string.level_up_promo), text(overlay(main, AlertDialogView.class), R.id.alert_message));
	}

	@Test
	public void loginBonusListsTheDaysWithTodaysRewardAndCloses() {
		MainActivity main = startWith("start-bonus");
		DailyLoginBonusDialog bonus = overlay(main, DailyLoginBonusDialog.class);
		// The bonus lists three day entries, and the tip names today's reward of 2 gold.
		assertEquals(3, ((ViewGroup) bonus.findViewById(R.id.contents_layout)).getChildCount());
		assertEquals(main.getString(R.string.daily_login_you_get_gold, "2"), text(bonus, R.id.reword_tip));

		touch(bonus);
		assertNull(overlay(main, DailyLoginBonusDialog.class));
		// Closing the bonus clears AppBase.loginBonus, so it does not show again.
		assertNull(AppBase.loginBonus);
	}

	@Test
	public void upgradeOpensTheUpdateAddressOrClosesOnNextTime() {
		MainActivity main = startWith("start-upgrade");
		tap(overlay(main, UpgradeView.class), R.id.next_time_btn);
		assertNull(overlay(main, UpgradeView.class));

		// Next time only closes the prompt, so a new start shows it again. Update opens the
		// address from the reply and finishes MainActivity.
		MainActivity again = startGame();
		tap(overlay(again, UpgradeView.class), R.id.update_btn);
		assertEquals("https://example.org/update", shadowOf(again).getNextStartedActivity().getDataString());
		assertTrue(again.isFinishing());
	}
}
