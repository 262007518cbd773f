/*
 * Buys lottery "39" tickets through the DLT picker and bet screens against the gateway: a random
 * pick paid over two issues with 追加, a co-buy, leaving the bet screen with a ticket listed, and 胆拖
 * tickets reopened and listed. Picks travel between screens in static state on OpUtil and
 * DltNumberAdapter, which the tests read and clear directly.
 */
package com.cytadex.caipiao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.ui.adapter.DltNumberAdapter;
import com.cytadex.caipiao.utils.OpUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DltBetTest extends NumbersTestSupport {

	@Test
	public void picksAtRandomAndPaysTwoPeriodsWith追加() throws Exception {
		login();
		openLottery("39");
		Buy_DLT_Activit pick = Robolectric.buildActivity(Buy_DLT_Activit.class).setup().get();
		// On an empty picker the first confirm makes one random ticket; the second opens the bet
		// screen.
		pick.findViewById(R.id.btn_confirm).performClick();
		assertEquals(1, OpUtil.betCount);
		pick.findViewById(R.id.btn_confirm).performClick();
		Bet_DLT_Activity bet = follow(Bet_DLT_Activity.class, nextStarted(pick));
		((CheckBox) bet.findViewById(R.id.btn_checkbox_beishu)).setChecked(true);
		((EditText) bet.findViewById(R.id.tqi)).setText("2");
		// With the box checked and tqi at 2 the order costs 6, that is 3 for the ticket in each of
		// 2 issues.
		payAnsweredWithoutError(() -> { bet.findViewById(R.id.deposit_button).performClick(); confirmDialog(); });
		bet.findViewById(R.id.deposit_button).performClick();
		confirmDialog();

		Intent result = awaitStarted(bet);
		assertEquals(BuyResultActivity.class.getName(), result.getComponent().getClassName());
		assertEquals(6L, result.getLongExtra("orderMoney", 0));
		assertEquals(994, balance(), 0.001);
		// chaseCount carries the issue count, and 3902 is the playType sent for this ticket.
		assertEquals(2, lastScheme().getInt("chaseCount"));
		JSONObject ticket = lastScheme().getJSONArray("lotteryNumber").getJSONObject(0);
		assertEquals(3902, ticket.getInt("playType"));
		// Five two-digit front numbers, a dash, then two back numbers.
		assertTrue(ticket.getString("lotteryNumber").matches("(\\d\\d ){4}\\d\\d-\\d\\d \\d\\d"));
		// Paying empties the shared ticket list.
		assertEquals(0, OpUtil.recordList.size());
	}

	@Test
	public void a追加CoBuyOfTwoIssuesCutToOneIsStoredAs追加() throws Exception {
		login();
		Buy_DLT_Activit pick = follow(Buy_DLT_Activit.class, fromHall("39"));
		pick.findViewById(R.id.btn_confirm).performClick();
		pick.findViewById(R.id.btn_confirm).performClick();
		Bet_DLT_Activity bet = follow(Bet_DLT_Activity.class, nextStarted(pick));
		((CheckBox) bet.findViewById(R.id.btn_checkbox_beishu)).setChecked(true);
		((EditText) bet.findViewById(R.id.tqi)).setText("2");
		bet.findViewById(R.id.join_button).performClick();
		confirmDialog();
		JoinActivity join = follow(JoinActivity.class, nextStarted(bet));
		// The co-buy screen gets one issue's total, 3, although tqi was 2.
		assertEquals("3", join.getIntent().getStringExtra("totalMoney"));
		((EditText) join.findViewById(R.id.times_edit)).setText("3");
		// After times_edit is set to 3 and confirmed, the balance falls by exactly 3 and the
		// ticket is stored with money 3.
		join.findViewById(R.id.join_confirm_button).performClick();
		confirmDialog();

		// The confirm button turning enabled again is taken as the end of the co-buy request.
		waitFor(() -> join.findViewById(R.id.join_confirm_button).isEnabled());
		assertEquals(997, balance(), 0.001);
		JSONObject ticket = lastScheme().getJSONArray("lotteryNumber").getJSONObject(0);
		assertEquals(3902, ticket.getInt("playType"));
		assertEquals(3, ticket.getInt("money"));
		// a co-buy leaves the picker's last pick behind (paying clears it)
		DltNumberAdapter.frontSelected.clear();
		DltNumberAdapter.backSelected.clear();
	}

	@Test
	public void backWithTicketsAsksBeforeClearing() {
		openLottery("39");
		Bet_DLT_Activity bet = Robolectric.buildActivity(Bet_DLT_Activity.class).setup().get();
		// btn_right lists one ticket, so the back press must ask first: the screen stays open with
		// its ticket until the dialog is confirmed.
		bet.findViewById(R.id.btn_right).performClick();
		bet.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		bet.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(bet.isFinishing());
		assertEquals(1, OpUtil.recordList.size());
		confirmDialog();
		assertTrue(bet.isFinishing());
		assertEquals(0, OpUtil.recordList.size());
	}

	/**
	 * Numbers start at 1, so number n is child n - 1; idling first lets the grid build its cells.
	 */
	private static void tap(Buy_DLT_Activit a, int grid, int... numbers) {
		shadowOf(Looper.getMainLooper()).idle();
		for (int n : numbers) {
			((ViewGroup) a.findViewById(grid)).getChildAt(n - 1).findViewById(R.id.number_button).performClick();
		}
	}

	// A 胆拖 ticket of the given front bankers and tuo numbers with back 01 02, listed on the bet screen
	private Bet_DLT_Activity dantuo(int[] bankers, int... tuo) {
		openLottery("39");
		Buy_DLT_Activit pick = Robolectric.buildActivity(Buy_DLT_Activit.class).setup().get();
		// tv_playTuo switches the picker to 胆拖 before the bankers, tuo numbers and back numbers
		// are tapped.
		pick.findViewById(R.id.tv_playTuo).performClick();
		tap(pick, R.id.gridview_left, bankers);
		tap(pick, R.id.gridview_tuo, tuo);
		tap(pick, R.id.gridview_right, 1, 2);
		pick.findViewById(R.id.btn_confirm).performClick();
		Bet_DLT_Activity bet = follow(Bet_DLT_Activity.class, nextStarted(pick));
		shadowOf(Looper.getMainLooper()).idle();
		return bet;
	}

	@Test
	public void dantuoTicketReopensWithItsTuoNumbers() {
		Bet_DLT_Activity bet = dantuo(new int[] { 1, 2 }, 3, 4, 5, 6);
		// Two bankers plus 3 of the 4 tuo numbers give C(4,3) = 4 tickets, held in getTimestamp;
		// getDate holds the bankers, a comma, the tuo numbers, a dash and the back numbers.
		assertEquals(4, OpUtil.recordList.get(0).getTimestamp());
		assertEquals("01 02,03 04 05 06-01 02", OpUtil.recordList.get(0).getDate());
		ListView list = (ListView) bet.findViewById(R.id.listview01);
		list.performItemClick(list.getChildAt(0), 0, 0);

		Buy_DLT_Activit pick = follow(Buy_DLT_Activit.class, nextStarted(bet));
		// The reopened picker must hold the tuo numbers in backSelected; the TreeSet sorts them
		// before comparing.
		assertEquals("[03, 04, 05, 06]", new java.util.TreeSet<String>(DltNumberAdapter.backSelected).toString());
		assertEquals("共4注", ((TextView) pick.findViewById(R.id.tv_zhuNum)).getText().toString());
	}

	@Test
	public void aDantuoTicketWithOneBankerListsItOnce() {
		ListView list = (ListView) dantuo(new int[] { 1 }, 3, 4, 5, 6, 7).findViewById(R.id.listview01);
		// Only the first 19 characters are compared: the one banker in brackets, then the tuo
		// numbers, with the banker not repeated.
		assertEquals("(01) 03 04 05 06 07", ((TextView) list.getChildAt(0).findViewById(R.id.bet)).getText().toString().substring(0, 19));
	}
}
