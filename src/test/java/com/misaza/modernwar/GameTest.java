package com.misaza.modernwar;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.misaza.stub.server.GameServer;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the app under Robolectric against the stand-in game server. Each test starts with the
 * default replies; reply(name) points the server at a folder of src/test/resources/server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

	@BeforeClass
	public static void startServer() {
		GameServer.start();
	}

	@Before
	public void resetServer() {
		GameServer.setDataDir(null);
		GameServer.clearRequests();
	}

	protected static void reply(String folder) {
		GameServer.setDataDir(new File("src/test/resources/server/" + folder));
	}

	/** Runs the main looper until the condition holds, failing after ten seconds. */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			shadowOf(Looper.getMainLooper()).idle();
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
