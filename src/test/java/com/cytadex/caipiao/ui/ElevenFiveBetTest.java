/*
 * Exercises the two 11X5 pickers, Select_11X5Activity for lottery 62 and JiangXi_11X5Activity for
 * lottery 70. They use different view ids for the same roles, so every helper branches on the
 * activity type. pick opens a picker, chooses a play type in its popup and taps grid cells row by
 * row. bet and pay carry those picks through Bet_11x5Activity and a confirmed deposit into a
 * scheme stored in the gateway. assertPaid then checks that scheme's first ticket for play type,
 * number string and bet count. Further tests cover editing tickets, banker limits, pay refusals,
 * the sale closing between issues, the back key, shaking and co-buying.
 */
package com.cytadex.caipiao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.utils.OpUtil;

import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ElevenFiveBetTest extends HighFrequencyTestBase {

	/**
	 * These are the number grids of the 62 picker, one per row of picks in the order pick fills
	 * them; GRIDS_70 is the same for the 70 picker.
	 */
	private static final int[] GRIDS_62 = { R.id.number_grid1, R.id.number_grid2, R.id.number_grid3 };
	private static final int[] GRIDS_70 = { R.id.gridNumber1, R.id.gridNumber2, R.id.gridNumber3 };

	/** Opens the lottery's picker from the hall state, chooses the play type in its popup and taps numbers per row. */
	private Activity pick(String lottery, int typeButton, int[][] rows) {
		openLottery(lottery);
		boolean jx = lottery.equals("70");
		Activity a = jx ? Robolectric.buildActivity(JiangXi_11X5Activity.class).setup().get()
				: Robolectric.buildActivity(Select_11X5Activity.class).setup().get();
		choose(a, typeButton);
		for (int r = 0; r < rows.length; r++) {
			for (int n : rows[r]) {
				// Numbers start at 1 and grid positions at 0, so number 11 taps position 10.
				tap((GridView) a.findViewById((jx ? GRIDS_70 : GRIDS_62)[r]), n - 1);
			}
		}
		return a;
	}

	private static void choose(Activity a, int typeButton) {
		boolean jx = a instanceof JiangXi_11X5Activity;
		a.findViewById(jx ? R.id.buttonMix : R.id.bet_type_select_button).performClick();
		// The popup is read from the activity's field, so it must already exist, which the click
		// on the line above ensures.
		PopupWindow popup = jx ? ((JiangXi_11X5Activity) a).optionsPopup : ((Select_11X5Activity) a).playTypePopup;
		popup.getContentView().findViewById(typeButton).performClick();
	}

	private String count(Activity a) {
		return ((TextView) a.findViewById(a instanceof JiangXi_11X5Activity ? R.id.textBetCount : R.id.bet_count_text)).getText().toString();
	}

	private Bet_11x5Activity bet(Activity a) {
		a.findViewById(a instanceof JiangXi_11X5Activity ? R.id.buttonBet : R.id.bet_button).performClick();
		return next(a, Bet_11x5Activity.class);
	}

	private JSONObject pay(Activity a) throws Exception {
		Bet_11x5Activity bet = bet(a);
		// The scheme count taken before paying is the index the new scheme will land at, so the
		// returned ticket is the one this payment made.
		int schemes = gateway.store.schemes.size();
		bet.findViewById(R.id.deposit_button).performClick();
		confirmDialog();
		waitFor(() -> gateway.store.schemes.size() > schemes);
		// The bet list is emptied once the purchase has gone through. Waiting for that keeps the
		// next checks from seeing a half-finished payment.
		waitFor(() -> OpUtil.recordList.isEmpty());
		next(bet, BuyResultActivity.class);
		return gateway.store.schemes.get(schemes).getJSONArray("lotteryNumber").getJSONObject(0);
	}

	private void assertPaid(Activity a, String count, int playType, String numbers) throws Exception {
		assertEquals(count, count(a));
		JSONObject ticket = pay(a);
		assertEquals(playType, ticket.getInt("playType"));
		assertEquals(numbers, ticket.getString("lotteryNumber"));
		// The bet count is the shown text with its 注 suffix removed, so "4注" gives 4.
		assertEquals(Integer.parseInt(count.replace("注", "")), ticket.getInt("betCount"));
	}

	@Test
	public void anyDirectAndBankerPlaysAreBetOn62() throws Exception {
		// Any three from four numbers gives C(4,3) = 4 bets. Rows {1,2} and {2,3} give the ordered
		// pairs (1,2), (1,3) and (2,3): 3 bets, with the repeat (2,2) not counted. Banker 11 with
		// 2, 3 and 4 dragged gives C(3,2) = 3 bets.
		assertPaid(pick("62", R.id.ordinary_3th_button, new int[][] { { 1, 2, 3, 4 } }), "4注", 6203, "01 02 03 04");
		assertPaid(pick("62", R.id.straight_second_button, new int[][] { { 1, 2 }, { 2, 3 } }), "3注", 6209, "01 02,02 03");
		assertPaid(pick("62", R.id.dan_third_button, new int[][] { { 11 }, { 2, 3, 4 } }), "3注", 6216, "11,02 03 04");
	}

	@Test
	public void anyDirectAndBankerPlaysAreBetOnJiangXi() throws Exception {
		assertPaid(pick("70", R.id.popupButton2, new int[][] { { 5, 6, 7, 8 } }), "4注", 7003, "05 06 07 08");
		// Only 01, 02, 03 forms three different numbers, so rows {1}, {2}, {1,3} give 1 bet. On
		// the next line the stored "09,10 11" shows the banker row kept only 09, and the two
		// dragged numbers give one bet.
		assertPaid(pick("70", R.id.popupButton11, new int[][] { { 1 }, { 2 }, { 1, 3 } }), "1注", 7010, "01,02,01 03");
		assertPaid(pick("70", R.id.popupButton14, new int[][] { { 9, 10 }, { 10, 11 } }), "1注", 7016, "09,10 11");
	}

	@Test
	public void editingTheOnlyTicketAndPickingMoreKeepTheListsPlayType() throws Exception {
		for (String lottery : new String[] { "62", "70" }) {
			boolean jx = lottery.equals("70");
			Class<? extends Activity> picker = jx ? JiangXi_11X5Activity.class : Select_11X5Activity.class;
			// Straight three with one number per row makes a single ticket, and tapping list item
			// 0 reopens the picker with it for editing.
			Bet_11x5Activity bet = bet(pick(lottery, jx ? R.id.popupButton11 : R.id.straight_third_button, new int[][] { { 1 }, { 2 }, { 3 } }));
			((ListView) bet.findViewById(R.id.listview01)).performItemClick(null, 0, 0);
			Activity a = next(bet, picker);
			assertEquals("1注", count(a));
			bet = bet(a);
			// btn_left opens a new picker to add picks. That picker must come back in the list's
			// play type, which its type button shows.
			bet.findViewById(R.id.btn_left).performClick();
			ActivityController<? extends Activity> c = Robolectric.buildActivity(picker, shadowOf(bet).getNextStartedActivity()).setup();
			a = c.get();
			assertEquals("普通-直选三", ((TextView) a.findViewById(jx ? R.id.buttonMix : R.id.bet_type_select_button)).getText().toString());
			for (int r = 0; r < 3; r++) {
				// Position r + 4 is number r + 5, so the new ticket is 05,06,07.
				tap((GridView) a.findViewById((jx ? GRIDS_70 : GRIDS_62)[r]), r + 4);
			}
			// Pausing and resuming before the bet checks that the picks survive the lifecycle.
			c.pause().resume();
			// The play type is the lottery id times 100 plus 10: 6210 for 62 and 7010 for 70. The
			// charge of 4 is two one-bet tickets at 2 each.
			assertPaid(a, "1注", Integer.parseInt(lottery) * 100 + 10, "01,02,03");
			JSONObject scheme = gateway.store.schemes.get(gateway.store.schemes.size() - 1);
			assertEquals("05,06,07", scheme.getJSONArray("lotteryNumber").getJSONObject(1).getString("lotteryNumber"));
			assertEquals(4, scheme.getInt("charge"));
		}
	}

	@Test
	public void bankerLimitsAndTheMinimumOfBankerAndDraggedNumbers() {
		// Banker third keeps at most two bankers, so the tap on 03 in row one is refused. Two
		// bankers and one dragged number give one bet, but three numbers in all make the bet
		// button refuse with the toast below and start nothing.
		Activity a = pick("62", R.id.dan_third_button, new int[][] { { 1, 2, 3 }, { 4 } });
		assertEquals("[01, 02]", OpUtil.toSortedList(((Select_11X5Activity) a).firstAdapter.getSelectedNumbers()).toString());
		assertEquals("1注", count(a));
		a.findViewById(R.id.bet_button).performClick();
		assertNull(shadowOf(a).getNextStartedActivity());
		assertEquals("目前仅支持胆拖个数和至少为4个的投注", ShadowToast.getTextOfLatestToast());

		// This play keeps a single banker, so 02 stays out of row one, and the two dragged numbers
		// give 2 bets.
		a = pick("70", R.id.popupButton19, new int[][] { { 1, 2 }, { 2, 3 } });
		assertEquals("[01]", OpUtil.toSortedList(((JiangXi_11X5Activity) a).adapter1.getSelectedNumbers()).toString());
		assertEquals("2注", count(a));
	}

	@Test
	public void choosingTheActivePlayTypeAgainEmptiesItsRowsAndCount() {
		for (String lottery : new String[] { "62", "70" }) {
			int type = lottery.equals("70") ? R.id.popupButton2 : R.id.ordinary_3th_button;
			Activity a = pick(lottery, type, new int[][] { { 1, 2, 3 } });
			assertEquals("1注", count(a));
			// Choosing the active play type again clears its rows, and with 0 bets the bet button
			// starts nothing.
			choose(a, type);
			assertEquals("0注", count(a));
			a.findViewById(a instanceof JiangXi_11X5Activity ? R.id.buttonBet : R.id.bet_button).performClick();
			assertNull(shadowOf(a).getNextStartedActivity());
		}
	}

	@Test
	public void payRefusalsKeepTheTicketOrOpenRechargeOrLogin() throws Exception {
		Bet_11x5Activity bet = bet(pick("62", R.id.ordinary_1th_button, new int[][] { { 3 } }));
		payAnsweredWithoutError(() -> { bet.findViewById(R.id.deposit_button).performClick(); confirmDialog(); });
		// A balance of 1 cannot cover one bet of 2. Paying then opens RechargeActivity asking for
		// 2, and the ticket stays in the list.
		gateway.store.byName("demo").balance = 1;
		bet.findViewById(R.id.deposit_button).performClick();
		confirmDialog();
		Intent recharge = waitForStart(bet);
		assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
		assertEquals(2L, recharge.getLongExtra("money", 0));
		assertEquals(1, OpUtil.recordList.size());

		// Without a user, paying opens LoginActivity. The scheme count of 0 also shows that none
		// of the earlier attempts stored anything.
		OpUtil.currentUser = null;
		bet.findViewById(R.id.deposit_button).performClick();
		confirmDialog();
		assertEquals(LoginActivity.class.getName(), waitForStart(bet).getComponent().getClassName());
		assertEquals(0, gateway.store.schemes.size());
	}

	private Intent waitForStart(Activity a) throws Exception {
		// A one-slot array lets the lambda keep the intent. getNextStartedActivity hands each
		// started intent out only once, so the one that ended the wait must be the one returned.
		Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(a).getNextStartedActivity()) != null);
		return started[0];
	}

	@Test
	public void bothPickersCloseTheSaleAndReloadTheNextIssue() throws Exception {
		for (String lottery : new String[] { "62", "70" }) {
			OpUtil.recordList.clear();
			pick(lottery, lottery.equals("70") ? R.id.popupButton8 : R.id.ordinary_1th_button, new int[0][]);
			endCurrentIssueIn(lottery, 3000);
			Activity a = pick(lottery, lottery.equals("70") ? R.id.popupButton8 : R.id.ordinary_1th_button, new int[][] { { 4 } });
			String issue = OpUtil.currentLottery.getResult();
			// The latch from holdIssueLoads is counted down only after the closed-sale check. That
			// way the bet tap below meets a closed sale and must start nothing.
			CountDownLatch reload = holdIssueLoads();
			tickUntil(() -> !OpUtil.issueOnSale);
			a.findViewById(a instanceof JiangXi_11X5Activity ? R.id.buttonBet : R.id.bet_button).performClick();
			assertNull(shadowOf(a).getNextStartedActivity());
			reload.countDown();
			// The sale must reopen on a different issue, compared by getResult, before betting
			// works again.
			tickUntil(() -> OpUtil.issueOnSale && !issue.equals(OpUtil.currentLottery.getResult()));
			assertEquals(Bet_11x5Activity.class, bet(a).getClass());
		}
	}

	@Test
	public void jiangXiBackWithPicksAsksBeforeLeaving() {
		Activity a = pick("70", R.id.popupButton2, new int[][] { { 1 } });
		// With a pick made, the back key opens a confirm dialog instead of finishing, and only
		// confirming finishes the activity.
		a.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
		assertEquals(false, a.isFinishing());
		confirmDialog();
		assertEquals(true, a.isFinishing());
	}

	@Test
	public void shakeStillPicksAfterComingBackFromTheBetList() throws Exception {
		openLottery("62");
		// The stop and restart cycle stands in for leaving to the bet list and coming back; the
		// shake must still be handled afterwards.
		Select_11X5Activity a = openWithAccelerometer(Select_11X5Activity.class).pause().stop().restart().start().resume().get();
		shake(a);
		assertEquals("1注", count(a));
		// One shake picks two numbers for one bet, each between 01 and 11.
		assertEquals(2, a.firstAdapter.getSelectedNumberCount());
		for (Object n : a.firstAdapter.getSelectedNumbers()) {
			org.junit.Assert.assertTrue((String) n, ((String) n).matches("0[1-9]|1[01]"));
		}
	}

	@Test
	public void coBuyFromTheBetListTakesOnePeriodAndStoresTheTicket() throws Exception {
		Bet_11x5Activity bet = bet(pick("62", R.id.straight_second_button, new int[][] { { 1 }, { 2, 3 } }));
		((TextView) bet.findViewById(R.id.tqi)).setText("3");
		// Three periods are typed, but confirming the co-buy puts the field back to 1. totalMoney
		// is 4: 01 against 02 and 03 makes 2 bets at 2 each.
		bet.findViewById(R.id.join_button).performClick();
		confirmDialog();
		assertEquals("1", ((TextView) bet.findViewById(R.id.tqi)).getText().toString());
		Intent join = shadowOf(bet).getNextStartedActivity();
		assertEquals("4", join.getStringExtra("totalMoney"));
		JoinActivity a = Robolectric.buildActivity(JoinActivity.class, join).setup().get();
		((TextView) a.findViewById(R.id.times_edit)).setText("1");
		((TextView) a.findViewById(R.id.money_edit)).setText("1");
		// One share for 1 is bought, and the stored scheme keeps the picked ticket string.
		a.findViewById(R.id.join_confirm_button).performClick();
		confirmDialog();
		waitFor(() -> gateway.store.schemes.size() == 1);
		JSONObject scheme = gateway.store.schemes.get(0);
		assertEquals("62", scheme.getString("lotteryId"));
		assertEquals("01,02 03", scheme.getJSONArray("lotteryNumber").getJSONObject(0).getString("lotteryNumber"));
	}
}
