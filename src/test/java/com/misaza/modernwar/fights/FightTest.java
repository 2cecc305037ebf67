/*
 * Base for the fight tests, built on GameTest's helpers. It checks views, alerts, toasts and
 * requests, and finds the rows of the messages on the social screen. It also opens the PvP screen
 * and returns from it. pvp stores the intent it found in opened, and back needs that same intent
 * to hand the result to MainActivity, so back must follow pvp.
 */
package com.misaza.modernwar.fights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.heros.worldcampaign.R;
import com.misaza.modernwar.GameTest;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.activity.PvpActivity;
import com.misaza.stub.server.GameServer;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the fight tests: the main screen's controls, the PvP screen and what they show. */
public abstract class FightTest extends GameTest {
	/**
	 * The intent-for-result last found by pvp; back reuses it, so it is set only by pvp.
	 */
	IntentForResult opened;

	@Before
	public void noFight() {
		// fighting is static and survives between tests in the same JVM, so each test starts with
		// it false.
		PvpActivity.fighting = false;
	}

	static boolean shown(View view) {
		return view != null && view.getParent() != null;
	}

	/** The message of the alert shown over the activity. */
	static String alert(Activity activity) {
		waitFor(() -> activity.findViewById(R.id.alert_message) != null);
		// The alert is added over the activity's content, so its message is looked up under
		// android.R.id.content.
		return text(activity.findViewById(android.R.id.content), R.id.alert_message);
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Row i of a list, as its adapter makes it. */
	static View row(ListView list, int i) {
		// With a null convertView the adapter builds a fresh row, even for positions not on
		// screen.
		return list.getAdapter().getView(i, null, list);
	}

	static String path(String prefix) {
		// Waits for a request with that prefix, then returns the full path of the latest one.
		waitFor(() -> GameServer.lastRequest(prefix) != null);
		return GameServer.lastRequest(prefix).path;
	}

	static int count(String prefix) {
		int n = 0;
		for (GameServer.Request r : GameServer.requests()) {
			// Counts every recorded request whose path starts with the prefix, including repeats.
			n += r.path.startsWith(prefix) ? 1 : 0;
		}
		return n;
	}

	/** Row i of the messages, on the social screen's third tab. */
	static View message(MainActivity main, int i) {
		main.findViewById(R.id.main_social_img).performClick();
		waitFor(() -> shown(main.socialView));
		((ViewGroup) main.socialView.findViewById(R.id.tab_llayout)).getChildAt(2).performClick();
		waitFor(() -> shown(main.messagePanel));
		return ((ViewGroup) main.messagePanel.getChildAt(0)).getChildAt(i);
	}

	/** The next screen started for a result, past the start's own (request code -1). */
	static IntentForResult started(Activity activity) {
		IntentForResult next;
		do {
			// Skips starts recorded with negative request codes, so a plain start is passed over;
			// returns null once the queue is empty.
			next = shadowOf(activity).getNextStartedActivityForResult();
		} while (next != null && next.requestCode < 0);
		return next;
	}

	/** The PvP screen the main screen opened, started for the given request code. */
	PvpActivity pvp(MainActivity main, int requestCode) {
		// The lambda assigns opened on each poll and stops once a start for a result appears.
		waitFor(() -> (opened = started(main)) != null);
		assertEquals(requestCode, opened.requestCode);
		return Robolectric.buildActivity(PvpActivity.class, opened.intent).setup().get();
	}

	/** Closes the result and hands the PvP screen's result to the main screen. */
	void back(MainActivity main, PvpActivity pvp) {
		pvp.findViewById(R.id.close_img).performClick();
		assertTrue(pvp.isFinishing());
		assertFalse(PvpActivity.fighting);
		// Delivers the PvP screen's result code to MainActivity with the same intent, so
		// MainActivity matches it to its request code; no data intent is sent.
		shadowOf(main).receiveResult(opened.intent, shadowOf(pvp).getResultCode(), null);
	}

	/** The result's title on the PvP screen. */
	static String title(PvpActivity pvp) {
		// The title is read from the result view, so that view must be shown.
		return text(pvp.resultView, R.id.title);
	}
}
