/*
 * Checks the missions dialog opened from the main screen. It asks for the tabs, then for the first
 * tab's missions, and shows each one's energy, reward, progress and the units it needs. Doing a
 * mission sends a request, and the tests wait for AppBase.player to change before checking the
 * row, the result area and the main screen. The other tests cover refusals made before any
 * request, a refusal from the server, and a level-up that reloads the tabs.
 */
package com.misaza.modernwar.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.heros.worldcampaign.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.view.LevelUpView;
import com.misaza.modernwar.view.dialog.MissionView;
import com.misaza.stub.server.GameServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MissionTest extends StoreBase {

	/**
	 * The wait needs both the field set and the view attached to a window before rows are looked
	 * for.
	 */
	static MissionView openMissions(MainActivity main) {
		tap(main, R.id.main_mission_img);
		waitFor(() -> main.missionView != null && main.missionView.isAttachedToWindow());
		return main.missionView;
	}

	@Test
	public void missionControlShowsTheMissionsAndDoingOneAppliesTheReply() {
		MainActivity main = startGame();
		MissionView missions = openMissions(main);
		// Row 0 is waited for, so both lists have been asked for by the time their requests are
		// checked.
		View row = child(missions, R.id.mission_llayout, 0);
		assertEquals("GET", request("/mission/tabList/10001").method);
		assertEquals(3, count(missions, R.id.tab_llayout));
		assertEquals("GET", request("/mission/missionList/10001/1").method);
		assertEquals(3, count(missions, R.id.mission_llayout));
		assertEquals("Secure the bridge", text(row, R.id.mission_title));
		assertEquals(main.getString(R.string.mission_energy, 3), text(row, R.id.mission_energy));
		assertEquals(main.getString(R.string.mission_reward, "600", 12), text(row, R.id.mission_reward));
		assertEquals(main.getString(R.string.mission_progress, 1, 40), text(row, R.id.mission_progress));
		// The need text lists each unit as owned/needed and then the commandos required; the first
		// mission needs only riflemen.
		assertEquals("Needs: Rifleman 8/5", text(row, R.id.mission_need));
		assertEquals("Needs: Rifleman 8/5, Light Tank 3/2, 1 commandos",
				text(child(missions, R.id.mission_llayout, 1), R.id.mission_need));
		// The third mission is locked by level: its button is disabled and its text names level
		// 10.
		View locked = child(missions, R.id.mission_llayout, 2).findViewById(R.id.do_btn);
		assertFalse(locked.isEnabled());
		assertEquals(main.getString(R.string.mission_locked, 10), ((TextView) locked).getText().toString());

		// Doing the first mission posts the request. Cash then ends at 16,400, 600 above the
		// 15,800 the game starts with, and progress goes from 40 to 60. The result, loot and loss
		// areas are filled.
		tap(row, R.id.do_btn);
		assertEquals("POST", request("/mission/doMission/10001/101").method);
		waitFor(() -> AppBase.player.energy == 17);
		assertEquals(16400L, AppBase.player.cashCount);
		assertEquals(162, AppBase.player.exp);
		assertEquals(main.getString(R.string.mission_progress, 1, 60),
				text(child(missions, R.id.mission_llayout, 0), R.id.mission_progress));
		assertEquals(main.getString(R.string.mission_result, 600, 12), text(missions, R.id.result_text));
		assertEquals("x1", ((TextView) child(missions, R.id.loot_llayout, 0)).getText().toString());
		assertEquals("x2", ((TextView) child(missions, R.id.loss_llayout, 0)).getText().toString());
		assertEquals("16,400", text(main, R.id.cash_count));
	}

	/** Short energy and missing units only say so; a refusal from the server shows its tip. */
	@Test
	public void shortEnergyOrMissingUnitsSendNothingAndARefusalShowsTheTip() {
		// The refused data set is in place before the game starts, so its own unit counts apply:
		// the first mission meets only 2 of its 5 riflemen and is refused with a toast.
		reply("store-mission-refused");
		MainActivity main = startGame();
		MissionView missions = openMissions(main);
		tap(child(missions, R.id.mission_llayout, 0), R.id.do_btn);
		assertEquals(main.getString(R.string.mission_lack_units, "Rifleman 2/5"), ShadowToast.getTextOfLatestToast());

		// 4 energy is short of the 5 the second mission costs, so again only a toast; neither case
		// sent a doMission request.
		AppBase.player.energy = 4;
		tap(child(missions, R.id.mission_llayout, 1), R.id.do_btn);
		assertEquals(main.getString(R.string.mission_lack_energy, 5), ShadowToast.getTextOfLatestToast());
		assertNull(GameServer.lastRequest("/mission/doMission"));

		AppBase.player.energy = 20;
		// With 20 energy the request goes out and the server's tip comes back as a toast; the
		// energy stays 20, so nothing is taken for a refused mission.
		tap(child(missions, R.id.mission_llayout, 1), R.id.do_btn);
		request("/mission/doMission/10001/102");
		waitFor(() -> "You need a commando for this.".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(20, AppBase.player.energy);
	}

	/** A level reached through a mission shows the level-up and asks for the tabs again. */
	@Test
	public void levelUpFromAMissionAsksForTheTabsAgain() {
		MainActivity main = startGame();
		MissionView missions = openMissions(main);
		View row = child(missions, R.id.mission_llayout, 0);
		// The level-up reply is chosen after the dialog has loaded, and the requests are cleared,
		// so the tab list waited for below must be asked for again after the mission.
		reply("store-mission-levelup");
		GameServer.clearRequests();
		tap(row, R.id.do_btn);
		// Reaching level 6 shows the level-up view, and the reloaded missions, now four, are in
		// AppBase.missions.
		waitFor(() -> AppBase.player.level == 6);
		assertNotNull(overlay(main, LevelUpView.class));
		request("/mission/tabList/10001");
		waitFor(() -> AppBase.missions != null && AppBase.missions.size() == 4);
	}
}
