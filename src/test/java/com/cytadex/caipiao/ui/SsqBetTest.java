/*
 * Exercises SelectNumberActivity on lottery 5 and the BetActivity it feeds, using
 * NumbersTestSupport helpers and the gateway store. Reds are tapped in gridview_left, or also in a
 * drag grid in dantuo mode, and blues in gridview_right. Selections land in static sets on
 * NumberGridAdapter2 and in OpUtil.betCount. Confirm, then deposit and dialog confirmation, files
 * a scheme. Other tests cover the pay refusals, shake picking, the cap in the blue-count popup and
 * the picker each hall row opens.
 */
package com.cytadex.caipiao.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.account.LotteryData;
import com.cytadex.caipiao.fc3d_pl3_pl5_qxc.SelectNumberActivityFC3D;
import com.cytadex.caipiao.fc3d_pl3_pl5_qxc.SelectNumberActivityPL5_QXC;
import com.cytadex.caipiao.utils.OpUtil;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import com.cytadex.caipiao.ui.adapter.NumberGridAdapter2;

@RunWith(RobolectricTestRunner.class)
public class SsqBetTest extends NumbersTestSupport {

	/**
	 * The looper is idled first so the grids have their children. Numbers are 1-based, so child n
	 * - 1 is number n, and the click goes to its coupon_amount view.
	 */
	private static void tap(SelectNumberActivity a, int grid, int... numbers) {
		shadowOf(Looper.getMainLooper()).idle();
		for (int n : numbers) {
			((ViewGroup) a.findViewById(grid)).getChildAt(n - 1).findViewById(R.id.coupon_amount).performClick();
		}
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void picksSevenRedsAndPays() throws Exception {
		login();
		openLottery("5");
		SelectNumberActivity pick = Robolectric.buildActivity(SelectNumberActivity.class).setup().get();
		// Seven reds and one blue make C(7,6) = 7 bets, or 14 yuan at 2 each.
		tap(pick, R.id.gridview_left, 1, 5, 9, 13, 17, 21, 33);
		tap(pick, R.id.gridview_right, 16);
		assertEquals("共7注", text(pick, R.id.tv_zhuNum));
		assertEquals("14元", text(pick, R.id.tv_zhuNum1));
		pick.findViewById(R.id.btn_confirm).performClick();
		BetActivity bet = follow(BetActivity.class, nextStarted(pick));
		bet.findViewById(R.id.deposit_button).performClick();
		confirmDialog();

		Intent result = awaitStarted(bet);
		assertEquals(BuyResultActivity.class.getName(), result.getComponent().getClassName());
		// 986 reflects the 14 taken. The ticket lists reds zero-padded and space-separated, with
		// the blue after a dash.
		assertEquals(986, balance(), 0.001);
		JSONObject ticket = lastScheme().getJSONArray("lotteryNumber").getJSONObject(0);
		assertEquals("01 05 09 13 17 21 33-16", ticket.getString("lotteryNumber"));
		assertEquals(7, ticket.getInt("betCount"));
	}

	@Test
	public void dantuoCountsAndLimitsTheBankers() {
		openLottery("5");
		SelectNumberActivity pick = Robolectric.buildActivity(SelectNumberActivity.class).setup().get();
		// tv_playTuo switches the picker to banker and drag mode.
		pick.findViewById(R.id.tv_playTuo).performClick();
		// The sixth banker is refused with the at-most-five toast, leaving 01 to 05 selected.
		tap(pick, R.id.gridview_left, 1, 2, 3, 4, 5, 6);
		assertEquals("胆码最多选择5个", ShadowToast.getTextOfLatestToast());
		// Tapping 5 in the drag grid takes it out of the bankers, as the check below shows: 01 to
		// 04. Four bankers need 2 of the 3 drags to make six, so C(3,2) = 3, times 2 blues = 6
		// bets.
		tap(pick, R.id.gridview_tuo, 5, 7, 8);
		tap(pick, R.id.gridview_right, 1, 2);
		assertEquals(3 * 2, OpUtil.betCount);
		assertEquals("[01, 02, 03, 04]", BetActivity.sorted(NumberGridAdapter2.selectedFirst).toString());
	}

	@Test
	public void payRefusalsOpenLoginRechargeOrPicking() throws Exception {
		openLottery("5");
		OpUtil.currentUser = null;
		// With no user, the bet screen is opened directly. Each btn_right adds a ticket, and the
		// sixth is refused at the limit of 5.
		BetActivity bet = Robolectric.buildActivity(BetActivity.class).setup().get();
		for (int i = 0; i < 6; i++) {
			bet.findViewById(R.id.btn_right).performClick();
		}
		assertEquals(5, OpUtil.recordList.size());
		assertEquals("投注票数不能超过5张", ShadowToast.getTextOfLatestToast());
		bet.findViewById(R.id.deposit_button).performClick();
		confirmDialog();
		assertEquals(LoginActivity.class.getName(), awaitStarted(bet).getComponent().getClassName());

		login();
		payAnsweredWithoutError(() -> { bet.findViewById(R.id.deposit_button).performClick(); confirmDialog(); });
		// With a balance of 5, the recharge intent asks for 10 rather than the 5 missing.
		gateway.store.byName("demo").balance = 5;
		bet.findViewById(R.id.deposit_button).performClick();
		confirmDialog();
		Intent recharge = awaitStarted(bet);
		assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
		assertEquals(10L, recharge.getLongExtra("money", 0));

		// With the list cleared, paying goes back to the picker, and no scheme is filed at any
		// point.
		bet.findViewById(R.id.clear).performClick();
		bet.findViewById(R.id.deposit_button).performClick();
		confirmDialog();
		assertEquals(SelectNumberActivity.class.getName(), awaitStarted(bet).getComponent().getClassName());
		assertEquals(0, gateway.store.schemes.size());
	}

	@Test
	public void shakePicksSixRedsAndOneBlue() throws Exception {
		openLottery("5");
		// The sensor is added between create and start, so it already exists when the activity
		// starts and resumes.
		ActivityController<SelectNumberActivity> c = Robolectric.buildActivity(SelectNumberActivity.class).create();
		SensorManager manager = (SensorManager) c.get().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(manager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		c.start().resume().visible();
		Sensor accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// A still reading, then 800 ms of real time, then a strong reading on all axes make the
		// shake, which picks 6 reds and 1 blue, one bet.
		shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[3]).build());
		Thread.sleep(800);
		shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {30, 30, 30}).build());
		assertEquals(6, NumberGridAdapter2.selectedFirst.size());
		assertEquals(1, NumberGridAdapter2.selectedThird.size());
		assertEquals("共1注", text(c.get(), R.id.tv_zhuNum));
	}

	@Test
	public void countPopupIsCappedAt20000() {
		openLottery("5");
		SelectNumberActivity pick = Robolectric.buildActivity(SelectNumberActivity.class).setup().get();
		// Thirteen reds make C(13,6) = 1716 bets per blue.
		tap(pick, R.id.gridview_left, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13);
		pick.findViewById(R.id.spinner_right).performClick();
		((android.widget.GridView) pick.popupWindow.getContentView().findViewById(R.id.numberGrid)).performItemClick(null, 6, 6);
		assertEquals("投注金额不能超过20000元", ShadowToast.getTextOfLatestToast());
		// Five blues cost 1716 × 5 × 2 = 17160, while a sixth would make 20592, over the 20000
		// cap. So the pick is refused with the toast and five blues remain.
		assertEquals(5, NumberGridAdapter2.selectedThird.size());
		assertEquals(1716 * 5, OpUtil.betCount);
	}

	@Test
	public void hallRowsOpenTheNumberPickers() throws Exception {
		LotteryData.lotteries.clear();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> !LotteryData.lotteries.isEmpty() && LotteryData.lotteries.get(0).getResult() != null);
		ListView hall = (ListView) main.findViewById(R.id.hall_list_view);
		String[] ids = {"5", "39", "13", "6", "63", "64", "3"};
		Class<?>[] pickers = {SelectNumberActivity.class, Buy_DLT_Activit.class, Select_QlcActivity.class, SelectNumberActivityFC3D.class,
				SelectNumberActivityFC3D.class, SelectNumberActivityPL5_QXC.class, SelectNumberActivityPL5_QXC.class};
		for (int i = 0; i < ids.length; i++) {
			// Seven ids cover the number pickers. Several of them share SelectNumberActivityFC3D
			// or SelectNumberActivityPL5_QXC.
			int row = 1 + new ArrayList<Object>(OpUtil.lotteryIcons.keySet()).indexOf(ids[i]);
			hall.performItemClick(hall.getAdapter().getView(row, null, hall), row, row);
			assertEquals(pickers[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
			assertEquals(ids[i], OpUtil.currentLottery.getName());
		}
	}
}
