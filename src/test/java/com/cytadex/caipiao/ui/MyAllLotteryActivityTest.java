/*
 * Checks the order-history pages against bets placed directly on the test gateway through the
 * RecordsTestBase helpers. The pages are index 0 all orders, 1 chases, 2 won, 3 awaiting a draw
 * and 4 joined co-buys. Each test logs in and places bets with bet(). Some then move the gateway
 * clock forward with Lotteries.offsetMillis so issues are drawn and settled. Each test then opens
 * a page and reads the scheme that a row's detail intent carries. Outer list rows each hold an
 * inner list (listView1) of orders, and a page counts as loaded once its footer view is gone.
 */
package com.cytadex.caipiao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.model.TeamStats;
import com.cytadex.caipiao.utils.OpUtil;

import gateway.GatewayServer;
import gateway.Lotteries;
import gateway.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyAllLotteryActivityTest extends RecordsTestBase {

	/**
	 * Builds the screen on the given page, then waits until that page's list has rows and no
	 * footer view is left, so its first load has ended.
	 */
	private ListView open(int index) throws Exception {
		Intent intent = new Intent(context, MyAllLotteryActivity.class).putExtra("index", index);
		MyAllLotteryActivity a = Robolectric.buildActivity(MyAllLotteryActivity.class, intent).setup().get();
		ListView list = (ListView) a.pages.get(index).findViewById(R.id.account_detail_list);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0 && list.getFooterViewsCount() == 0);
		return list;
	}

	@Test
	public void allOrdersListTheBetAndARowOpensItsDetail() throws Exception {
		login();
		// bet's last two arguments are a chase's issue count and money. 0, 0 places a plain order,
		// while 3, 6 later makes a three-issue chase costing 6, as its detail shows "3期" and
		// "6.0元".
		bet("10001", "5", 501, "01 02 03 04 05 06-07", 1, 1, 1, 0, 0);
		ListView list = open(0);
		assertEquals(1, list.getAdapter().getCount());
		Intent detail = clickFirstOrder(list);
		assertEquals(MyCommonLotteryInfo.class.getName(), detail.getComponent().getClassName());
		TeamStats scheme = (TeamStats) detail.getSerializableExtra("scheme");
		assertEquals("01 02 03 04 05 06-07", scheme.getShortName());
		assertEquals("双色球", scheme.getCoach());
		assertEquals("False", scheme.getRecentForm());
	}

	// The order rows the list shows
	private int shown(ListView list) {
		int n = 0;
		// Each outer row holds an inner list of orders, so the inner counts are added up. Footer
		// rows come after the data rows and are left out.
		for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
			n += ((ListView) list.getAdapter().getView(i, null, list).findViewById(R.id.listView1)).getAdapter().getCount();
		}
		return n;
	}

	@Test
	public void chaseRowOpensTheChaseDetail() throws Exception {
		login();
		bet("10001", "39", 3901, "01 02 03 04 05-01 02", 1, 1, 1, 0, 0);
		// flag is a RecordsTestBase field that bet() reads. With it set, the chase carries the
		// stop rule that its detail screen shows below.
		flag = 1;
		bet("10001", "39", 3901, "01 02 03 04 05-01 02", 1, 1, 1, 3, 6);
		Intent detail = clickFirstOrder(open(1));
		assertEquals(MyFollowLotteryInfo.class.getName(), detail.getComponent().getClassName());
		assertEquals(3, ((TeamStats) detail.getSerializableExtra("scheme")).getPlayed());
		// the same chase from the all-orders list; the plain order's row, reused for it, drops its issue
		ListView orders = open(0);
		ListView rows = (ListView) orders.getAdapter().getView(0, null, orders).findViewById(R.id.listView1);
		View row = rows.getAdapter().getView(1, null, rows);
		assertEquals(View.VISIBLE, row.findViewById(R.id.lottery_download_current_issue).getVisibility());
		assertEquals(View.GONE, rows.getAdapter().getView(0, row, rows).findViewById(R.id.lottery_download_current_issue).getVisibility());
		MyFollowLotteryInfo all = Robolectric.buildActivity(MyFollowLotteryInfo.class, clickFirstOrder(orders)).setup().get();
		assertEquals("3期", ((TextView) all.findViewById(R.id.follow_info_count)).getText().toString());
		assertEquals("6.0元", ((TextView) all.findViewById(R.id.follow_info_money)).getText().toString());
		assertEquals("中奖1.0元后停止", ((TextView) all.findViewById(R.id.follow_info_stop)).getText().toString());
	}

	@Test
	public void stoppingAtTheEndAgainWhileAPageLoadsStillLetsTheLaterPagesLoad() throws Exception {
		login();
		// 41 chases fill two full pages of 20 and a third page with a single row.
		for (int i = 0; i < 41; i++) {
			bet("10001", "39", 3901, "01 02 03 04 05-01 02", 1, 1, 1, 3, 6);
		}
		Intent intent = new Intent(context, MyAllLotteryActivity.class).putExtra("index", 1);
		MyAllLotteryActivity a = Robolectric.buildActivity(MyAllLotteryActivity.class, intent).setup().get();
		ListView list = (ListView) a.pages.get(1).findViewById(R.id.account_detail_list);
		// Each loaded count leads to the next page: 20, then 40, then all 41.
		for (int count : new int[] { 20, 40, 41 }) {
			waitFor(() -> shown(list) == count);
			// the footer comes into view and the list stops there twice before the next page is in
			a.followLoader.onScroll(list, 0, list.getCount(), list.getCount());
			a.followLoader.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
			a.followLoader.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		}
	}

	@Test
	public void aChaseSettlesEachOfItsIssuesAsItIsDrawn() throws Exception {
		login();
		// every blue ball: each issue wins at least the sixth prize
		bet("10001", "5", 501, "01 02 03 04 05 06-01 02 03 04 05 06 07 08 09 10 11 12 13 14 15 16", 16, 1, 1, 3, 96);
		// 16 blue balls make 16 bets of 2, which is 32 per issue and 96 over the three issues. One
		// day ahead only the first issue is drawn, so the chase is still running.
		Lotteries.offsetMillis = 24L * 3600 * 1000;
		MyFollowLotteryInfo one = Robolectric.buildActivity(MyFollowLotteryInfo.class, clickFirstOrder(open(1))).setup().get();
		assertEquals("追号中", ((TextView) one.findViewById(R.id.follow_info_status)).getText().toString());
		// Four days ahead all three issues are drawn. That gives three win movements, and a
		// balance of 1000 less 96 plus the winnings that getAvgConceded carries.
		Lotteries.offsetMillis = 4L * 24 * 3600 * 1000;
		TeamStats all = (TeamStats) clickFirstOrder(open(1)).getSerializableExtra("scheme");
		assertEquals("True", all.getRecentForm());
		assertEquals(3, gateway.store.movements.stream().filter(m -> "win".equals(m.optString("type"))).count());
		assertEquals(1000 - 96 + all.getAvgConceded(), gateway.store.byUid("10001").balance, 0.001);
	}

	@Test
	public void aChaseThatStopsOnAWinGivesBackItsUnplayedIssues() throws Exception {
		login();
		flag = 1;
		// every blue ball: the first issue wins and ends the chase
		bet("10001", "5", 501, "01 02 03 04 05 06-01 02 03 04 05 06 07 08 09 10 11 12 13 14 15 16", 16, 1, 1, 3, 96);
		// The first issue wins and stops the chase. Only 32 is spent, and the two unplayed issues,
		// 96 − 32 = 64, come back as one refund.
		Lotteries.offsetMillis = 4L * 24 * 3600 * 1000;
		TeamStats chase = (TeamStats) clickFirstOrder(open(1)).getSerializableExtra("scheme");
		assertEquals("True", chase.getRecentForm());
		assertEquals(1000 - 32 + chase.getAvgConceded(), gateway.store.byUid("10001").balance, 0.001);
		assertEquals(64, gateway.store.movements.stream().filter(m -> "refund".equals(m.optString("type"))).findFirst().get()
				.optDouble("money"), 0.001);
	}

	@Test
	public void drawnWinningOrdersGoToWonAndPendingOnesToAwaiting() throws Exception {
		login();
		// every blue ball: at least the sixth prize
		bet("10001", "5", 501, "01 02 03 04 05 06-01 02 03 04 05 06 07 08 09 10 11 12 13 14 15 16", 16, 1, 1, 0, 0);
		// Two days ahead the first order is drawn. The second goes on whatever issue is current
		// then, which is not drawn yet.
		Lotteries.offsetMillis = 2L * 24 * 3600 * 1000;
		bet("10001", "5", 501, "07 08 09 10 11 12-01", 1, 1, 1, 0, 0);
		TeamStats won = (TeamStats) clickFirstOrder(open(2)).getSerializableExtra("scheme");
		assertTrue(won.getAvgConceded() > 0);
		assertEquals("True", won.getRecentForm());
		// Only the second order is still awaiting a draw.
		assertEquals(1, open(3).getAdapter().getCount());
		TeamStats waiting = (TeamStats) clickFirstOrder(open(3)).getSerializableExtra("scheme");
		assertEquals("07 08 09 10 11 12-01", waiting.getShortName());
	}

	@Test
	public void joinedCoBuysListTheSharesIBought() throws Exception {
		OpUtil.initLotteryMaps();
		login();
		// A second account starts the co-buy so that "demo" can join it; its balance is raised to
		// cover the bet.
		Store.Account other = gateway.store.create("other", Store.md5("secret"));
		other.balance = 100;
		bet(other.uid, "5", 501, "01 02 03 04 05 06-01 02 03 04 05 06 07 08 09 10", 10, 10, 2, 0, 0);
		// demo's own plain order must stay off the joined page, which lists exactly one row.
		bet("10001", "5", 501, "01 02 03 04 05 06-07", 1, 1, 1, 0, 0);
		// Request "12" buys 3 shares of scheme "1", the other account's co-buy.
		gateway.dispatch(new GatewayServer.Request("12", "{\"uid\":\"10001\"}", "{\"schemeId\":\"1\",\"share\":3}"));
		ListView list = open(4);
		assertEquals(1, ((ListView) list.getAdapter().getView(0, null, list).findViewById(R.id.listView1)).getAdapter().getCount());
		Intent detail = clickFirstOrder(list);
		TeamStats joined = (TeamStats) detail.getSerializableExtra("scheme");
		assertEquals("False", joined.getLastMatch());
		// getLosses carries the 3 shares bought.
		assertEquals(3, joined.getLosses());
		assertEquals("6", joined.getOpponentName());
		assertEquals(5, joined.getCorners());
		// half sold, 5% commission
		MyCommonLotteryInfo info = Robolectric.buildActivity(MyCommonLotteryInfo.class, detail).setup().get();
		assertEquals("50%", ((TextView) info.findViewById(R.id.bet_info_text_progress)).getText().toString());
	}
}
