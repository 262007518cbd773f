/*
 * Covers the high-frequency Select_SSCActivity picker on lottery 28 and the Bet_SSCActivity list
 * it feeds, using helpers from HighFrequencyTestBase and the gateway store. A play type is chosen
 * from the popup opened by playTypeButton, and digits are tapped into the row grids. betButton
 * carries the pick into the record list and the bet screen. deposit_button plus dialog
 * confirmation then files a scheme whose tickets record playType and lotteryNumber. Further tests
 * edit a listed ticket back into the picker, chase over several issues, let an issue close on the
 * clock, shake to pick, and open the picker from the draw detail and from hall rows.
 */
package com.cytadex.caipiao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.GridView;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.account.LotteryData;
import com.cytadex.caipiao.model.Announcement;
import com.cytadex.caipiao.utils.OpUtil;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SscBetTest extends HighFrequencyTestBase {

	/**
	 * Each call opens a new picker on lottery 28 and switches it to the play type behind
	 * typeButton, so one test can start over for each family.
	 */
	private Select_SSCActivity picker(int typeButton) {
		openLottery("28");
		Select_SSCActivity a = Robolectric.buildActivity(Select_SSCActivity.class).setup().get();
		a.findViewById(R.id.playTypeButton).performClick();
		// The type buttons live in the popup's content view, not in the activity layout, so they
		// are found through popupWindow.
		a.popupWindow.getContentView().findViewById(typeButton).performClick();
		return a;
	}

	private String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Records the scheme count before paying, so the wait below can detect the one new scheme.
	 * That old count is also the new scheme's index, whose first ticket is returned. Waiting for
	 * both the new scheme and the emptied record list makes sure the asynchronous pay has finished
	 * before BuyResultActivity is looked for.
	 */
	private JSONObject pay(Select_SSCActivity a) throws Exception {
		a.findViewById(R.id.betButton).performClick();
		Bet_SSCActivity bet = next(a, Bet_SSCActivity.class);
		int schemes = gateway.store.schemes.size();
		bet.findViewById(R.id.deposit_button).performClick();
		confirmDialog();
		waitFor(() -> gateway.store.schemes.size() > schemes);
		waitFor(() -> OpUtil.recordList.isEmpty());
		next(bet, BuyResultActivity.class);
		return gateway.store.schemes.get(schemes).getJSONArray("lotteryNumber").getJSONObject(0);
	}

	@Test
	public void twoStarPickIsCountedListedAndPaid() throws Exception {
		Select_SSCActivity a = picker(R.id.button_type_2);
		assertEquals("二星复式", ((Button) a.findViewById(R.id.playTypeButton)).getText().toString());
		a.findViewById(R.id.betButton).performClick();
		// With no pick, the bet button starts nothing and shows the toast asking for at least one
		// bet.
		assertNull(shadowOf(a).getNextStartedActivity());
		assertEquals("请至少选择一注", ShadowToast.getTextOfLatestToast());
		// Two digits on the first row and one on the second give 2 × 1 = 2 bets, or 4 yuan at 2
		// each.
		tap((GridView) a.findViewById(R.id.gridRow1), 1);
		tap((GridView) a.findViewById(R.id.gridRow1), 3);
		tap((GridView) a.findViewById(R.id.gridRow2), 5);
		assertEquals("2注", text(a, R.id.betCountText));
		assertEquals("4元", text(a, R.id.betAmountText));

		a.findViewById(R.id.betButton).performClick();
		Bet_SSCActivity bet = next(a, Bet_SSCActivity.class);
		assertEquals(1, OpUtil.recordList.size());
		assertEquals("共4元", text(bet, R.id.money));
		((TextView) bet.findViewById(R.id.times)).setText("3");
		// Setting the multiple to 3 updates the total by itself: 4 × 3 = 12.
		assertEquals("共12元", text(bet, R.id.money));
		payAnsweredWithoutError(() -> { bet.findViewById(R.id.deposit_button).performClick(); confirmDialog(); });
		bet.findViewById(R.id.deposit_button).performClick();
		confirmDialog();
		waitFor(() -> OpUtil.recordList.isEmpty());
		next(bet, BuyResultActivity.class);

		// The stored charge is the multiplied 12. The ticket keeps its rows as 13 and 5 split by a
		// comma, and the shown balance reflects the 12 taken.
		JSONObject scheme = gateway.store.schemes.get(0);
		assertEquals(12, scheme.getInt("charge"));
		JSONObject ticket = scheme.getJSONArray("lotteryNumber").getJSONObject(0);
		assertEquals(2803, ticket.getInt("playType"));
		assertEquals("13,5", ticket.getString("lotteryNumber"));
		assertEquals("988.00", OpUtil.currentUser.getFormattedAmount());
	}

	@Test
	public void groupFiveStarAndBigSmallFamiliesAreBet() throws Exception {
		Select_SSCActivity a = picker(R.id.button_type_6);
		// Group five-star takes digits 2 to 5 from one row. The assertions show these four digits
		// make 4 bets, filed as 2345 with no separators.
		for (int d = 2; d <= 5; d++) {
			tap((GridView) a.findViewById(R.id.gridRow1), d);
		}
		assertEquals("4注", text(a, R.id.betCountText));
		JSONObject ticket = pay(a);
		assertEquals(2812, ticket.getInt("playType"));
		assertEquals("2345", ticket.getString("lotteryNumber"));

		a = picker(R.id.button_type_8);
		int[] rows = { R.id.gridRow1, R.id.gridRow2, R.id.gridRow3, R.id.gridRow4, R.id.gridRow5 };
		// Digit 7 on all five rows, plus 8 on the fifth, gives 1 × 1 × 1 × 1 × 2 = 2 bets, filed
		// as 7,7,7,7,78.
		for (int row : rows) {
			tap((GridView) a.findViewById(row), 7);
		}
		tap((GridView) a.findViewById(R.id.gridRow5), 8);
		assertEquals("2注", text(a, R.id.betCountText));
		ticket = pay(a);
		assertEquals(2805, ticket.getInt("playType"));
		assertEquals("7,7,7,7,78", ticket.getString("lotteryNumber"));

		a = picker(R.id.button_type_9);
		// In the big-small grids, position 0 reads 大, position 2 reads 单 and position 3 reads 双.
		// One pick and then two gives 2 bets.
		tap((GridView) a.findViewById(R.id.gridRow_1_dxds), 0);
		tap((GridView) a.findViewById(R.id.gridRow_2_dxds), 2);
		tap((GridView) a.findViewById(R.id.gridRow_2_dxds), 3);
		assertEquals("2注", text(a, R.id.betCountText));
		ticket = pay(a);
		assertEquals(2804, ticket.getInt("playType"));
		// The replace makes the check hold whichever order the second row's two picks are joined
		// in.
		assertEquals("大,单双", ticket.getString("lotteryNumber").replace("双单", "单双"));
	}

	@Test
	public void editingATicketBringsBackEveryRowAndTheBigSmallPicks() throws Exception {
		Select_SSCActivity a = picker(R.id.button_type_4);
		tap((GridView) a.findViewById(R.id.gridRow1), 1);
		tap((GridView) a.findViewById(R.id.gridRow2), 2);
		tap((GridView) a.findViewById(R.id.gridRow3), 3);
		a.findViewById(R.id.betButton).performClick();
		Bet_SSCActivity bet = next(a, Bet_SSCActivity.class);
		android.widget.ListView list = (android.widget.ListView) bet.findViewById(R.id.listview01);
		// Clicking the first listed ticket reopens the picker on that ticket. Its play type and
		// row digits come back, checked here for rows two and three.
		list.performItemClick(null, 0, 0);
		Select_SSCActivity edit = next(bet, Select_SSCActivity.class);
		assertEquals("三星复式", ((Button) edit.findViewById(R.id.playTypeButton)).getText().toString());
		assertEquals("[2]", edit.twoAdapter.getSelectedNumbers().toString());
		assertEquals("[3]", edit.threeAdapter.getSelectedNumbers().toString());
		assertEquals("1注", text(edit, R.id.betCountText));

		// Clearing the record list keeps the three-star ticket out of the next bet screen.
		OpUtil.recordList.clear();
		a = picker(R.id.button_type_9);
		tap((GridView) a.findViewById(R.id.gridRow_1_dxds), 1);
		tap((GridView) a.findViewById(R.id.gridRow_2_dxds), 0);
		a.findViewById(R.id.betButton).performClick();
		bet = next(a, Bet_SSCActivity.class);
		((android.widget.ListView) bet.findViewById(R.id.listview01)).performItemClick(null, OpUtil.recordList.size() - 1, 0);
		edit = next(bet, Select_SSCActivity.class);
		// Editing the last row, the ticket just added, restores positions rather than digits in
		// the big-small grids.
		assertEquals("[1]", edit.dxdsAdapterFirst.getSelectedPositions().toString());
		assertEquals("[0]", edit.dxdsAdapterSecond.getSelectedPositions().toString());
	}

	@Test
	public void pickingMoreKeepsTheListsPlayType() throws Exception {
		Select_SSCActivity a = picker(R.id.button_type_9);
		tap((GridView) a.findViewById(R.id.gridRow_1_dxds), 0);
		tap((GridView) a.findViewById(R.id.gridRow_2_dxds), 1);
		a.findViewById(R.id.betButton).performClick();
		Bet_SSCActivity bet = next(a, Bet_SSCActivity.class);
		// btn_left goes back to pick more, and the picker reopens on the list's play type rather
		// than a default one.
		bet.findViewById(R.id.btn_left).performClick();
		a = next(bet, Select_SSCActivity.class);
		assertEquals("大小单双", ((Button) a.findViewById(R.id.playTypeButton)).getText().toString());
		tap((GridView) a.findViewById(R.id.gridRow_1_dxds), 2);
		tap((GridView) a.findViewById(R.id.gridRow_2_dxds), 3);
		pay(a);
		// The second pick becomes the scheme's second ticket at index 1, and positions 2 and 3
		// read 单 and 双.
		JSONObject ticket = gateway.store.schemes.get(0).getJSONArray("lotteryNumber").getJSONObject(1);
		assertEquals(2804, ticket.getInt("playType"));
		assertEquals("单,双", ticket.getString("lotteryNumber"));
	}

	@Test
	public void aChaseIsChargedForEachIssueAndAClosedIssueIsRefused() throws Exception {
		Select_SSCActivity a = picker(R.id.button_type_1);
		tap((GridView) a.findViewById(R.id.gridRow1), 4);
		a.findViewById(R.id.betButton).performClick();
		Bet_SSCActivity bet = next(a, Bet_SSCActivity.class);
		((TextView) bet.findViewById(R.id.times)).setText("5");
		((TextView) bet.findViewById(R.id.tqi)).setText("4");
		// A multiple of 5 over 4 issues charges 1 bet × 2 × 5 × 4 = 40.
		bet.findViewById(R.id.deposit_button).performClick();
		confirmDialog();
		waitFor(() -> OpUtil.recordList.isEmpty());
		assertEquals(40, gateway.store.schemes.get(0).getInt("charge"));

		a = picker(R.id.button_type_1);
		tap((GridView) a.findViewById(R.id.gridRow1), 4);
		a.findViewById(R.id.betButton).performClick();
		bet = next(a, Bet_SSCActivity.class);
		// The current issue's end is moved 20 minutes into the past, so this deposit is refused.
		// The deposit button becoming enabled again marks that the refusal has come back.
		endCurrentIssueIn("28", -20 * 60000);
		bet.findViewById(R.id.deposit_button).performClick();
		confirmDialog();
		Bet_SSCActivity list = bet;
		waitFor(() -> list.findViewById(R.id.deposit_button).isEnabled());
		// The refusal files no scheme and keeps the ticket, and only the first chase's 40 stays
		// charged.
		assertEquals(1, gateway.store.schemes.size());
		assertEquals(1, OpUtil.recordList.size());
		assertEquals("960.00", OpUtil.currentUser.getFormattedAmount());
	}

	@Test
	public void saleClosesWhenTheClockRunsOutAndTheNextIssueReloads() throws Exception {
		picker(R.id.button_type_1);
		// The current issue is set to close 3 seconds ahead, and the picker built next opens on
		// that issue.
		endCurrentIssueIn("28", 3000);
		Select_SSCActivity a = picker(R.id.button_type_1);
		// The issue on sale is kept so that the reload can be told apart from it later.
		String issue = OpUtil.currentLottery.getResult();
		// The latch from holdIssueLoads is counted down only after the refused bet is checked, so
		// the closed state is still in place for the check.
		CountDownLatch reload = holdIssueLoads();
		tickUntil(() -> !OpUtil.issueOnSale);
		tap((GridView) a.findViewById(R.id.gridRow1), 4);
		a.findViewById(R.id.betButton).performClick();
		assertNull(shadowOf(a).getNextStartedActivity());
		// The toast ends with the closed-issue wording, and no bet screen starts.
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith("期已截止，不能进行投注"));
		reload.countDown();

		// After the latch is released, the clock runs until a different issue is on sale. The same
		// pick then reaches the bet screen.
		tickUntil(() -> OpUtil.issueOnSale && !issue.equals(OpUtil.currentLottery.getResult()));
		a.findViewById(R.id.betButton).performClick();
		next(a, Bet_SSCActivity.class);
	}

	@Test
	public void shakePicksOneDigitPerRowAndClearEmpties() throws Exception {
		openLottery("28");
		// The picker is built through openWithAccelerometer so there is a sensor for the shake.
		// Type 7 is then chosen through the popup, as in picker.
		Select_SSCActivity a = openWithAccelerometer(Select_SSCActivity.class).get();
		a.findViewById(R.id.playTypeButton).performClick();
		a.popupWindow.getContentView().findViewById(R.id.button_type_7).performClick();
		shake(a);
		// A shake picks one digit per row, making one bet. Clear then empties every row, and the
		// count drops to 0.
		assertEquals("1注", text(a, R.id.betCountText));
		assertEquals(1, a.fiveAdapter.getSelectedNumbers().size());
		a.findViewById(R.id.clearButton).performClick();
		assertEquals("0注", text(a, R.id.betCountText));
		assertTrue(a.oneAdapter.getSelectedNumbers().isEmpty());
	}

	@Test
	public void drawDetailGoBetOpensThePickerWithSscCurrent() {
		openLottery("28");
		// currentLottery is nulled so the final check proves that the go-bet button sets it from
		// the draw's code.
		OpUtil.currentLottery = null;
		Announcement draw = new Announcement();
		draw.setCode("28");
		draw.setType("20261214001");
		Intent intent = new Intent(context, WinLottery_ssc_Activity.class).putExtra("wLottery", draw);
		WinLottery_ssc_Activity a = Robolectric.buildActivity(WinLottery_ssc_Activity.class, intent).setup().get();
		a.findViewById(R.id.bet_btn).performClick();
		next(a, Select_SSCActivity.class);
		assertEquals("28", OpUtil.currentLottery.getName());
	}

	@Test
	public void hallRowsOpenTheHighFrequencyPickers() throws Exception {
		LotteryData.lotteries.clear();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The hall loads lotteries asynchronously, so clicks wait until the first lottery has its
		// result.
		waitFor(() -> !LotteryData.lotteries.isEmpty() && LotteryData.lotteries.get(0).getResult() != null);
		ListView hall = (ListView) main.findViewById(R.id.hall_list_view);
		String[] ids = { "28", "62", "70" };
		Class<?>[] pickers = { Select_SSCActivity.class, Select_11X5Activity.class, JiangXi_11X5Activity.class };
		for (int i = 0; i < ids.length; i++) {
			// Hall rows follow the key order of lotteryIcons with one row ahead of them, hence the
			// 1 + index. Each click must start that lottery's picker and make the lottery current.
			int row = 1 + new ArrayList<Object>(OpUtil.lotteryIcons.keySet()).indexOf(ids[i]);
			hall.performItemClick(hall.getAdapter().getView(row, null, hall), row, row);
			assertEquals(pickers[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
			assertEquals(ids[i], OpUtil.currentLottery.getName());
		}
	}
}
