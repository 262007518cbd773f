/*
 * Exercises the random-number screen: choosing a lottery from its list dialog, spinning, then
 * either cancelling the numbers or buying them through that lottery's picker and bet screens.
 * Helpers such as login, follow, awaitStarted, nextStarted, confirmDialog, balance and lastScheme
 * come from NumbersTestSupport. The gateway balance and the last stored scheme are read after each
 * purchase to check what was charged and what numbers were sent.
 */
package com.cytadex.caipiao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.account.LotteryData;
import com.cytadex.caipiao.utils.OpUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LuckNumberTest extends NumbersTestSupport {

	/**
	 * The spin runs on delayed main-thread tasks. Advancing the main looper's clock by three
	 * seconds runs them, after which the number dialog is showing.
	 */
	private static void spin(LuckNumberActivity luck) {
		luck.findViewById(R.id.luck_start).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	@Test
	public void startedFromItsLauncherEntryBuysTheNumbersInTheDltPicker() throws Exception {
		login();
		LotteryData.lotteries.clear(); // a fresh process: the hall filled nothing
		OpUtil.currentLottery = null;
		OpUtil.recordList = null;
		// Started the way the launcher would start it, with none of the static lottery state that
		// the hall would have prepared.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(context, LuckNumberActivity.class);
		LuckNumberActivity luck = follow(LuckNumberActivity.class, launch);
		// Position 1 in the list dialog picks the lottery whose name then shows on the mode
		// button.
		luck.findViewById(R.id.luck_first_mode).performClick();
		((ListView) luck.dialog.getContentView().findViewById(R.id.luck_list)).performItemClick(null, 1, 1);
		assertEquals("大乐透", ((TextView) luck.findViewById(R.id.luck_first_mode)).getText().toString());
		spin(luck);
		assertTrue(luck.numberDialog.isShowing());
		String shown = ((TextView) luck.numberDialog.findViewById(R.id.luck_numbers)).getText().toString();
		// The pattern is five two-digit numbers, a plus sign, then two more, for example "01 02 03
		// 04 05 + 06 07".
		assertTrue(shown.matches("(\\d\\d ){5}\\+ \\d\\d \\d\\d"));
		luck.numberDialog.findViewById(R.id.number_buy).performClick();

		Buy_DLT_Activit pick = follow(Buy_DLT_Activit.class, awaitStarted(luck));
		// The picker receives the spun numbers as exactly one bet.
		assertEquals("共1注", ((TextView) pick.findViewById(R.id.tv_zhuNum)).getText().toString());
		pick.findViewById(R.id.btn_confirm).performClick();
		Bet_DLT_Activity bet = follow(Bet_DLT_Activity.class, nextStarted(pick));
		bet.findViewById(R.id.deposit_button).performClick();
		confirmDialog();
		assertEquals(BuyResultActivity.class.getName(), awaitStarted(bet).getComponent().getClassName());
		// The balance drops by 2 for each single bet: 998 here, and 996 after the second purchase
		// below.
		assertEquals(998, balance(), 0.001);
		// The stored scheme writes the numbers with " + " replaced by "-", so "01 02 03 04 05 + 06
		// 07" becomes "01 02 03 04 05-06 07".
		assertEquals(shown.replace(" + ", "-"), lastScheme().getJSONArray("lotteryNumber").getJSONObject(0).getString("lotteryNumber"));

		// Position 0 switches to the other lottery, whose numbers go through SelectNumberActivity
		// and BetActivity instead.
		luck.findViewById(R.id.luck_first_mode).performClick();
		((ListView) luck.dialog.getContentView().findViewById(R.id.luck_list)).performItemClick(null, 0, 0);
		spin(luck);
		luck.numberDialog.findViewById(R.id.number_buy).performClick();
		SelectNumberActivity ssq = follow(SelectNumberActivity.class, awaitStarted(luck));
		ssq.findViewById(R.id.btn_confirm).performClick();
		BetActivity ssqBet = follow(BetActivity.class, nextStarted(ssq));
		ssqBet.findViewById(R.id.deposit_button).performClick();
		confirmDialog();
		assertEquals(BuyResultActivity.class.getName(), awaitStarted(ssqBet).getComponent().getClassName());
		assertEquals(996, balance(), 0.001);
	}

	@Test
	public void lotteryListMarksTheChosenLottery() {
		LuckNumberActivity luck = Robolectric.buildActivity(LuckNumberActivity.class).setup().get();
		// Choosing position 2 and then reopening the dialog must show that row, and only that row,
		// with the checked radio icon.
		luck.findViewById(R.id.luck_first_mode).performClick();
		((ListView) luck.dialog.getContentView().findViewById(R.id.luck_list)).performItemClick(null, 2, 2);
		luck.findViewById(R.id.luck_first_mode).performClick();
		ListView list = (ListView) luck.dialog.getContentView().findViewById(R.id.luck_list);
		for (int i = 0; i < list.getCount(); i++) {
			// Each row is built fresh from the adapter with no recycled view, so it reflects only
			// the current choice.
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(luck.firstModeOptions[i], ((TextView) row.findViewById(R.id.list_text_icon_item_text)).getText().toString());
			assertEquals(i == 2, shadowOf(row.findViewById(R.id.list_text_icon_item_icon).getBackground())
					.getCreatedFromResId() == R.drawable.ic_radio_button_checked);
		}
	}

	@Test
	public void cancelDropsTheNumbers() {
		// Cancelling starts nothing, closes the dialog and re-enables the start button for another
		// spin.
		openLottery("5");
		LuckNumberActivity luck = Robolectric.buildActivity(LuckNumberActivity.class).setup().get();
		spin(luck);
		luck.numberDialog.findViewById(R.id.number_cancel).performClick();
		assertFalse(luck.numberDialog.isShowing());
		assertNull(nextStarted(luck));
		assertTrue(luck.findViewById(R.id.luck_start).isEnabled());
	}
}
