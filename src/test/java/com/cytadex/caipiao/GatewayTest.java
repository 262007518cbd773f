/*
 * Shared base for gateway-backed tests; its waiting helpers idle the Robolectric main looper again
 * and again while AsyncTask work runs on real threads, polling a condition until it holds or 30
 * seconds pass. Port 0 lets each test's server take a free port.
 */
package com.cytadex.caipiao;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import gateway.GatewayServer;

import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

// Starts the gateway replacement for a test and points the app at it through gateway.url
public abstract class GatewayTest {

	protected GatewayServer gateway;

	@Before
	public void startGateway() throws Exception {
		gateway = GatewayServer.start(0);
		System.setProperty("gateway.url", gateway.url());
	}

	@After
	public void stopGateway() throws Exception {
		// The app's background tasks finish against this gateway first, so none answers into the next test
		waitForBackgroundTasks();
		gateway.stop();
		System.clearProperty("gateway.url");
	}

	// Runs the main looper until no background task is running or queued, nor started by a result it posted
	protected void waitForBackgroundTasks() throws Exception {
		// The cast relies on AsyncTask's pool being a ThreadPoolExecutor, so its active count and
		// queue can be read.
		ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idle();
			return tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty();
		});
	}

	// Pays once while the gateway answers bets (opt 11) without their error field; waits for the screen's failure toast
	protected void payAnsweredWithoutError(Runnable pay) throws Exception {
		GatewayServer.Op bet = gateway.ops.get("11");
		// The current handler is saved first and registered again once the toast appears, so the
		// caller's next pay reaches it.
		gateway.register("11", r -> new JSONObject().put("msg", ""));
		// Counting toasts before paying means only a new toast ends the wait, not one already
		// shown.
		int toasts = ShadowToast.shownToastCount();
		pay.run();
		waitFor(() -> ShadowToast.shownToastCount() > toasts);
		gateway.register("11", bet);
	}

	// Runs the main looper until the condition holds (background tasks finish on their own threads)
	protected void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			// The sleep gives worker threads time to post their results between looper runs.
			Thread.sleep(20);
		}
	}
}
