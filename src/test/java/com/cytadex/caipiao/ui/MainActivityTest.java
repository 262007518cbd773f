/*
 * Drives MainActivity's tabs against the test gateway. It covers the lottery hall with its
 * countdowns and pull-to-refresh, the update prompt, the co-buy, results, news and account tabs,
 * the menu popup, and pressing back to exit. The activity keeps much of its state in statics
 * (LotteryData.lotteries, OpUtil.currentUser, BetCache.lotteryIds, App.activities), and the
 * gateway has a clock offset, so tests clear or restore these around each run. Checks build list
 * rows straight from the adapters and read each started intent through Robolectric's shadow.
 * Asynchronous loads are awaited with waitFor before anything is read from them.
 */
package com.cytadex.caipiao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytadex.caipiao.GatewayTest;
import com.cytadex.caipiao.R;
import com.cytadex.caipiao.account.BetCache;
import com.cytadex.caipiao.account.InfomationFragment;
import com.cytadex.caipiao.account.LotteryData;
import com.cytadex.caipiao.account.WinLotteryFragment;
import com.cytadex.caipiao.account.WithdrawalController;
import com.cytadex.caipiao.fc3d_pl3_pl5_qxc.SelectNumberActivityFC3D;
import com.cytadex.caipiao.model.PrizePool;
import com.cytadex.caipiao.model.TeamStats;
import com.cytadex.caipiao.utils.App;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.MyListView;

