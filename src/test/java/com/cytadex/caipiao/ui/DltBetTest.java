package com.cytadex.caipiao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.CheckBox;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.utils.OpUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DltBetTest extends NumbersTestSupport {

	@Test
	public void picksAtRandomAndPaysWith追加() throws Exception {
		login();
		openLottery("39");
		Buy_DLT_Activit pick = Robolectric.buildActivity(Buy_DLT_Activit.class).setup().get();
		pick.findViewById(R.id.btn_confirm).performClick();
		assertEquals(1, OpUtil.lastFetchTime);
		pick.findViewById(R.id.btn_confirm).performClick();
		Bet_DLT_Activity bet = follow(Bet_DLT_Activity.class, nextStarted(pick));
		((CheckBox) bet.findViewById(R.id.btn_checkbox_beishu)).setChecked(true);
		bet.findViewById(R.id.deposit_button).performClick();
		confirmDialog();

		Intent result = awaitStarted(bet);
		assertEquals(BuyResultActivity.class.getName(), result.getComponent().getClassName());
		assertEquals(3L, result.getLongExtra("orderMoney", 0));
		assertEquals(997, balance(), 0.001);
		JSONObject ticket = lastScheme().getJSONArray("lotteryNumber").getJSONObject(0);
		assertEquals(3902, ticket.getInt("playType"));
		assertTrue(ticket.getString("lotteryNumber").matches("(\\d\\d ){4}\\d\\d-\\d\\d \\d\\d"));
		assertEquals(0, OpUtil.recordList.size());
	}

	@Test
	public void backWithTicketsAsksBeforeClearing() {
		openLottery("39");
		Bet_DLT_Activity bet = Robolectric.buildActivity(Bet_DLT_Activity.class).setup().get();
		bet.findViewById(R.id.btn_right).performClick();
		bet.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		bet.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(bet.isFinishing());
		assertEquals(1, OpUtil.recordList.size());
		confirmDialog();
		assertTrue(bet.isFinishing());
		assertEquals(0, OpUtil.recordList.size());
	}
}
