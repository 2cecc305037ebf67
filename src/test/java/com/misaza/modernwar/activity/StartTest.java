/*
 * Tests the start-up path through the GameTest helpers and GameServer. One test walks a first
 * launch through addPlayer, the welcome screen and MainActivity's stat texts. Another confirms
 * that a later launch loads player 10001 by id instead. The others call reply with a named reply
 * set before starting. That set drives resume ticks, the back key, the bonus, level-up and upgrade
 * overlays, and a server error during loading.
 */
package com.misaza.modernwar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.heros.worldcampaign.LoadingActivity;
import com.heros.worldcampaign.R;
import com.misaza.modernwar.GameTest;
import com.misaza.modernwar.activity.dialog.WelcomeDialogAcitivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.view.AlertDialogView;
import com.misaza.modernwar.view.DailyLoginBonusDialog;
import com.misaza.modernwar.view.LevelUpView;
import com.misaza.modernwar.view.UpgradeView;
import com.misaza.stub.server.GameServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends GameTest {

	@Test
	public void firstStartCreatesPlayerAndShowsTheMainScreen() {
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		// next returns the intent the loading screen starts once its server calls finish; a fresh
		// player gets the welcome screen, not MainActivity.
		Intent welcome = next(loading);
		assertEquals(WelcomeDialogAcitivity.class.getName(), welcome.getComponent().getClassName());
		// The addPlayer request must carry an os form field, and its reply assigns player id
		// 10001.
		assertNotNull(GameServer.lastRequest("/player/base/addPlayer").form.get("os"));
		assertEquals(10001, AppBase.instance.getPlayerId());

		WelcomeDialogAcitivity welcomeScreen = Robolectric.buildActivity(WelcomeDialogAcitivity.class, welcome).setup().get();
		// Tapping the content view closes the welcome screen and records the start of
		// MainActivity.
		welcomeScreen.findViewById(android.R.id.content).performClick();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next(welcomeScreen)).setup().get();
		// These expected texts are the values from GameServer's default player reply, formatted by
		// MainActivity, such as cash 15800 shown as 15,800.
		assertEquals("15,800", text(main, R.id.cash_count));
		assertEquals("37", text(main, R.id.gold_count));
		assertEquals("180/250", text(main, R.id.hp_value));
		assertEquals("02:00", text(main, R.id.hp_resume_time));
		assertEquals("20/30", text(main, R.id.energy_value));
		assertEquals("6/10", text(main, R.id.stamina_value));
		assertEquals("150/400", text(main, R.id.exp_value));
		assertEquals("5", text(main, R.id.level));
	}

	@Test
	public void laterStartLoadsStoredPlayer() {
		MainActivity main = startGame();
		// startGame's launch must never send addPlayer, only the load of the stored id 10001.
		assertNull(GameServer.lastRequest("/player/base/addPlayer"));
		assertNotNull(GameServer.lastRequest("/player/base/10001"));
		assertEquals("5", text(main, R.id.level));
	}

	@Test
	public void resumeTimersCountDownAndAddAPointAtZero() {
		MainActivity main = startGame();
		// With 2 seconds left, the first tick lowers it to 1 (00:01) and energy stays 20. The
		// second tick reaches zero, adds a point to make 21 of 30, and restarts the timer at
		// config.energyResumeInterval.
		AppBase.player.energyResumeTime = 2;
		main.refreshRunnable.run();
		assertEquals(20, AppBase.player.energy);
		assertEquals("00:01", text(main, R.id.energy_resume_time));
		main.refreshRunnable.run();
		assertEquals(21, AppBase.player.energy);
		assertEquals(AppBase.config.energyResumeInterval, AppBase.player.energyResumeTime);
		assertEquals("21/30", text(main, R.id.energy_value));
	}

	@Test
	public void backKeyClosesTheOpenViewThenAsksToQuit() {
		MainActivity main = startGame();
		// The menu view is attached after a delay, so the test waits for a parent before pressing
		// back.
		main.showMenuDialogView();
		waitFor(() -> main.menuDialogView.getParent() != null);
		// The first back press closes the open view and nulls the field. Only the second press,
		// with nothing open, shows the quit AlertDialog.
		main.onExitKey();
		assertNull(main.menuDialogView);
		main.onExitKey();
		AlertDialog quit = (AlertDialog) ShadowDialog.getLatestDialog();
		// Confirming quit finishes MainActivity; waitFor polls until isFinishing turns true.
		quit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(main::isFinishing);
	}

	@Test
	public void dailyLoginBonusShowsWhenTheStartHoldsOne() {
		// The named reply set is chosen before the start, so the start reply already holds a login
		// bonus.
		reply("start-bonus");
		MainActivity main = startGame();
		assertNotNull(overlay(main, DailyLoginBonusDialog.class));
	}

	@Test
	public void levelUpShowsWhenAReplyRaisesTheLevel() {
		reply("start-levelup");
		MainActivity main = startGame();
		// Tapping the hp bar and then fill sends a request whose reply raises the level from 5 to
		// 6, which shows LevelUpView.
		main.findViewById(R.id.hp_pbar_img).performClick();
		main.findViewById(R.id.fill_btn).performClick();
		waitFor(() -> overlay(main, LevelUpView.class) != null);
		assertEquals("6", text(main, R.id.level));
	}

	@Test
	public void upgradePromptShowsWhenTheConfigAsks() {
		reply("start-upgrade");
		MainActivity main = startGame();
		assertNotNull(overlay(main, UpgradeView.class));
	}

	@Test
	public void serverErrorAtStartShowsTheErrorDialog() {
		reply("start-error");
		// A stored id makes the loading screen take the load path, whose reply in this set is the
		// error.
		AppBase.instance.setPlayerId(10001);
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		waitFor(() -> overlay(loading, AlertDialogView.class) != null);
		assertEquals(loading.getString(R.string.common_server_maintain),
				((TextView) loading.findViewById(R.id.alert_message)).getText().toString());
		// After the error dialog, no next activity was started, so the game stays on the loading
		// screen.
		assertNull(shadowOf(loading).getNextStartedActivity());
	}
}
