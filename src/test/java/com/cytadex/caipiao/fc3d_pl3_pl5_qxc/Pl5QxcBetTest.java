/*
 * Checks the PL5 and QXC picker and bet screens against the gateway: per-position counting and
 * refusal for PL5, and a random QXC pick with seven digit positions, each one paid.
 */
package com.cytadex.caipiao.fc3d_pl3_pl5_qxc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.ui.BuyResultActivity;
import com.cytadex.caipiao.ui.NumbersTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Pl5QxcBetTest extends NumbersTestSupport {

	/**
	 * Digit d is the d-th cell of a row's grid; idling the looper first lets the grid build its
	 * cells.
	 */
	private static void tap(SelectNumberActivityPL5_QXC a, int grid, int... digits) {
		shadowOf(Looper.getMainLooper()).idle();
		for (int d : digits) {
			((ViewGroup) a.findViewById(grid)).getChildAt(d).findViewById(R.id.txt_item_number).performClick();
		}
	}

	@Test
	public void pl5CountsPerPositionAndPays() throws Exception {
		login();
		openLottery("64");
		SelectNumberActivityPL5_QXC pick = Robolectric.buildActivity(SelectNumberActivityPL5_QXC.class).setup().get();
		tap(pick, R.id.row1_grid, 1, 2);
		tap(pick, R.id.row2_grid, 3);
		tap(pick, R.id.row3_grid, 4);
		tap(pick, R.id.row4_grid, 5);
		pick.findViewById(R.id.btn_ok).performClick();
		// Four of five positions filled is refused; the fifth row brings the count to 2, since
		// position one holds two digits.
		assertEquals("每位至少选择1个号码", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		tap(pick, R.id.row5_grid, 6);
		assertEquals("共2注", ((TextView) pick.findViewById(R.id.text_count)).getText().toString());
		pick.findViewById(R.id.btn_ok).performClick();
		BetActivityPL5_QXC bet = follow(BetActivityPL5_QXC.class, nextStarted(pick));
		payAnsweredWithoutError(() -> { bet.findViewById(R.id.deposit_button).performClick(); confirmDialog(); });
		bet.findViewById(R.id.deposit_button).performClick();
		confirmDialog();

		assertEquals(BuyResultActivity.class.getName(), awaitStarted(bet).getComponent().getClassName());
		// Two tickets at 2 each from 1000 leave 996.
		assertEquals(996, balance(), 0.001);
		// Positions are joined by commas, and the two digits of position one stay together as 12.
		assertEquals("12,3,4,5,6", lastScheme().getJSONArray("lotteryNumber").getJSONObject(0).getString("lotteryNumber"));
	}

	@Test
	public void qxcRandomPickHasSevenPositions() throws Exception {
		login();
		openLottery("3");
		SelectNumberActivityPL5_QXC pick = Robolectric.buildActivity(SelectNumberActivityPL5_QXC.class).setup().get();
		// On an empty picker the first confirm fills it at random and the second goes on to the
		// bet screen.
		pick.findViewById(R.id.btn_ok).performClick();
		pick.findViewById(R.id.btn_ok).performClick();
		BetActivityPL5_QXC bet = follow(BetActivityPL5_QXC.class, nextStarted(pick));
		bet.findViewById(R.id.deposit_button).performClick();
		confirmDialog();

		awaitStarted(bet);
		// The sent number must be seven comma-separated digits, with playType 301.
		assertTrue(lastScheme().getJSONArray("lotteryNumber").getJSONObject(0).getString("lotteryNumber").matches("(\\d,){6}\\d"));
		assertEquals(301, lastScheme().getJSONArray("lotteryNumber").getJSONObject(0).getInt("playType"));
	}
}
