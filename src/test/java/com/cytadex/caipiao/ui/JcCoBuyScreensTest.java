/*
 * Places a JC co-buy through the gateway and checks two screens that show it: the follow screen
 * built from the hall row, and the scheme detail reached from the user's co-buy orders page.
 * jcCoBuy takes the first two matches of the first day and places the bet directly with op "11" as
 * uid 10001. It stores that day in a field that the tests use to compare team names.
 */
package com.cytadex.caipiao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.model.TeamStats;
import com.cytadex.caipiao.utils.OpUtil;

import gateway.GatewayServer;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JcCoBuyScreensTest extends RecordsTestBase {

	/**
	 * Set by jcCoBuy, so it stays null until a test has called that.
	 */
	private JSONArray day;

	// A JC co-buy of two matches (total goals: 0 or 2 in the first, 1 in the second), 2 shares, 5% commission
	private TeamStats jcCoBuy() throws Exception {
		day = gateway.dispatch(new GatewayServer.Request("71", "{}", "{\"lotteryId\":\"72\"}"))
				.getJSONArray("matches").getJSONArray(0);
		String first = day.getJSONObject(0).getString("issueNo");
		String second = day.getJSONObject(1).getString("issueNo");
		// The first leg carries picks (1,3) and the second carries (2), each tied to its match's
		// issueNo; the screens show these as the goal totals named above.
		String bet = "7203;[" + first + "(1,3)|" + second + "(2)];[AA1]";
		// The bet goes straight to the gateway rather than through a picker, so only the screens
		// that view it are exercised.
		gateway.dispatch(new GatewayServer.Request("11", "{\"uid\":\"10001\"}", RequestBuilder.buildBetInfo("", "", 1, 2,
				1L, 0, 5, "", "", 0, 4, 2, 0, 0.0, bet, "7203")));
		return hallRow("72");
	}

	@Test
	public void listsTheMatchesOfAJcCoBuyWithTheirPicks() throws Exception {
		TeamStats row = jcCoBuy();
		Intent intent = new Intent(context, FollowNumberActivity_jc.class).putExtra("bundle", bundle(row));
		FollowNumberActivity_jc a = Robolectric.buildActivity(FollowNumberActivity_jc.class, intent).setup().get();
		ListView list = (ListView) a.findViewById(R.id.order_list);
		// The adapter is assigned only once the background load returns, so a null adapter means
		// the matches are not in yet.
		waitFor(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		View match = list.getAdapter().getView(0, null, list);
		assertEquals(day.getJSONObject(0).getString("home"), ((TextView) match.findViewById(R.id.v4_jc_zf_homeNo_text)).getText().toString());
		// Picks 1 and 3 of the first match come back as the totals 0 and 2.
		assertEquals("0,2", ((TextView) match.findViewById(R.id.betlistStr)).getText().toString());
		// For this play type the row shows only its goal section, and jc_zf_a stays hidden.
		assertEquals(View.VISIBLE, match.findViewById(R.id.jc_f_goal).getVisibility());
		assertEquals(View.GONE, match.findViewById(R.id.jc_zf_a).getVisibility());
	}

	@Test
	public void coBuyDetailShowsTheSchemeAndItsMatches() throws Exception {
		// The lottery maps are filled before the orders screen is built; the other test here does
		// not call this.
		OpUtil.initLotteryMaps();
		jcCoBuy();
		login();
		// Index 4 opens the orders screen on the page that pages.get(4) reads below.
		Intent orders = new Intent(context, MyAllLotteryActivity.class).putExtra("index", 4);
		MyAllLotteryActivity all = Robolectric.buildActivity(MyAllLotteryActivity.class, orders).setup().get();
		ListView coBuys = (ListView) all.pages.get(4).findViewById(R.id.account_detail_list);
		// A filled adapter with no footer left is taken as a sign that the page has finished
		// loading, so the first row is the co-buy placed above.
		waitFor(() -> coBuys.getAdapter() != null && coBuys.getAdapter().getCount() > 0 && coBuys.getFooterViewsCount() == 0);
		Intent intent = clickFirstOrder(coBuys);
		assertEquals(MyLotteryInfoActivity_JCZQ.class.getName(), intent.getComponent().getClassName());
		MyLotteryInfoActivity_JCZQ a = Robolectric.buildActivity(MyLotteryInfoActivity_JCZQ.class, intent).setup().get();
		waitFor(() -> a.scrollView.getVisibility() == View.VISIBLE);
		// These values come from the bet: the 5% commission, the undrawn status and one subscribed
		// share.
		assertEquals("5%", ((TextView) a.findViewById(R.id.value_rate)).getText().toString());
		assertEquals("未开奖", ((TextView) a.findViewById(R.id.prize_status_text2)).getText().toString());
		assertEquals("认购份数:1", ((TextView) a.findViewById(R.id.my_lottery_count_text)).getText().toString());
		ListView list = (ListView) a.findViewById(R.id.ssq_ball_list);
		assertEquals(2, list.getAdapter().getCount());
		View match = list.getAdapter().getView(1, null, list);
		assertEquals(day.getJSONObject(1).getString("away"), ((TextView) match.findViewById(R.id.right_visitor)).getText().toString());
		// The second match's single pick is shown with its total first, here 1.
		assertTrue(((TextView) match.findViewById(R.id.select_one)).getText().toString().startsWith("1 "));
	}
}
