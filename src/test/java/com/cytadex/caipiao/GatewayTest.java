package com.cytadex.caipiao;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import gateway.GatewayServer;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;

// Starts the gateway replacement for a test and points the app at it through gateway.url
public abstract class GatewayTest {

	protected GatewayServer gateway;

	@Before
	public void startGateway() throws Exception {
		gateway = GatewayServer.start(0);
		System.setProperty("gateway.url", gateway.url());
	}

	@After
	public void stopGateway() {
		gateway.stop();
		System.clearProperty("gateway.url");
	}

	// Runs the main looper until the condition holds (background tasks finish on their own threads)
	protected void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}
}
