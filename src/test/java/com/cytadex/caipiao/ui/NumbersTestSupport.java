/*
 * Gives the number-lottery tests their common steps on top of the gateway GatewayTest provides.
 * login puts the account in the app_user preferences and then logs in. openLottery or fromHall
 * makes one lottery current. nextStarted and follow carry the Intent an activity started into the
 * next screen, and confirmDialog answers the pay prompt. Every helper works on static state in
 * OpUtil and LotteryData, so each resets what it relies on instead of trusting an earlier test.
 * balance and lastScheme read the gateway's store, so a test can check what was recorded after a
 * payment.
 */
package com.cytadex.caipiao.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.cytadex.caipiao.GatewayTest;
import com.cytadex.caipiao.R;
import com.cytadex.caipiao.account.LotteryData;
import com.cytadex.caipiao.model.LotteryResult;
import com.cytadex.caipiao.model.PrizePool;
import com.cytadex.caipiao.utils.OpUtil;

import java.util.ArrayList;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

// Shared steps of the number-lottery tests: log in, open a lottery as the hall does, pay
public abstract class NumbersTestSupport extends GatewayTest {

	protected final Context context = RuntimeEnvironment.getApplication();

	/**
	 * OpUtil.login is given only the context, so the account it uses comes from these preferences.
	 * They are written first, with a synchronous commit, so nothing is still pending when it runs.
	 */
	protected void login() {
		context.getSharedPreferences("app_user", 0).edit().putBoolean("isLogin", true)
				.putString("name", "demo").putString("pass", "123456").commit();
		OpUtil.login(context);
	}

	/**
	 * Makes id the only lottery in LotteryData and the current one, with an empty record list and
	 * a bet count of zero, so a picker opened next starts with nothing selected.
	 */
	protected PrizePool openLottery(String id) {
		PrizePool pool = new PrizePool();
		pool.setName(id);
		LotteryData.lotteries.clear();
		LotteryData.lotteries.add(pool);
		OpUtil.refreshIsuseInfo(id, context);
		OpUtil.currentLottery = pool;
		OpUtil.recordList = new ArrayList<LotteryResult>();
		OpUtil.betCount = 0;
		return pool;
	}

	// A fresh start of the app: waits for the hall and taps the lottery's row
	protected Intent fromHall(String id) throws Exception {
		// Clears the picks and the lottery list first, so the wait below can only succeed once the
		// hall launched here has loaded its own data.
		OpUtil.recordList = null;
		OpUtil.betCount = 0;
		LotteryData.lotteries.clear();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> !LotteryData.lotteries.isEmpty() && LotteryData.lotteries.get(0).getResult() != null);
		ListView hall = (ListView) main.findViewById(R.id.hall_list_view);
		// The row is the id's position in the lotteryIcons key order plus one: if "5" is the third
		// key, index 2 gives row 3. An id that isn't a key gives indexOf -1 and so row 0.
		int row = 1 + new ArrayList<Object>(OpUtil.lotteryIcons.keySet()).indexOf(id);
		hall.performItemClick(hall.getAdapter().getView(row, null, hall), row, row);
		return nextStarted(main);
	}

	/**
	 * Robolectric removes the Intent it returns from the activity's queue, so each call yields the
	 * next start, or null when none is left.
	 */
	protected static Intent nextStarted(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	protected static <T extends Activity> T follow(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Throws if the latest dialog isn't an AlertDialog. Idling the main looper afterwards runs
	 * what the click posted before the caller checks the result.
	 */
	protected static void confirmDialog() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The balance held in the gateway's store for the demo account, not the figure the app shows.
	 */
	protected double balance() {
		return gateway.store.byName("demo").balance;
	}

	protected JSONObject lastScheme() {
		return gateway.store.schemes.get(gateway.store.schemes.size() - 1);
	}

	/**
	 * The one-slot array lets the lambda keep the Intent it pulled. nextStarted removes the Intent
	 * from the queue, so testing for non-null and then calling again would lose it.
	 */
	protected Intent awaitStarted(Activity a) throws Exception {
		final Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = nextStarted(a)) != null);
		return started[0];
	}
}
