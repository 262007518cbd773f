/*
 * Drives the draw-results screens against the in-process gateway. Each test places bets through
 * the base class's bet helper and moves the gateway clock forward with Lotteries.offsetMillis so
 * the issue is drawn. It then opens WinLotteryInfoActivity for a lottery id and waits for the
 * background load to fill its list. Tapping a row only records the start of a per-lottery detail
 * activity, so the test rebuilds that activity from the captured intent and checks its prize rows,
 * winner counts and sales. Before a detail's bet button is pressed, the test seeds
 * LotteryData.lotteries and calls OpUtil.refreshIsuseInfo, because that button opens the picker
 * for the current lottery.
 */
package com.cytadex.caipiao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.account.LotteryData;
import com.cytadex.caipiao.fc3d_pl3_pl5_qxc.SelectNumberActivityFC3D;
import com.cytadex.caipiao.fc3d_pl3_pl5_qxc.WinLottery_fc3d_pl3_pl5_Activity;
import com.cytadex.caipiao.model.PrizePool;
import com.cytadex.caipiao.utils.OpUtil;

import gateway.Lotteries;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawResultsTest extends RecordsTestBase {

	@Test
	public void drawListShowsIssuesAndARowOpensItsPrizeLevelsAndBetButton() throws Exception {
		login();
		// every blue ball: one bet of it wins at least the sixth prize
		bet("10001", "5", 501, "01 02 03 04 05 06-01 02 03 04 05 06 07 08 09 10 11 12 13 14 15 16", 16, 1, 1, 0, 0);
		String issue = gateway.lotteries.get("5").current(Lotteries.now()).name;
		// One day ahead, the issue that was on sale has been drawn, so history("5", 1) must return
		// exactly that issue as the newest draw.
		Lotteries.offsetMillis = 24L * 3600 * 1000;
		Lotteries.Draw last = gateway.lotteries.history("5", 1).get(0);
		assertEquals(issue, last.isuseName);

		Intent intent = new Intent(context, WinLotteryInfoActivity.class).putExtra("lotteryId", "5");
		WinLotteryInfoActivity a = Robolectric.buildActivity(WinLotteryInfoActivity.class, intent).setup().get();
		ListView list = a.listView;
		// The ten results load in the background. The list holds more rows than results, and the
		// newest draw sits at adapter position 1, which the next line relies on.
		waitFor(() -> a.resultList.size() == 10 && list.getCount() > 10);
		View first = list.getAdapter().getView(1, null, list);
		assertEquals("第" + issue + "期", ((TextView) first.findViewById(R.id.lottery_record_issue_text)).getText().toString());
		// The first-numbers view shows only the part of winNumber before the dash, so "01 02 03 04
		// 05 06-07" would show "01 02 03 04 05 06".
		assertEquals(last.winNumber.split("-")[0], ((TextView) first.findViewById(R.id.lottery_record_first_numbers_text)).getText().toString());

		// Robolectric only records this click; the detail activity is built by hand from the
		// captured intent on the next lines.
		list.performItemClick(first, 1, 1);
		Intent detailIntent = shadowOf(context).getNextStartedActivity();
		assertEquals(WinLottery_ssq_Activity.class.getName(), detailIntent.getComponent().getClassName());
		WinLottery_ssq_Activity detail = Robolectric.buildActivity(WinLottery_ssq_Activity.class, detailIntent).setup().get();
		// Summing all six level counts keeps the test independent of which prize the random draw
		// gives the sixteen blue balls.
		int winners = 0;
		int[] counts = { R.id.win_count0, R.id.win_count1, R.id.win_count2, R.id.win_count3, R.id.win_count4, R.id.win_count5 };
		for (int id : counts) {
			winners += Integer.parseInt(((TextView) detail.findViewById(id)).getText().toString());
		}
		assertTrue(winners >= 1);
		assertEquals("5000000", ((TextView) detail.findViewById(R.id.win_name0)).getText().toString());
		// ball_panel_two holds a label and a value. The value 32 is sixteen bets at 2 each.
		LinearLayout salesAndPool = (LinearLayout) detail.findViewById(R.id.ball_panel_two);
		assertEquals("销量：", ((TextView) salesAndPool.getChildAt(0)).getText().toString());
		assertEquals("32", ((TextView) salesAndPool.getChildAt(1)).getText().toString());

		PrizePool ssq = new PrizePool();
		ssq.setName("5");
		// Clearing the list first leaves ssq as the only entry, so after refreshIsuseInfo the bet
		// button can only make that same object OpUtil.currentLottery, which the last assertion
		// checks.
		LotteryData.lotteries.clear();
		LotteryData.lotteries.add(ssq);
		OpUtil.refreshIsuseInfo("5", context);
		detail.findViewById(R.id.bet_btn).performClick();
		assertEquals(SelectNumberActivity.class.getName(), shadowOf(context).getNextStartedActivity().getComponent().getClassName());
		assertEquals(ssq, OpUtil.currentLottery);
	}

	@Test
	public void aChaseCountsInTheSalesAndWinnersOfEachIssueItPlayed() throws Exception {
		// every blue ball: each of the three issues wins at least the sixth prize
		bet("10001", "5", 501, "01 02 03 04 05 06-01 02 03 04 05 06 07 08 09 10 11 12 13 14 15 16", 16, 1, 1, 3, 96);
		// Three days ahead, all three chased issues have been drawn. The 96 passed to bet above is
		// 32 per issue times 3 issues.
		Lotteries.offsetMillis = 3L * 24 * 3600 * 1000;
		Intent intent = new Intent(context, WinLotteryInfoActivity.class).putExtra("lotteryId", "5");
		WinLotteryInfoActivity a = Robolectric.buildActivity(WinLotteryInfoActivity.class, intent).setup().get();
		waitFor(() -> a.resultList.size() == 10 && a.listView.getCount() > 10);
		// the chase's second issue, the row under the newest
		a.listView.performItemClick(a.listView.getAdapter().getView(2, null, a.listView), 2, 2);
		WinLottery_ssq_Activity detail = Robolectric.buildActivity(WinLottery_ssq_Activity.class,
				shadowOf(context).getNextStartedActivity()).setup().get();
		// Each played issue reports its own sales of 32, not the chase total of 96.
		assertEquals("32", ((TextView) ((LinearLayout) detail.findViewById(R.id.ball_panel_two)).getChildAt(1)).getText().toString());
		int winners = 0;
		for (int id : new int[] { R.id.win_count0, R.id.win_count1, R.id.win_count2, R.id.win_count3, R.id.win_count4, R.id.win_count5 }) {
			winners += Integer.parseInt(((TextView) detail.findViewById(id)).getText().toString());
		}
		assertTrue(winners >= 1);
	}

	@Test
	public void dltDetailShowsItsFifteenPrizeRows() throws Exception {
		// No bets are placed for lottery 39, so only the labels of the prize rows are checked, not
		// winner counts.
		Intent intent = new Intent(context, WinLotteryInfoActivity.class).putExtra("lotteryId", "39");
		WinLotteryInfoActivity a = Robolectric.buildActivity(WinLotteryInfoActivity.class, intent).setup().get();
		waitFor(() -> a.resultList.size() == 10 && a.listView.getCount() > 10);
		a.listView.performItemClick(a.listView.getAdapter().getView(1, null, a.listView), 1, 1);
		WinLottery_dlt_Activity detail = Robolectric.buildActivity(WinLottery_dlt_Activity.class,
				shadowOf(context).getNextStartedActivity()).setup().get();
		// The rows run from item0 to item14, fifteen in all. item1 is the first prize's add-on row
		// and item14 the ninth prize.
		assertEquals("一等奖追加", ((TextView) detail.findViewById(R.id.item1_name_text)).getText().toString());
		assertEquals("九等奖", ((TextView) detail.findViewById(R.id.item14_name_text)).getText().toString());
	}

	@Test
	public void qlcDetailShowsItsSevenPrizeLevelsAndItsWinners() throws Exception {
		// The two bets below cost 2 × 6435 × 2 = 25740, so the balance is raised to 30000 before
		// they are placed.
		gateway.store.byUid("10001").balance = 30000;
		// one half of the numbers holds four or more of the seven drawn: at least the seventh prize
		bet("10001", "13", 1301, "01 02 03 04 05 06 07 08 09 10 11 12 13 14 15", 6435, 1, 1, 0, 0);
		bet("10001", "13", 1301, "16 17 18 19 20 21 22 23 24 25 26 27 28 29 30", 6435, 1, 1, 0, 0);
		Lotteries.offsetMillis = 24L * 3600 * 1000;
		Intent intent = new Intent(context, WinLotteryInfoActivity.class).putExtra("lotteryId", "13");
		WinLotteryInfoActivity a = Robolectric.buildActivity(WinLotteryInfoActivity.class, intent).setup().get();
		waitFor(() -> a.resultList.size() == 10 && a.listView.getCount() > 10);
		a.listView.performItemClick(a.listView.getAdapter().getView(1, null, a.listView), 1, 1);
		WinLottery_qlc_Activity detail = Robolectric.buildActivity(WinLottery_qlc_Activity.class,
				shadowOf(context).getNextStartedActivity()).setup().get();
		assertEquals("七等奖", ((TextView) detail.findViewById(R.id.item12_name_text)).getText().toString());
		int winners = 0;
		// Only the even-numbered items hold winner counts, one for each of the seven levels from
		// item0 to item12.
		for (int id : new int[] { R.id.item0_count_text, R.id.item2_count_text, R.id.item4_count_text, R.id.item6_count_text,
				R.id.item8_count_text, R.id.item10_count_text, R.id.item12_count_text }) {
			winners += Integer.parseInt(((TextView) detail.findViewById(id)).getText().toString());
		}
		assertTrue(winners >= 1);
	}

	@Test
	public void digitDrawRowOpensItsDetailWhoseBetButtonOpensItsPicker() throws Exception {
		// The detail's bet button needs a current lottery. fc3d is made the only known lottery,
		// and its issue info is refreshed before the screen opens.
		PrizePool fc3d = new PrizePool();
		fc3d.setName("6");
		LotteryData.lotteries.clear();
		LotteryData.lotteries.add(fc3d);
		OpUtil.refreshIsuseInfo("6", context);
		Intent intent = new Intent(context, WinLotteryInfoActivity.class).putExtra("lotteryId", "6");
		WinLotteryInfoActivity a = Robolectric.buildActivity(WinLotteryInfoActivity.class, intent).setup().get();
		waitFor(() -> a.resultList.size() == 10 && a.listView.getCount() > 10);
		a.listView.performItemClick(a.listView.getAdapter().getView(1, null, a.listView), 1, 1);
		Intent detailIntent = shadowOf(context).getNextStartedActivity();
		assertEquals(WinLottery_fc3d_pl3_pl5_Activity.class.getName(), detailIntent.getComponent().getClassName());
		WinLottery_fc3d_pl3_pl5_Activity detail = Robolectric.buildActivity(WinLottery_fc3d_pl3_pl5_Activity.class, detailIntent).setup().get();
		// For this lottery the sale_text view carries the newest draw's winning number, so it must
		// match the gateway's latest history entry.
		assertEquals(gateway.lotteries.history("6", 1).get(0).winNumber, ((TextView) detail.findViewById(R.id.sale_text)).getText().toString());
		detail.findViewById(R.id.bet_btn).performClick();
		assertEquals(SelectNumberActivityFC3D.class.getName(), shadowOf(context).getNextStartedActivity().getComponent().getClassName());
	}
}
