/*
 * Drives the two fourteen-row football pickers, Buy_SFC_Activity and Buy_RX9_Activit, under
 * Robolectric against the gateway inherited from GatewayTest. openHallRow seeds a lottery into the
 * static LotteryData and OpUtil state. Rows are then picked by clicking buttons on adapter views,
 * and the return button hands the picks to a bet screen. The pay button plus the dialog's positive
 * button files a scheme, which the tests read back from gateway.store. Because OpUtil and
 * LotteryData are static, logIn runs before and forget after every test, so one test's user and
 * lotteries don't reach the next.
 */
package com.cytadex.caipiao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cytadex.caipiao.GatewayTest;
import com.cytadex.caipiao.R;
import com.cytadex.caipiao.account.LotteryData;
import com.cytadex.caipiao.model.PrizePool;
import com.cytadex.caipiao.ui.adapter.Rx9Adapter;
import com.cytadex.caipiao.ui.adapter.SfcAdapter;
import com.cytadex.caipiao.utils.OpUtil;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SfcRx9Test extends GatewayTest {

	/**
	 * Application context used both for the user preferences and for the OpUtil calls below.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	// The hall row of a lottery as the hall fills it (opt 10), opened as the row click does
	private void openHallRow(String lotteryId) {
		// The same pool goes into the static lottery list and into currentLottery, so lookups
		// through either reach one object.
		PrizePool pool = new PrizePool();
		pool.setName(lotteryId);
		LotteryData.lotteries.add(pool);
		OpUtil.refreshIsuseInfo(lotteryId, context);
		OpUtil.currentLottery = pool;
		// A new record list and a zero bet count drop tickets left over from an earlier test. The
		// pay checks below wait for this list to become empty.
		OpUtil.recordList = new ArrayList();
		OpUtil.betCount = 0;
	}

	@Before
	public void logIn() {
		// commit() rather than apply() writes the user flags synchronously, so they are stored
		// before OpUtil.login is called.
		context.getSharedPreferences("app_user", 0).edit().putBoolean("isLogin", true)
				.putString("name", "demo").putString("pass", "123456").commit();
		OpUtil.login(context);
	}

	@After
	public void forget() {
		// Clearing the static list keeps openHallRow's add from stacking pools across tests.
		// Clearing the user means no test inherits the previous one.
		LotteryData.lotteries.clear();
		OpUtil.currentUser = null;
	}

	private void pick(ListView list, int row, int button) {
		// Inflates a new row view with no convertView and clicks its button directly. The pick
		// therefore doesn't depend on the ListView having laid out or scrolled to that row.
		list.getAdapter().getView(row, null, list).findViewById(button).performClick();
	}

	private Activity next(Activity from) {
		// getNextStartedActivity consumes the intent, so a second call sees the one after it. If
		// nothing was started, the intent is null and the test fails with an exception.
		Intent intent = shadowOf(from).getNextStartedActivity();
		return (Activity) Robolectric.buildActivity(classOf(intent), intent).setup().get();
	}

	private Class<? extends Activity> classOf(Intent intent) {
		try {
			// The cast is unchecked. A class that can't be loaded is rethrown as an
			// AssertionError, so it counts as a test failure.
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	private void pay(Activity bet) {
		// The confirmation dialog exists only after the pay click, so getLatestDialog must come
		// second. Its positive button accepts the bet.
		bet.findViewById(R.id.pay).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void sfcPicked14RowsAndPaid() throws Exception {
		openHallRow("74");
		final Buy_SFC_Activity buy = Robolectric.buildActivity(Buy_SFC_Activity.class).setup().get();
		final ListView list = (ListView) buy.findViewById(R.id.listView);
		// Rows arrive asynchronously from the gateway. Waiting until all 14 are in the adapter
		// keeps the row indexes used below valid.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 14);
		// Pressing return with nothing picked must start no bet screen.
		buy.findViewById(R.id.returnbutton).performClick();
		assertEquals(null, shadowOf(buy).getNextStartedActivity());
		for (int row = 0; row < 14; row++) {
			pick(list, row, R.id.list_item_sfc_select_buttonThree);
		}
		// Row 0 now holds two choices and the other 13 rows one each, so 2 × 1^13 = 2 bets, the 2
		// shown in lb_amount.
		pick(list, 0, R.id.list_item_sfc_select_buttonOne);
		assertEquals("2", ((TextView) buy.findViewById(R.id.lb_amount)).getText().toString());
		buy.findViewById(R.id.returnbutton).performClick();
		Intent intent = shadowOf(buy).getNextStartedActivity();
		ActivityController<Bet_SFC_Activity> controller = Robolectric.buildActivity(Bet_SFC_Activity.class, intent).setup();
		// The pause and resume cycle checks that the bet count still shows after onResume runs a
		// second time.
		controller.pause().resume();
		final Activity bet = controller.get();
		assertEquals("2注", ((TextView) bet.findViewById(R.id.bzs)).getText().toString());
		pay(bet);
		// The record list emptying marks the end of the asynchronous pay, before the result screen
		// is looked for.
		waitFor(() -> OpUtil.recordList.isEmpty());
		assertEquals(BuyResultActivity.class.getName(), shadowOf(bet).getNextStartedActivity().getComponent().getClassName());
		// Row 0 carries both its picks joined as 31, and each other row its single 3, all
		// comma-separated.
		assertEquals("31,3,3,3,3,3,3,3,3,3,3,3,3,3",
				gateway.store.schemes.get(0).getJSONArray("lotteryNumber").getJSONObject(0).getString("lotteryNumber"));
		// Two bets take 4 from the account's 1000, which is 2 per bet.
		assertEquals(1000 - 4, gateway.store.byUid("10001").balance, 0.001);
	}

	@Test
	public void rx9PicksAtMost9RowsAndPays() throws Exception {
		openHallRow("75");
		final Buy_RX9_Activit buy = Robolectric.buildActivity(Buy_RX9_Activit.class).setup().get();
		final ListView list = (ListView) buy.findViewById(R.id.listView);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 14);
		// One pick on each of rows 0 to 8 fills the nine rows this play allows.
		for (int row = 0; row < 9; row++) {
			pick(list, row, R.id.list_item_sfc_select_buttonZero);
		}
		pick(list, 8, R.id.list_item_sfc_select_buttonOne);
		// With nine rows in use, row 9's buttons are disabled, so a tenth row can't be added.
		assertTrue(!list.getAdapter().getView(9, null, list).findViewById(R.id.list_item_sfc_select_buttonZero).isEnabled());
		assertEquals("2", ((TextView) buy.findViewById(R.id.lb_amount)).getText().toString());
		buy.findViewById(R.id.returnbutton).performClick();
		final Activity bet = next(buy);
		assertEquals("2注", ((TextView) bet.findViewById(R.id.bzs)).getText().toString());
		payAnsweredWithoutError(() -> pay(bet));
		pay(bet);
		waitFor(() -> OpUtil.recordList.isEmpty());
		// Rows 0 to 7 show their single 0 and row 8 both picks as 01. The five unpicked rows show
		// a dash, giving again 2 × 1^8 = 2 bets.
		assertEquals("0,0,0,0,0,0,0,0,01,-,-,-,-,-",
				gateway.store.schemes.get(0).getJSONArray("lotteryNumber").getJSONObject(0).getString("lotteryNumber"));
	}

	@Test
	public void payingNeedsLoginAndBalance() throws Exception {
		openHallRow("74");
		final Buy_SFC_Activity buy = Robolectric.buildActivity(Buy_SFC_Activity.class).setup().get();
		final ListView list = (ListView) buy.findViewById(R.id.listView);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 14);
		for (int row = 0; row < 14; row++) {
			// One choice on each of the 14 rows is a single bet, costing 2.
			pick(list, row, R.id.list_item_sfc_select_buttonZero);
		}
		buy.findViewById(R.id.returnbutton).performClick();
		final Activity bet = next(buy);
		// With no current user, paying opens LoginActivity instead of filing a scheme.
		OpUtil.currentUser = null;
		pay(bet);
		waitFor(() -> shadowOf(bet).peekNextStartedActivity() != null);
		assertEquals(LoginActivity.class.getName(), shadowOf(bet).getNextStartedActivity().getComponent().getClassName());
		// logIn is called directly to restore the user for the same bet screen.
		logIn();
		payAnsweredWithoutError(() -> pay(bet));
		// A balance of 1 can't cover the 2-yuan bet. The recharge intent then asks for 2, the
		// whole charge rather than the 1 missing.
		gateway.store.byUid("10001").balance = 1;
		pay(bet);
		waitFor(() -> shadowOf(bet).peekNextStartedActivity() != null);
		Intent recharge = shadowOf(bet).getNextStartedActivity();
		assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
		assertEquals(2L, recharge.getLongExtra("money", 0));
		// The refused ticket stays in the record list.
		assertEquals(1, OpUtil.recordList.size());
	}
}
