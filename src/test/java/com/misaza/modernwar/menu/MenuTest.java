/*
 * Tests the main menu, the settings view and the help view. Each test opens the menu from the main
 * screen with open, then checks what each icon shows or starts: an alert with the game id, the
 * profile, settings, help and daily views, and the gold shop activity. The settings test re-runs
 * AppBase's onCreate to prove the toggled flags were stored. The notification test flips
 * AppBase.commentNotifyEnabled between two loads of the messages tab. The support test covers both
 * a mail app being found and none being found.
 */
package com.misaza.modernwar.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ToggleButton;

import com.heros.worldcampaign.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.activity.dialog.GoldsDialogActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.view.AlertDialogView;
import com.misaza.modernwar.view.dialog.HelpDialogView;
import com.misaza.modernwar.view.dialog.MenuDialogView;
import com.misaza.modernwar.view.dialog.RankView;
import com.misaza.modernwar.view.dialog.SocialView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The menu, the settings and the help. */
public class MenuTest extends MenuBase {

	@Test
	public void menuIconsOpenTheirScreens() {
		MainActivity main = startGame();
		MenuDialogView menu = open(main, R.id.main_menu_img, () -> main.menuDialogView);
		tap(menu, R.id.menu_gameid_img);
		// The game-id icon shows no dialog of its own; it raises an alert whose message carries
		// AppBase.player.gameId.
		assertEquals(main.getString(R.string.menu_game_id, AppBase.player.gameId),
				text(overlay(main, AlertDialogView.class), R.id.alert_message));
		open(menu, R.id.menu_profile_img, () -> main.profileView);
		// The settings icon opens main.rankView, which holds the settings toggles.
		open(menu, R.id.menu_setting_img, () -> main.rankView);
		open(menu, R.id.menu_help_img, () -> main.helpView);
		open(menu, R.id.menu_news_img, () -> main.dailyDialog);
		tap(menu, R.id.menu_addfund_img);
		assertEquals(GoldsDialogActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void settingsToggleTheFlagsAndAreReadBackOnTheNextStart() {
		MainActivity main = startGame();
		MenuDialogView menu = open(main, R.id.main_menu_img, () -> main.menuDialogView);
		RankView settings = open(menu, R.id.menu_setting_img, () -> main.rankView);
		// All four toggles start checked, and each tap turns its AppBase flag off.
		int[] toggles = { R.id.sound_fx_togglebtn, R.id.music_togglebtn, R.id.stamina_togglebtn, R.id.comment_togglebtn };
		for (int id : toggles) {
			assertTrue(((ToggleButton) settings.findViewById(id)).isChecked());
			tap(settings, id);
			assertFalse(((ToggleButton) settings.findViewById(id)).isChecked());
		}
		assertFalse(AppBase.soundEnabled || AppBase.bkgMusicEnabled || AppBase.staminaNotifyEnabled || AppBase.commentNotifyEnabled);

		// Forcing the flags back on and re-running onCreate leaves them off only if onCreate reads
		// the stored values, which a fresh RankView then reflects.
		AppBase.soundEnabled = AppBase.bkgMusicEnabled = AppBase.staminaNotifyEnabled = AppBase.commentNotifyEnabled = true;
		AppBase.instance.onCreate();
		RankView again = new RankView(main);
		for (int id : toggles) {
			assertFalse(((ToggleButton) again.findViewById(id)).isChecked());
		}

		// The rating button starts a market details intent for this app's own package name.
		tap(settings, R.id.rating_btn);
		Intent rate = shadowOf(main).getNextStartedActivity();
		assertEquals("market://details?id=" + main.getPackageName(), rate.getDataString());
	}

	@Test
	public void newCommentMessageIsNotifiedOnlyWhileItsToggleIsOn() {
		NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		MainActivity main = startGame();
		// With the flag off, the first load of tab 3 posts nothing. After it is turned on, going
		// to tab 1 and back reloads the messages and posts one notification with id 666.
		AppBase.commentNotifyEnabled = false;
		SocialView social = open(main, R.id.main_social_img, () -> main.socialView);
		tab(social, 3);
		waitFor(() -> main.messagePanel != null);
		assertEquals(0, shadowOf(notifications).size());

		AppBase.commentNotifyEnabled = true;
		tab(social, 1);
		tab(social, 3);
		waitFor(() -> shadowOf(notifications).size() == 1);
		assertEquals(main.getString(R.string.notify_new_comment),
				shadowOf(shadowOf(notifications).getNotification(666)).getContentText());
	}

	@Test
	public void contactSupportMailsTheGameIdOrShowsTheAddress() {
		MainActivity main = startGame();
		MenuDialogView menu = open(main, R.id.main_menu_img, () -> main.menuDialogView);
		HelpDialogView help = open(menu, R.id.menu_help_img, () -> main.helpView);
		tap(help, R.id.contact_support_btn);
		// When a mail app resolves, the tap starts an ACTION_SEND intent whose subject ends with
		// the player's game id.
		Intent mail = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("Contact Supports " + AppBase.player.gameId));

		// checkActivities(true) makes starting an activity with no handler fail, so the second tap
		// falls back to an alert showing the support address.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertNull(overlay(main, AlertDialogView.class));
		tap(help, R.id.contact_support_btn);
		assertEquals(main.getString(R.string.mail_to, "support@mail.example"),
				text(overlay(main, AlertDialogView.class), R.id.alert_message));
	}
}