import gateway.GatewayServer;
import gateway.Lotteries;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends GatewayTest {

	/**
	 * Set by each test that builds the activity; shown() and row() read from it.
	 */
	MainActivity activity;

	/**
	 * The lottery list and the open-activity list are static, so without clearing they would carry
	 * rows and activities over from the previous test.
	 */
	@Before
	public void reset() {
		OpUtil.currentUser = null;
		LotteryData.lotteries.clear();
		App.activities.clear();
	}

	@After
	public void logout() {
		OpUtil.currentUser = null;
	}

	/**
	 * The hall counts as loaded once its fragment is in the display area and the first lottery has
	 * its result.
	 */
	private MainActivity startAndShowHall() throws Exception {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> shown() instanceof LotteryData && LotteryData.lotteries.get(0).getResult() != null);
		return activity;
	}

	/**
	 * Returns null until a fragment has been placed, as happens while the update dialog waits for
	 * an answer.
	 */
	private Object shown() {
		return activity.getSupportFragmentManager().findFragmentById(R.id.layout_main_display);
	}

	/**
	 * The adapter has one row before the lotteries, so lottery n sits at adapter position n + 1,
	 * and the item clicks below pass the same shifted position. With no view to reuse, the row is
	 * built from the current data.
	 */
	private View row(int position) {
		ListView list = (ListView) activity.findViewById(R.id.hall_list_view);
		return list.getAdapter().getView(position + 1, null, list);
	}

	@Test
	public void startUpShowsTheHallWithEveryLotteryItsIssueAndCountdown() throws Exception {
		startAndShowHall();
		ListView list = (ListView) activity.findViewById(R.id.hall_list_view);
		// One row per lottery icon, plus the leading row.
		assertEquals(OpUtil.lotteryIcons.size() + 1, list.getCount());
		View ssq = row(0);
		assertEquals("5", LotteryData.lotteries.get(0).getName());
		assertTrue(((TextView) ssq.findViewById(R.id.lottery_download_countdown_curcount)).getText().toString().endsWith("期"));
		// The countdown text is filled in by posted work, so the main looper is run before it is
		// read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(((TextView) ssq.findViewById(R.id.lottery_countdown_diff_time)).getText().toString().startsWith("截止: "));
		// Lotteries appear in the order of OpUtil.lotteryIcons' keys, so the index of key "72" is
		// also its index in LotteryData.lotteries.
		int jczq = new java.util.ArrayList<Object>(OpUtil.lotteryIcons.keySet()).indexOf("72");
		// That lottery's matches arrive separately from its issue, so the preview is read only
		// once they exist.
		waitFor(() -> LotteryData.lotteries.get(jczq).getMatches() != null);
		assertTrue(((TextView) row(jczq).findViewById(R.id.lottery_countdown_cube_preview)).getText().toString().startsWith("最近比赛"));
	}

	/**
	 * NATIVE graphics gives bitmaps real pixels, so colour() can tell the placeholder colours
	 * apart.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void hallRowsAndTabsShowTheirPlaceholderColours() throws Exception {
		startAndShowHall();
		int jczq = new java.util.ArrayList<Object>(OpUtil.lotteryIcons.keySet()).indexOf("72");
		assertNotEquals(colour(row(0).findViewById(R.id.lottery_countdown_logo)), colour(row(jczq).findViewById(R.id.lottery_countdown_logo)));
		int hallOn = colour(activity.hallButton);
		// Moving to the home tab passes the selected colour from the hall button to the home
		// button.
		activity.findViewById(R.id.home).performClick();
		assertNotEquals(hallOn, colour(activity.hallButton));
		assertEquals(hallOn, colour(activity.homeButton));
	}

	/**
	 * Reads the top-left pixel, and throws ClassCastException if the background is not a
	 * BitmapDrawable.
	 */
	private static int colour(View view) {
		return ((BitmapDrawable) view.getBackground()).getBitmap().getPixel(0, 0);
	}

	@Test
	public void aRowOpensItsLotterysPickerButAClosedIssueOnlySaysSo() throws Exception {
		startAndShowHall();
		ListView list = (ListView) activity.findViewById(R.id.hall_list_view);
		// Opening a row also sets OpUtil.currentLottery to that row's lottery.
		list.performItemClick(row(0), 1, 1);
		assertEquals(SelectNumberActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals("5", OpUtil.currentLottery.getName());
		int jczq = new java.util.ArrayList<Object>(OpUtil.lotteryIcons.keySet()).indexOf("72");
		waitFor(() -> LotteryData.lotteries.get(jczq).getMatches() != null);
		list.performItemClick(row(jczq), jczq + 1, jczq + 1);
		assertEquals(Select_jczqActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		int fc3d = new java.util.ArrayList<Object>(OpUtil.lotteryIcons.keySet()).indexOf("6");
		waitFor(() -> LotteryData.lotteries.get(fc3d).getPrize() != null);
		list.performItemClick(row(fc3d), fc3d + 1, fc3d + 1);
		// The "6" picker is built from its started intent, to show that the last draw reached it
		// as three spaced digits.
		SelectNumberActivityFC3D picker = Robolectric.buildActivity(SelectNumberActivityFC3D.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		assertTrue(((TextView) picker.findViewById(R.id.drawnum)).getText().toString().matches("\\d \\d \\d"));
		// setBalance holds the issue's closing time in epoch milliseconds. One second in the past
		// closes the issue, so a click only shows a toast and starts nothing.
		LotteryData.lotteries.get(0).setBalance(System.currentTimeMillis() - 1000);
		list.performItemClick(row(0), 1, 1);
		assertEquals("该奖期已结束，请等下一期", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
		File sdcard = new File("/sdcard");
		// /sdcard is created only if it is missing, and in that case removed in finally, so the
		// file system is left as it was found.
		boolean made = !sdcard.exists() && sdcard.mkdir();
		try {
			// The gateway offers a newer version, so the update dialog comes up before any
			// fragment is shown.
			gateway.offeredVersion = "9.9";
			activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			assertNull(shown());
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// The download runs in the background, and the installer intent is started only once
			// it completes.
			waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
			Intent install = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals("application/vnd.android.package-archive", install.getType());
			// The downloaded file must be about 400 bytes, within 20 either way.
			assertEquals(400, new File(install.getData().getPath()).length(), 20);
		} finally {
			// The file and its directory are removed even when an assertion fails.
			new File("/sdcard/updatedemo/UpdateDemoRelease.apk").delete();
			new File("/sdcard/updatedemo").delete();
			if (made)
				sdcard.delete();
		}
	}

	@Test
	public void pullingTheHallDownReloadsIt() throws Exception {
		// Every move is followed by running the main looper.
		pullTheHallDown(false);
	}

	@Test
	public void aDragThatTheListTakesInAtOnceStillPullsTheHallDown() throws Exception {
		// Only the first move is followed by running the main looper; the rest arrive with no
		// posted work run between them.
		pullTheHallDown(true);
	}

	// The list reports its top only once the drag has moved it, so the drag goes on in small steps;
	// atOnce: from then on a busy main thread takes the rest in at once. Each event is recycled once
	// dispatched, as the framework does.
	private void pullTheHallDown(boolean atOnce) throws Exception {
		startAndShowHall();
		// The hall's own staged load ends first, so its end can't reset the header between the drag and the release
		waitForBackgroundTasks();
		MyListView list = (MyListView) activity.findViewById(R.id.hall_list_view);
		PrizePool ssq = LotteryData.lotteries.get(0);
		// Clearing the first lottery's result lets the final wait show that the release really
		// reloaded the data.
		ssq.setResult(null);
		// The drag starts at y = 10.
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// Steps of 20 from y = 20 to y = 1000 give 50 moves. The step at 1020 is past 1000 and
		// becomes the release.
		for (int y = 20; y <= 1020; y += 20) {
			MotionEvent e = MotionEvent.obtain(0, 0, y > 1000 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 10, y, 0);
			list.onTouchEvent(e);
			e.recycle();
			if (!atOnce || y == 20)
				shadowOf(android.os.Looper.getMainLooper()).idle();
		}
		// Waits until the result has been fetched again and the list's refreshState has reached 3.
		waitFor(() -> ssq.getResult() != null && list.refreshState == 3);
	}

	@Test
	public void decliningTheUpdateShowsTheHall() throws Exception {
		gateway.offeredVersion = "9.9";
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Declining skips the download, and the hall is shown.
		waitFor(() -> shown() instanceof LotteryData);
	}

	@Test
	public void aRowWhoseClockEndsFetchesItsNextIssue() throws Exception {
		startAndShowHall();
		PrizePool ssq = LotteryData.lotteries.get(0);
		long now = System.currentTimeMillis();
		// A closing time 900 ms ahead makes the row's clock run out almost at once.
		ssq.setBalance(now + 900);
		ssq.setTotal(now + 900);
		// Building the row starts its countdown. When it ends, the row fetches the next issue,
		// whose later closing time is what the wait looks for.
		row(0);
		waitFor(() -> ssq.getBalance() > now + 900);
	}

	@Test
	public void aHallRowShowsThePoolOfItsLotterysLastDraw() throws Exception {
		// Request "11" places a bet straight on the gateway for the current issue; an error of "0"
		// means the bet was accepted.
		String issue = gateway.lotteries.get("5").current(Lotteries.now()).id;
		assertEquals("0", gateway.dispatch(new GatewayServer.Request("11", "{\"uid\":\"10001\"}", "{\"lotteryId\":\"5\",\"isuseId\":\""
				+ issue + "\",\"multiple\":7,\"share\":1,\"buyShare\":1,\"money\":14,\"betCount\":1,\"lotteryNumber\":"
				+ "[{\"playType\":501,\"lotteryNumber\":\"01 02 03 04 05 06-07\",\"betCount\":1,\"money\":2}]}")).getString("error"));
		// Moving the gateway clock a day ahead makes that issue drawn, so the hall shows the pool
		// from its draw. finally resets the offset so later tests run on real time.
		Lotteries.offsetMillis = 24L * 3600 * 1000;
		try {
			startAndShowHall();
			waitFor(() -> "奖池奖金: 7".equals(((TextView) row(0).findViewById(R.id.lottery_download_countdown_maxcount)).getText().toString()));
		} finally {
			Lotteries.offsetMillis = 0;
		}
	}

	@Test
	public void theHallLogsTheSavedAccountIn() throws Exception {
		// With an account saved, the hall logs it in by itself, with no login screen.
		RuntimeEnvironmentPrefs.save("demo", "123456");
		startAndShowHall();
		waitFor(() -> OpUtil.currentUser != null);
		assertEquals("demo", OpUtil.currentUser.getCode());
	}

	@Test
	public void tabsShowCoBuySchemesDrawResultsNewsAndTheAccount() throws Exception {
		String issue = gateway.lotteries.get("5").current(Lotteries.now()).id;
		// A co-buy scheme with openUsers 8, which the co-buy tab should list under the account
		// "demo".
		GatewayServer.Request bet = new GatewayServer.Request("11", "{\"uid\":\"10001\"}", "{\"lotteryId\":\"5\",\"isuseId\":\""
				+ issue + "\",\"multiple\":10,\"share\":10,\"buyShare\":2,\"openUsers\":8,\"money\":20,\"betCount\":1,\"lotteryNumber\":"
				+ "[{\"playType\":501,\"lotteryNumber\":\"01 02 03 04 05 06-07\",\"betCount\":1,\"money\":2}]}");
		assertEquals("0", gateway.dispatch(bet).getString("error"));
		startAndShowHall();

		activity.findViewById(R.id.home).performClick();
		// The home tab shows the co-buy fragment, whose loaded schemes land in the static
		// BetCache.active.
		waitFor(() -> shown() instanceof BetCache && !BetCache.active.isEmpty());
		assertEquals(8, BetCache.active.get(0).getCorners());
		assertEquals("demo", BetCache.active.get(0).getKit());
		ListView schemes = (ListView) activity.findViewById(R.id.follow_list_view);
		schemes.performItemClick(schemes.getAdapter().getView(0, null, schemes), 0, 0);
		Intent follow = shadowOf(activity).getNextStartedActivity();
		assertEquals(FollowInfoActivity.class.getName(), follow.getComponent().getClassName());
		assertEquals("demo", ((TeamStats) follow.getBundleExtra("bundle").getSerializable("schem")).getKit());
		FollowInfoActivity followInfo = Robolectric.buildActivity(FollowInfoActivity.class, follow).setup().get();
		assertEquals("8%", ((TextView) followInfo.findViewById(R.id.percent_text)).getText().toString());
		activity.findViewById(R.id.follow_filter_button).performClick();
		Dialog filter = ShadowDialog.getLatestDialog();
		View wheel = filter.findViewById(R.id.category_wheel);
		// Dragging the wheel 36 pixels down changes the chosen category. Confirming sets the
		// static filter to "62", which the placed scheme is not in, so the list empties.
		wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
		wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 136, 0));
		wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 136, 0));
		filter.findViewById(R.id.category_confirm).performClick();
		assertEquals("62", BetCache.lotteryIds);
		waitFor(() -> BetCache.active.isEmpty());
		// The filter is static, so it is set back to the full list of lottery ids for the tests
		// that follow.
		BetCache.lotteryIds = "5,39,6,63,64,3,13,74,75,28,62,72,73";

		activity.findViewById(R.id.btn_center).performClick();
		waitFor(() -> shown() instanceof WinLotteryFragment);
		ListView results = (ListView) activity.findViewById(R.id.win_lottery_list_view);
		View first = results.getAdapter().getView(0, null, results);
		assertTrue(((TextView) first.findViewById(R.id.list_item_match_period)).getText().toString().endsWith("期"));
		// A result row passes its lottery id to the activity it starts.
		results.performItemClick(first, 0, 0);
		assertEquals("5", shadowOf(activity).getNextStartedActivity().getStringExtra("lotteryId"));
		int fc3d = new java.util.ArrayList<Object>(OpUtil.lotteryIcons.keySet()).indexOf("6");
		GridView digits = (GridView) results.getAdapter().getView(fc3d, null, results).findViewById(R.id.list_item_match_gridview);
		// The "6" lottery's draw shows as three digits in the row's grid.
		assertEquals(3, digits.getAdapter().getCount());
		// the SFC row's tip colour does not stay on the row that reuses its view
		int sfc = new java.util.ArrayList<Object>(OpUtil.lotteryIcons.keySet()).indexOf("74");
		View row = results.getAdapter().getView(sfc, null, results);
		TextView content = (TextView) row.findViewById(R.id.list_item_match_content);
		assertEquals(activity.getResources().getColor(R.color.rx9_tip), content.getCurrentTextColor());
		results.getAdapter().getView(0, row, results);
		assertEquals(((TextView) first.findViewById(R.id.list_item_match_content)).getCurrentTextColor(), content.getCurrentTextColor());

		activity.findViewById(R.id.more).performClick();
		waitFor(() -> shown() instanceof InfomationFragment
				&& ((ListView) activity.findViewById(R.id.information_list_view)).getAdapter().getCount() > 0);
		ListView news = (ListView) activity.findViewById(R.id.information_list_view);
		news.performItemClick(news.getAdapter().getView(0, null, news), 0, 0);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(Information_Detail.class.getName(), detail.getComponent().getClassName());
		assertTrue(detail.getLongExtra("noticeId", 0) > 0);

		activity.findViewById(R.id.zoushi).performClick();
		// With no user, the zoushi button starts the login screen instead of the account centre.
		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		RuntimeEnvironmentPrefs.save("demo", "123456");
		// Logs in from the saved account without a login screen, so the next tab click reaches the
		// account centre.
		OpUtil.login(activity);
		activity.findViewById(R.id.btn_zoushi).performClick();
		waitFor(() -> shown() instanceof WithdrawalController);
		// The balance already reflects the co-buy placed at the start of the test.
		assertEquals("996.00", ((TextView) activity.findViewById(R.id.center_balance)).getText().toString());
		activity.findViewById(R.id.center_winning).performClick();
		Intent won = shadowOf(activity).getNextStartedActivity();
		assertEquals(MyAllLotteryActivity.class.getName(), won.getComponent().getClassName());
		// The winning entry opens the order screen on index 2, the page that
		// MyAllLotteryActivityTest reads for drawn winning orders.
		assertEquals(2, won.getIntExtra("index", 0));
		activity.findViewById(R.id.center_recharge).performClick();
		assertEquals(RechargeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.center_funds).performClick();
		assertEquals(FundsInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.center_withdrawal).performClick();
		assertEquals(WithdrawalActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.center_account_information).performClick();
		assertEquals(AccountInformationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theMenuOpensAboutSettingsAndSwitchAccountAndExits() throws Exception {
		startAndShowHall();
		// Calling onMenuOpened directly is enough to show the popup menu.
		activity.onMenuOpened(0, null);
		assertTrue(activity.menuPopup.isShowing());
		View menu = activity.menuPopup.getContentView();
		menu.findViewById(R.id.txt_more_about).performClick();
		assertEquals(SettingAbout.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		menu.findViewById(R.id.txt_more_setting).performClick();
		assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Switching account starts the login screen in "genggai" mode and closes the popup.
		menu.findViewById(R.id.txt_more_switch).performClick();
		Intent login = shadowOf(activity).getNextStartedActivity();
		assertEquals("genggai", login.getStringExtra("loginType"));
		assertFalse(activity.menuPopup.isShowing());

		// The popup reopens with the same content view, so menu still holds its items.
		activity.onMenuOpened(0, null);
		menu.findViewById(R.id.txt_more_friends).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The exit runs through posted work, so the looper is run before the check.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backTwiceWithinTwoSecondsExits() throws Exception {
		startAndShowHall();
		// The first press only shows a toast and keeps the activity open.
		pressBack();
		assertEquals("再按一次  退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// No clock time passes between the two presses, so the second one falls inside the
		// two-second window and finishes the activity.
		pressBack();
		assertTrue(activity.isFinishing());
	}

	private void pressBack() {
		// Sends the down-and-up pair that the framework delivers for a single press.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}
}
