/*
 * Checks that the football row of the draw tab opens WinLottery_jc_Activity, and that choosing a
 * date in its dialog lists that day's results. The test moves from the home fragment to
 * WinLotteryFragment and clicks the row for lottery 72. It then sets yesterday in selectDialog and
 * confirms. Finally it compares the first listed match with the gateway's own answer for the same
 * date.
 */
package com.cytadex.caipiao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytadex.caipiao.GatewayTest;
import com.cytadex.caipiao.R;
import com.cytadex.caipiao.account.LotteryData;
import com.cytadex.caipiao.account.WinLotteryFragment;
import com.cytadex.caipiao.utils.OpUtil;

import gateway.GatewayServer;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WinLotteryJcActivityTest extends GatewayTest {

	@Test
	public void confirmingADateListsThatDaysResults() throws Exception {
		// the football row of the draw tab (开奖公告) opens the results by date
		LotteryData.lotteries.clear();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Fragments are swapped in asynchronously, so each tab change is awaited before its views
		// are used.
		waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.layout_main_display) instanceof LotteryData);
		main.findViewById(R.id.btn_center).performClick();
		waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.layout_main_display) instanceof WinLotteryFragment);
		ListView tab = (ListView) main.findViewById(R.id.win_lottery_list_view);
		// On this tab the row index is the plain position among lotteryIcons' keys, with no
		// leading row.
		int jczq = new ArrayList<Object>(OpUtil.lotteryIcons.keySet()).indexOf("72");
		tab.performItemClick(tab.getAdapter().getView(jczq, null, tab), jczq, jczq);
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(WinLottery_jc_Activity.class.getName(), started.getComponent().getClassName());
		WinLottery_jc_Activity a = Robolectric.buildActivity(WinLottery_jc_Activity.class, started).setup().get();
		ExpandableListView list = (ExpandableListView) a.findViewById(R.id.jc_result_list);
		waitFor(() -> list.getExpandableListAdapter() != null);

		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DAY_OF_MONTH, -1);
		// The %1$t conversions all read one Calendar and give a zero-padded year-month-day, the
		// form the date button shows.
		String date = String.format("%1$tY-%1$tm-%1$td", yesterday);
		a.findViewById(R.id.jc_date_button).performClick();
		// Calendar.MONTH is zero-based, hence the + 1. refreshWheels is called after setDate and
		// before OK is pressed.
		a.selectDialog.setDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH) + 1, yesterday.get(Calendar.DAY_OF_MONTH));
		a.selectDialog.refreshWheels();
		a.selectDialog.findViewById(R.id.date_ok).performClick();
		assertEquals(date, ((Button) a.findViewById(R.id.jc_date_button)).getText().toString());
		// The list holds one group per date, so a single group titled with the chosen date means
		// the reload is done.
		waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1
				&& date.equals(list.getExpandableListAdapter().getGroup(0)));

		// The expected match comes from dispatching the same lottery and date to the gateway
		// directly, so the check follows whatever data it returns.
		JSONObject first = gateway.dispatch(new GatewayServer.Request("49", "{}", "{\"lotteryId\":\"72\",\"date\":\"" + date + "\"}"))
				.getJSONArray("matches").getJSONObject(0);
		View row = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
		assertEquals(first.getString("home"), ((TextView) row.findViewById(R.id.home_odds)).getText().toString());
		assertEquals(first.getString("score"), ((TextView) row.findViewById(R.id.zp)).getText().toString());
		assertTrue(first.getString("score").matches("\\d+:\\d+"));
	}
}
