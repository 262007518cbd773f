/*
 * Drives the lottery 13 picker Select_QlcActivity and its bet screen Bet_QLC_Activity through
 * NumbersTestSupport. A random pick paid at two multiples must debit the gateway balance and store
 * the ticket. A ticket tapped on the bet screen must return to the picker with its numbers
 * selected.
 */
package com.cytadex.caipiao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.GridView;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.ui.adapter.SelectQlcAdapter;
import com.cytadex.caipiao.utils.OpUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QlcBetTest extends NumbersTestSupport {

	@Test
	public void picksEightAtRandomAndPaysTwoMultiples() throws Exception {
		login();
		openLottery("13");
		Select_QlcActivity pick = Robolectric.buildActivity(Select_QlcActivity.class).setup().get();
		// The last draw shows as seven two-digit numbers.
		assertTrue(((TextView) pick.findViewById(R.id.qishu)).getText().toString().matches("(\\d\\d ){6}\\d\\d"));
		pick.findViewById(R.id.countButton).performClick();
		((GridView) pick.numberPopup.getContentView().findViewById(R.id.buyPopup_grid)).performItemClick(null, 1, 1);
		pick.findViewById(R.id.randomButton).performClick();
		assertEquals(8, OpUtil.betCount);
		assertEquals("共8注", ((TextView) pick.findViewById(R.id.allMoneyNum)).getText().toString());
		pick.findViewById(R.id.submitButton).performClick();
		Bet_QLC_Activity bet = follow(Bet_QLC_Activity.class, nextStarted(pick));
		((EditText) bet.findViewById(R.id.times)).setText("2");
		payAnsweredWithoutError(() -> { bet.findViewById(R.id.deposit_button).performClick(); confirmDialog(); });
		bet.findViewById(R.id.deposit_button).performClick();
		confirmDialog();

		Intent result = awaitStarted(bet);
		assertEquals(BuyResultActivity.class.getName(), result.getComponent().getClassName());
		// Eight bets at two multiples take 32 off the starting 1000, which works out to 2 per bet
		// per multiple.
		assertEquals(1000 - 32, balance(), 0.001);
		JSONObject ticket = lastScheme().getJSONArray("lotteryNumber").getJSONObject(0);
		assertEquals(1301, ticket.getInt("playType"));
		// The stored ticket holds all eight picked numbers in one line.
		assertTrue(ticket.getString("lotteryNumber").matches("(\\d\\d ){7}\\d\\d"));
	}

	@Test
	public void ticketReopensInThePicker() {
		openLottery("13");
		Bet_QLC_Activity bet = Robolectric.buildActivity(Bet_QLC_Activity.class).setup().get();
		// The right button adds a random ticket. Its line is read before the list is tapped,
		// because the tap removes it from recordList.
		bet.findViewById(R.id.btn_right).performClick();
		String line = OpUtil.recordList.get(0).getDate();
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) bet.findViewById(R.id.listview01);
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals(0, OpUtil.recordList.size());

		Select_QlcActivity pick = follow(Select_QlcActivity.class, nextStarted(bet));
		// The selected numbers are sorted through a TreeSet and joined with spaces before being
		// compared with the ticket's line, so the order in which they were picked doesn't matter.
		assertEquals(line, String.join(" ", new java.util.TreeSet<String>(SelectQlcAdapter.selectedNumbers)));
		assertEquals("共1注", ((TextView) pick.findViewById(R.id.allMoneyNum)).getText().toString());
	}
}
