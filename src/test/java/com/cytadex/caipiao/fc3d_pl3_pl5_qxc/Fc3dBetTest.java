/*
 * Picks digits on the FC3D picker by tapping grid cells, goes on to the bet screen and pays, then
 * checks the picker's counts and toasts, the balance and the tickets in the gateway's last scheme.
 * Every screen opened by a click is brought up with follow on the intent nextStarted returns, so
 * each test walks the path a user would.
 */
package com.cytadex.caipiao.fc3d_pl3_pl5_qxc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.ui.BuyResultActivity;
import com.cytadex.caipiao.ui.NumbersTestSupport;
import com.cytadex.caipiao.utils.OpUtil;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Fc3dBetTest extends NumbersTestSupport {

	/**
	 * Digit d is the grid's d-th child; the looper is idled first so the grid's cells exist when
	 * clicked.
	 */
	private static void tap(Activity a, int grid, int... digits) {
		shadowOf(Looper.getMainLooper()).idle();
		for (int d : digits) {
			((ViewGroup) a.findViewById(grid)).getChildAt(d).findViewById(R.id.txt_item_number).performClick();
		}
	}

	private static String count(Activity a) {
		return ((TextView) a.findViewById(R.id.text_count)).getText().toString();
	}

	@Test
	public void directPickIsPaid() throws Exception {
		login();
		openLottery("6");
		SelectNumberActivityFC3D pick = Robolectric.buildActivity(SelectNumberActivityFC3D.class).setup().get();
		tap(pick, R.id.banner1_grid, 1);
		tap(pick, R.id.banner2_grid, 2);
		tap(pick, R.id.banner3_grid, 3);
		assertEquals("1", count(pick));
		pick.findViewById(R.id.btn_ok).performClick();
		BetActivityFC3D bet = follow(BetActivityFC3D.class, nextStarted(pick));
		// A first pay answered without an error field must only raise a toast; the real pay then
		// goes through the same screen.
		payAnsweredWithoutError(() -> { bet.findViewById(R.id.pay_btn).performClick(); confirmDialog(); });
		bet.findViewById(R.id.pay_btn).performClick();
		confirmDialog();

		Intent result = awaitStarted(bet);
		assertEquals(BuyResultActivity.class.getName(), result.getComponent().getClassName());
		// From the starting 1000, one ticket leaves 998, so a ticket costs 2 here.
		assertEquals(998, balance(), 0.001);
		assertEquals("123", lastScheme().getJSONArray("lotteryNumber").getJSONObject(0).getString("lotteryNumber"));
	}

	@Test
	public void groupModesCountAndRefuse() throws Exception {
		login();
		openLottery("63");
		SelectNumberActivityFC3D pick = Robolectric.buildActivity(SelectNumberActivityFC3D.class).setup().get();
		// Two digits in the first position make a multiple direct pick, which is refused with a
		// toast.
		tap(pick, R.id.banner1_grid, 1, 2);
		tap(pick, R.id.banner2_grid, 3);
		tap(pick, R.id.banner3_grid, 4);
		pick.findViewById(R.id.btn_ok).performClick();
		assertEquals("暂不支持直选复式投注，请选单式投注！", ShadowToast.getTextOfLatestToast());

		pick.findViewById(R.id.btn_z3).performClick();
		// In the btn_z3 mode three digits fall short of the two-ticket minimum; adding 1 makes
		// four digits, counted as 4 tickets and later sent as 1357.
		tap(pick, R.id.banner1_grid, 7, 5, 3);
		pick.findViewById(R.id.btn_ok).performClick();
		assertEquals("请至少选择两注", ShadowToast.getTextOfLatestToast());
		tap(pick, R.id.banner1_grid, 1);
		assertEquals("4", count(pick));
		pick.findViewById(R.id.btn_ok).performClick();
		BetActivityFC3D bet = follow(BetActivityFC3D.class, nextStarted(pick));

		bet.findViewById(R.id.add_btn).performClick();
		pick = follow(SelectNumberActivityFC3D.class, nextStarted(bet));
		pick.findViewById(R.id.dwd_type2_btn).performClick();
		tap(pick, R.id.banner1_grid, 1);
		tap(pick, R.id.banner2_grid, 2);
		pick.findViewById(R.id.btn_ok).performClick();
		bet = follow(BetActivityFC3D.class, nextStarted(pick));

		bet.findViewById(R.id.add_btn).performClick();
		pick = follow(SelectNumberActivityFC3D.class, nextStarted(bet));
		pick.findViewById(R.id.dwd_type1_btn).performClick();
		tap(pick, R.id.banner1_grid, 9, 8);
		assertEquals("2", count(pick));
		pick.findViewById(R.id.btn_ok).performClick();
		bet = follow(BetActivityFC3D.class, nextStarted(pick));
		bet.findViewById(R.id.pay_btn).performClick();
		confirmDialog();

		awaitStarted(bet);
		JSONArray tickets = lastScheme().getJSONArray("lotteryNumber");
		// Each mode sends its own playType: 6303 for the four-digit pick, 6302 for the dwd_type2
		// pick of 1 and 2 sent as 112, and 6304 for 9 and 8 sent as 89.
		assertEquals("6303:1357 6302:112 6304:89", tickets.getJSONObject(0).getInt("playType") + ":"
				+ tickets.getJSONObject(0).getString("lotteryNumber") + " " + tickets.getJSONObject(1).getInt("playType") + ":"
				+ tickets.getJSONObject(1).getString("lotteryNumber") + " " + tickets.getJSONObject(2).getInt("playType") + ":"
				+ tickets.getJSONObject(2).getString("lotteryNumber"));
		// 14 is 7 tickets at 2 each: 4, then the single dwd_type2 ticket, then 2.
		assertEquals(1000 - 14, balance(), 0.001);
	}

	@Test
	public void ticketReopensInItsMode() {
		openLottery("6");
		SelectNumberActivityFC3D pick = Robolectric.buildActivity(SelectNumberActivityFC3D.class).setup().get();
		pick.findViewById(R.id.dwd_type2_btn).performClick();
		tap(pick, R.id.banner1_grid, 4);
		tap(pick, R.id.banner2_grid, 7);
		pick.findViewById(R.id.btn_ok).performClick();
		BetActivityFC3D bet = follow(BetActivityFC3D.class, nextStarted(pick));
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) bet.findViewById(R.id.listView1);
		// Clicking the first listed ticket reopens the picker, which must come back in that
		// ticket's mode with its digits selected.
		list.performItemClick(list.getChildAt(0), 0, 0);

		pick = follow(SelectNumberActivityFC3D.class, nextStarted(bet));
		assertEquals("组三单式", ((TextView) pick.findViewById(R.id.btn_toggle)).getText().toString());
		assertEquals("[4] [7]", NumberGridAdapter2.selectedPos1 + " " + NumberGridAdapter2.selectedPos2);
		assertEquals("共1注", count(pick));

		pick.findViewById(R.id.btn_ok).performClick();
		bet = follow(BetActivityFC3D.class, nextStarted(pick));
		String quick = "";
		// Each try clears the list first, so the only record is the new quick pick; the loop ends
		// at the first match or after 50 tries.
		for (int i = 0; i < 50 && !quick.matches("(.)(.)\\2"); i++) { // a quick-picked 组三单式 with the pair last, e.g. "077"
			bet.findViewById(R.id.clear_btn).performClick();
			bet.findViewById(R.id.quick_btn).performClick();
			quick = OpUtil.recordList.get(0).getPeriod();
		}
		shadowOf(Looper.getMainLooper()).idle();
		list = (ListView) bet.findViewById(R.id.listView1);
		list.performItemClick(list.getChildAt(0), 0, 0);
		follow(SelectNumberActivityFC3D.class, nextStarted(bet));
		// For "077" the first grid must hold 7, the repeated digit, and the second 0, the reverse
		// of their order in the ticket text.
		assertEquals("[" + quick.charAt(2) + "] [" + quick.charAt(0) + "]", NumberGridAdapter2.selectedPos1 + " " + NumberGridAdapter2.selectedPos2);
	}

	@Test
	public void pickerRecreatedWithNoLotteryLoadedOpensAndSaysSo() {
		// With no current lottery the picker must still open from a saved state and only show the
		// network failure toast.
		OpUtil.currentLottery = null; // as after the system restarts the app on this screen
		Robolectric.buildActivity(SelectNumberActivityFC3D.class).setup(new android.os.Bundle());
		assertEquals("网络连接异常，获得数据失败！", ShadowToast.getTextOfLatestToast());
	}
}
