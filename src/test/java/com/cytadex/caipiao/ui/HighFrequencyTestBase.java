/*
 * Sets up a logged-in session and a selected high-frequency lottery for picker tests, and gives
 * them the helpers they share to drive the screens. @Before writes the demo login and empties
 * OpUtil's static ticket state. openLottery then copies what a hall row click leaves, optionally
 * after endCurrentIssueIn has shifted the gateway's static clock offset, which @After puts back to
 * zero. The remaining helpers advance real and looper time together, hold the gateway's op "10"
 * behind a latch, add an accelerometer and feed it readings, tap grid cells, follow started
 * activities and confirm dialogs.
 */
package com.cytadex.caipiao.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.GridView;

import com.cytadex.caipiao.GatewayTest;
import com.cytadex.caipiao.account.LotteryData;
import com.cytadex.caipiao.model.LotteryResult;
import com.cytadex.caipiao.model.PrizePool;
import com.cytadex.caipiao.utils.OpUtil;

import gateway.GatewayServer;
import gateway.Lotteries;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;

// The hall's state for a high-frequency picker: logged-in demo user and the lottery as the hall row sets it
public abstract class HighFrequencyTestBase extends GatewayTest {

	protected final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void loginAndClearTickets() {
		// The preferences are written with commit, which is synchronous, so they are stored before
		// OpUtil.login is called.
		context.getSharedPreferences("app_user", 0).edit().putBoolean("isLogin", true)
				.putString("name", "demo").putString("pass", "123456").commit();
		OpUtil.login(context);
		// These OpUtil fields are static, so a ticket list, bet count or sale flag left by an
		// earlier test would otherwise carry into this one.
		OpUtil.recordList = new ArrayList<LotteryResult>();
		OpUtil.betCount = 0;
		OpUtil.issueOnSale = true;
	}

	/** What the hall row click leaves behind: the lottery's issue info loaded and set current. */
	protected PrizePool openLottery(String id) {
		// A non-zero offset means the test has already placed the clock with endCurrentIssueIn,
		// and that setting is kept; otherwise the sale gets five minutes, 5 * 60000 ms.
		if (Lotteries.offsetMillis == 0) {
			// Minutes left on the issue on sale, so a bet paid within the test is for that issue.
			endCurrentIssueIn(id, 5 * 60000);
		}
		PrizePool lottery = new PrizePool();
		lottery.setName(id);
		// The list is emptied first, so it holds only the new PrizePool when its issue info is
		// refreshed.
		LotteryData.lotteries.clear();
		LotteryData.lotteries.add(lottery);
		OpUtil.refreshIsuseInfo(id, context);
		OpUtil.currentLottery = lottery;
		return lottery;
	}

	/** Moves the replacement's clock so the lottery's issue on sale closes in millis. */
	protected void endCurrentIssueIn(String id, long millis) {
		// Zeroed first so the issue looked up is the one on sale by the real clock, not by an
		// offset left from an earlier call.
		Lotteries.offsetMillis = 0;
		// The offset below makes wall time plus offset equal the chosen issue's end minus millis:
		// with an end 20 minutes from now and millis 300000, the offset is 15 minutes, which
		// leaves five minutes of sale.
		Lotteries.Issue issue = gateway.lotteries.get(id).current(Lotteries.now());
		// The day's last issue is followed by a night without sales, so its successor is taken.
		Lotteries.offsetMillis = (issue.seq == 84 ? issue.next() : issue).end - millis - System.currentTimeMillis();
	}

	@After
	public void resetClock() {
		// The offset is static and openLottery treats zero as unset, so a leftover value would
		// shift later tests' clocks and stop their openLottery from placing it.
		Lotteries.offsetMillis = 0;
	}

	/** Lets real and looper time pass together, so countdown clocks tick and background tasks land. */
	protected void tickUntil(Callable<Boolean> condition) throws Exception {
		// The main looper is advanced by exactly the wall time since the previous step. The
		// condition is checked before any wait, so a condition that is already true returns at
		// once, and 30 s of real time without it fails the test.
		long last = System.currentTimeMillis();
		long end = last + 30000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(50);
			long now = System.currentTimeMillis();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
			last = now;
		}
	}

	/** Holds the issue loads (opt 10) until the returned latch is counted down, so a closed sale stays closed meanwhile. */
	protected CountDownLatch holdIssueLoads() {
		CountDownLatch release = new CountDownLatch(1);
		// The existing handler is captured before re-registering, so the wrapper forwards to it
		// instead of calling itself. Each load waits at most 30 seconds even if the latch is never
		// released, and the result of await is ignored.
		GatewayServer.Op issues = gateway.ops.get("10");
		gateway.register("10", r -> {
			release.await(30, TimeUnit.SECONDS);
			return issues.handle(r);
		});
		return release;
	}

	/** Opens a picker whose device has an accelerometer, as the hall row click does. */
	protected <T extends Activity> ActivityController<T> openWithAccelerometer(Class<T> type) {
		// The accelerometer is added between create and start, so it exists when start and resume
		// run; a lookup made during onCreate would not find it.
		ActivityController<T> c = Robolectric.buildActivity(type).create();
		shadowOf((SensorManager) c.get().getSystemService(Context.SENSOR_SERVICE))
				.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		return c.start().resume().visible();
	}

	/** Two accelerometer readings 0.8 s apart, strong enough for the pickers' shake. */
	protected static void shake(Activity a) throws Exception {
		SensorManager manager = (SensorManager) a.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// The first reading is all zeros and the second is 30 on every axis, with real time
		// passing between them; both use the default accelerometer, so one must have been added,
		// as openWithAccelerometer does.
		shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[3]).build());
		Thread.sleep(800);
		shadowOf(manager).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] { 30, 30, 30 }).build());
	}

	/**
	 * A fresh cell view is built for the position with nothing to recycle and clicked through the
	 * grid, with the position also passed as the item id.
	 */
	protected static void tap(GridView grid, int position) {
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
	}

	/**
	 * Consumes the next started intent and fails unless it targets type, reporting what was
	 * started, or null when nothing was; the target is then built with that intent and set up.
	 */
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
			throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent);
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * The latest dialog must be an AlertDialog for the cast; idling afterwards lets work posted by
	 * the click run before the caller asserts.
	 */
	protected static void confirmDialog() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
