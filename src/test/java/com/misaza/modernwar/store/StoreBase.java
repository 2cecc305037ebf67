/*
 * Shares waiting helpers among the store-side tests. Each helper waits on the recorded requests or
 * on the view tree before reading them, so a test can check a request or a row that a reply
 * produces later.
 */
package com.misaza.modernwar.store;

import android.view.View;
import android.view.ViewGroup;

import com.misaza.modernwar.GameTest;
import com.misaza.modernwar.app.AppBase;
import com.misaza.stub.server.GameServer;

import org.junit.Before;

/** Helpers for the missions, store, arsenal and commandos tests: dialogs show after 400 ms. */
abstract class StoreBase extends GameTest {

	/** resetGameData keeps the mission cache, which a test's own replies must not meet. */
	@Before
	public void dropMissionCache() {
		AppBase.missionGroups = null;
		AppBase.missionIdsByTab = null;
	}

	/** Waits for a request whose path starts with the prefix. */
	static GameServer.Request request(String prefix) {
		// The list is read again after the wait; if more matching requests came meanwhile, the
		// newest is returned.
		waitFor(() -> GameServer.lastRequest(prefix) != null);
		return GameServer.lastRequest(prefix);
	}

	/** Child i of the layout with that id, once the layout is shown and has it. */
	static View child(View root, int id, int i) {
		// The null check comes first, so count never casts a missing view; the layout must also
		// hold more than i children, so child 1 waits for a second row.
		waitFor(() -> root.findViewById(id) != null && count(root, id) > i);
		return ((ViewGroup) root.findViewById(id)).getChildAt(i);
	}

	/**
	 * Throws if no view has that id or the view is not a ViewGroup, so callers check that it is
	 * there first.
	 */
	static int count(View root, int id) {
		return ((ViewGroup) root.findViewById(id)).getChildCount();
	}
}
