/*
 * Checks the order detail screen reached from my orders. RecordsTestBase places an order through
 * the gateway, rowIntent opens the order list at a tab and clicks its first row, and the resulting
 * Intent starts MyCommonLotteryInfo. The first test reads the won status, the draw, the tickets,
 * sharing and both bet-again buttons. The second feeds bet again an order whose lines are split by
 * a blank line.
 */
package com.cytadex.caipiao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.account.LotteryData;
import com.cytadex.caipiao.model.PrizePool;
import com.cytadex.caipiao.model.TeamStats;
import com.cytadex.caipiao.utils.OpUtil;

import gateway.Lotteries;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest extends RecordsTestBase {

	// The detail screen a row of my orders (tab index) opens, started with that row's Intent
	private Intent rowIntent(int index) throws Exception {
		Intent intent = new Intent(context, MyAllLotteryActivity.class).putExtra("index", index);
		MyAllLotteryActivity a = Robolectric.buildActivity(MyAllLotteryActivity.class, intent).setup().get();
		ListView list = (ListView) a.pages.get(index).findViewById(R.id.account_detail_list);
		// A footer on the list is taken as still loading, so the wait needs rows and no footer
		// before the first row can be clicked.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0 && list.getFooterViewsCount() == 0);
		return clickFirstOrder(list);
	}

	@Test
	public void wonNumberOrderShowsPrizeDrawAndTicketsSharesAndBetsAgain() throws Exception {
		OpUtil.initLotteryMaps();
		login();
		// Sixteen bets on lottery 5: six numbers, a dash, then sixteen more, with one share bought
		// out of one.
		bet("10001", "5", 501, "01 02 03 04 05 06-01 02 03 04 05 06 07 08 09 10 11 12 13 14 15 16", 16, 1, 1, 0, 0);
		// Moves the gateway clock two days (172,800,000 ms) past the bet, which is when the detail
		// screen is expected to report the order as won. resetClock zeroes the offset after the
		// test.
		Lotteries.offsetMillis = 2L * 24 * 3600 * 1000;
		MyCommonLotteryInfo a = Robolectric.buildActivity(MyCommonLotteryInfo.class, rowIntent(2)).setup().get();
		TeamStats scheme = (TeamStats) a.getIntent().getSerializableExtra("scheme");
		assertEquals("中奖", ((TextView) a.findViewById(R.id.scheme_info_text_status)).getText().toString());
		// The draw shown is the scheme's history with every + turned into a space.
		assertEquals(scheme.getHistory().replace('+', ' '), ((TextView) a.findViewById(R.id.scheme_info_text_win_code)).getText().toString());
		ListView tickets = (ListView) a.findViewById(R.id.scheme_info_list_sp);
		assertEquals(1, tickets.getAdapter().getCount());
		TextView title = (TextView) tickets.getAdapter().getView(0, null, tickets).findViewById(R.id.lottery_number_title);
		assertEquals("普通投注", title.getText().toString());

		a.findViewById(R.id.btn_share).performClick();
		Intent chooser = shadowOf(context).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The share goes out wrapped in a chooser, and the inner send Intent's text must carry the
		// app's web address.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://m.app.example/"));

		// Bet again needs lottery 5 listed and refreshed before the click. The buy button then
		// makes this same pool current and rebuilds the record list, whose first ticket carries
		// the order's 16 in its timestamp field.
		PrizePool ssq = new PrizePool();
		ssq.setName("5");
		LotteryData.lotteries.clear();
		LotteryData.lotteries.add(ssq);
		OpUtil.refreshIsuseInfo("5", context);
		a.findViewById(R.id.buybutton).performClick();
		assertEquals(BetActivity.class.getName(), shadowOf(context).getNextStartedActivity().getComponent().getClassName());
		assertEquals(16, OpUtil.recordList.get(0).getTimestamp());
		assertEquals(ssq, OpUtil.currentLottery);
		// The other bet-again button returns to the number picker instead of the bet screen.
		a.findViewById(R.id.btn_rebet).performClick();
		assertEquals(SelectNumberActivity.class.getName(), shadowOf(context).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void betAgainTakesEachLineOfAnOrderWhoseLinesAreBlankLineSeparated() throws Exception {
		OpUtil.initLotteryMaps();
		login();
		bet("10001", "5", 501, "01 02 03 04 05 06-07", 1, 1, 1, 0, 0);
		Intent intent = rowIntent(0);
		TeamStats scheme = (TeamStats) intent.getSerializableExtra("scheme");
		// The order's numbers are rewritten to two lines with a space-only line between them and
		// CRLF line ends throughout. The blank line must be dropped, leaving two records.
		scheme.setShortName("01 02 03 04 05 06-07\r\n \r\n08 09 10 11 12 13-14");
		MyCommonLotteryInfo a = Robolectric.buildActivity(MyCommonLotteryInfo.class, intent.putExtra("scheme", scheme)).setup().get();
		a.findViewById(R.id.buybutton).performClick();
		assertEquals(BetActivity.class.getName(), shadowOf(context).getNextStartedActivity().getComponent().getClassName());
		assertEquals(2, OpUtil.recordList.size());
		// Each record keeps only the numbers before the dash, so the second line yields 08 to 13
		// and not 14.
		assertEquals("[08, 09, 10, 11, 12, 13]", OpUtil.recordList.get(1).getNumbers().toString());
	}
}
