/*
 * Checks the funds statement screen against money movements recorded in the gateway store. login
 * signs the demo account in through saved preferences and OpUtil.login, then records one recharge
 * of 200.5 and 24 charges of 2, so each test starts with 25 movements. FundsInfoActivity loads
 * pages of 20, newest first, and adds a page when the list settles at its footer. It also filters
 * by tab and reloads for the date chosen in DatePickerDialog.
 */
package com.cytadex.caipiao.ui;

import static com.cytadex.caipiao.ui.AccountBindingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AbsListView;

import com.cytadex.caipiao.GatewayTest;
import com.cytadex.caipiao.R;
import com.cytadex.caipiao.model.Wager;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.DatePickerDialog;

import gateway.Store;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

// Issue 7: the funds statement of the account's movements in the gateway replacement
@RunWith(RobolectricTestRunner.class)
public class FundsInfoTest extends GatewayTest {
	/**
	 * This is the account the movements are recorded against; login sets it.
	 */
	Store.Account demo;

	@Before
	public void login() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("app_user", 0).edit().putString("name", "demo").putString("pass", "123456")
				.putBoolean("isLogin", true).commit();
		OpUtil.login(app);
		demo = gateway.store.byName("demo");
		gateway.store.move(demo, "recharge", 200.5, "充值卡 CZ100001");
		for (int i = 0; i < 24; i++) {
			gateway.store.move(demo, "bet", -2, "投注 " + i);
		}
	}

	@Test
	public void statementShowsTheMonthPagesOfTwentyTotalsAndTabs() throws Exception {
		FundsInfoActivity a = Robolectric.setupActivity(FundsInfoActivity.class);
		waitFor(() -> a.items.size() == 20);
		assertEquals(-2, ((Wager) a.items.get(0)).getAmount(), 0.001);
		assertEquals("200.5", text(a, R.id.first_stat_text));
		// The second total is the 24 charges of 2, which is 48.0. The third is 1000 + 200.5 - 48 =
		// 1152.5.
		assertEquals("48.0", text(a, R.id.second_stat_text));
		assertEquals("1152.5", text(a, R.id.third_stat_text));
		// First visible 2 plus 20 visible reaches the total of 22, the footer, so the idle state
		// loads the next page.
		a.onScroll(a.listView, 2, 20, 22);
		a.onScrollStateChanged(a.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor(() -> a.items.size() == 25);
		// Page two holds the other 5 movements, and the last, oldest item is the recharge.
		assertEquals(200.5, ((Wager) a.items.get(24)).getAmount(), 0.001);

		// The second tab lists only recharges, here the single one.
		a.findViewById(R.id.tab_second).performClick();
		waitFor(() -> a.items.size() == 1);
		assertEquals("充值卡 CZ100001", ((Wager) a.items.get(0)).getSelection());
	}

	@Test
	public void settlingTwiceAtTheFooterLoadsPageTwoOnceAndANewDateStartsAtPageOne() throws Exception {
		// 20 more charges make 45 movements, enough for a third page.
		for (int i = 0; i < 20; i++) {
			gateway.store.move(demo, "bet", -2, "追号 " + i);
		}
		FundsInfoActivity a = Robolectric.setupActivity(FundsInfoActivity.class);
		waitFor(() -> a.items.size() == 20);
		String newest = ((Wager) a.items.get(0)).getSelection();
		a.onScroll(a.listView, 2, 20, 22);
		a.onScrollStateChanged(a.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// A second idle event while page two loads must not load it again. Waiting for background
		// tasks lets any extra load land before the size is checked at 40.
		a.onScrollStateChanged(a.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor(() -> a.items.size() >= 40);
		waitForBackgroundTasks();
		assertEquals(40, a.items.size());
		a.findViewById(R.id.pick_day_button).performClick();
		// Confirming a date starts again from page one, so the first item is the newest movement
		// once more.
		ShadowDialog.getLatestDialog().findViewById(R.id.fund_date_ok).performClick();
		waitFor(() -> !a.items.isEmpty());
		assertEquals(newest, ((Wager) a.items.get(0)).getSelection());
	}

	@Test
	public void pickingLastYearOnTheWheelReloadsThatMonth() throws Exception {
		FundsInfoActivity a = Robolectric.setupActivity(FundsInfoActivity.class);
		waitFor(() -> a.items.size() == 20);
		a.findViewById(R.id.pick_day_button).performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		android.view.View wheel = dialog.findViewById(R.id.fund_year_wheel);
		long t = SystemClock.uptimeMillis();
		// Dragging the year wheel 40 pixels down moves it to the previous year.
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 50, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 90, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 90, 0));
		dialog.findViewById(R.id.fund_date_ok).performClick();
		Calendar now = Calendar.getInstance();
		int lastYear = now.get(Calendar.YEAR) - 1;
		assertEquals(lastYear + "年" + (now.get(Calendar.MONTH) + 1) + "月", text(a, R.id.get_date_text));
		// No movement was recorded last year, so the first total reads 0.0 and the list stays
		// empty.
		waitFor(() -> "0.0".equals(text(a, R.id.first_stat_text)));
		assertTrue(a.items.isEmpty());
	}
}
