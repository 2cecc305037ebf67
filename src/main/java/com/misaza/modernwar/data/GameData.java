/*
 * onLevelUp sets six AppBase lists to null; nothing is fetched here, so the next reader finds them
 * without data.
 */
package com.misaza.modernwar.data;

import com.misaza.modernwar.app.AppBase;

/**
 * Game data that depends on the player's level.
 */
public final class GameData {

	/** Lists picked for the old level are dropped, so the screens ask for them again. */
	public static void onLevelUp() {
		AppBase.rivals = null;
		AppBase.duels = null;
		AppBase.equipments = null;
		AppBase.props = null;
		AppBase.missionGroups = null;
		AppBase.missionIdsByTab = null;
	}
}
