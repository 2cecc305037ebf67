/*
 * Tests ServerApi with a Recorder delegate. A quick revive must reach onSuccess on the main looper
 * and fill AppBase.player from the reply's extInfo. Replies from the failures set must reach
 * onFailure with their status code.
 */
package com.misaza.modernwar.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.misaza.modernwar.GameTest;
import com.misaza.modernwar.model.PlayerData;
import com.misaza.stub.server.GameServer;

import org.junit.Test;

public class ServerApiTest extends GameTest {

	/** Records what reached it, and on which thread; applies extInfo as the game's delegates do. */
	static class Recorder extends BaseApiDelegate {
		String outcome;
		boolean onMainThread;

		@Override
		public void onSuccess() {
			outcome = "success";
			// The callback compares its own looper with the main looper to prove the reply was
			// posted to the UI thread.
			onMainThread = Looper.myLooper() == Looper.getMainLooper();
			// Applies extInfo to the static AppBase.player. The test replaces that player first,
			// so hp, gold and cash come only from this reply.
			JsonParser.applyPlayerInfo(body.optJSONObject("extInfo"));
		}

		@Override
		public void onFailure() {
			outcome = "failure " + statusCode;
		}
	}

	@Test
	public void replyReachesDelegateOnUiThreadAndFillsPlayer() {
		AppBase.player = new PlayerData();
		final Recorder recorder = new Recorder();
		ServerApi.getInstance().quickRevive(recorder);
		waitFor(() -> recorder.outcome != null);

		assertEquals("success", recorder.outcome);
		assertTrue(recorder.onMainThread);
		assertEquals("POST", GameServer.lastRequest("/player/quickRivive/").method);
		assertEquals(250, AppBase.player.hp);
		assertEquals(37, AppBase.player.gold);
		assertEquals(15800L, AppBase.player.cashCount);
	}

	@Test
	public void errorCodeAndNonJsonRepliesFail() {
		reply("failures");
		final Recorder serverError = new Recorder();
		final Recorder notJson = new Recorder();
		ServerApi.getInstance().getRecord(serverError);
		ServerApi.getInstance().getGloryInfo(notJson);
		// Both calls are in flight at once, and the wait ends only after each recorder has an
		// outcome.
		waitFor(() -> serverError.outcome != null && notJson.outcome != null);

		assertEquals("failure 500", serverError.outcome);
		// A reply that is not JSON gets status 505, apart from the 500 the server sent as an error
		// code.
		assertEquals("failure 505", notJson.outcome);
	}
}
