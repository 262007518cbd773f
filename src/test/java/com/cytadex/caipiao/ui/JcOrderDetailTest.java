/*
 * Places a two-match JC bet through the gateway as uid 10001, then opens the common order detail
 * on the order row. It checks that the screen lists both matches, shows the undrawn status and
 * names the second match's away team.
 */
package com.cytadex.caipiao.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.utils.OpUtil;

import gateway.GatewayServer;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JcOrderDetailTest extends RecordsTestBase {

	@Test
	public void jcOrderDetailListsItsMatches() throws Exception {
		// Both run before the bet is placed and before the order row is read.
		OpUtil.initLotteryMaps();
		login();
		// The first two matches of the first day supply the issue numbers for the two legs.
		JSONArray day = gateway.dispatch(new GatewayServer.Request("71", "{}", "{\"lotteryId\":\"72\"}"))
				.getJSONArray("matches").getJSONArray(0);
		String bet = "7201;[" + day.getJSONObject(0).getString("issueNo") + "(1)|" + day.getJSONObject(1).getString("issueNo")
				+ "(3)];[AA1]";
		gateway.dispatch(new GatewayServer.Request("11", "{\"uid\":\"10001\"}", RequestBuilder.buildBetInfo("", "", 1, 1, 1L, 0,
				0, "", "", 0, 2, 1, 0, 0.0, bet, "7201")));
		// The detail screen receives the scheme through the "scheme" extra, taken from orderRow.
		Intent intent = new Intent(context, MyCommonLotteryInfo_jc.class).putExtra("scheme", orderRow());
		MyCommonLotteryInfo_jc a = Robolectric.buildActivity(MyCommonLotteryInfo_jc.class, intent).setup().get();
		// matchList gets its adapter only after the detail load has returned.
		waitFor(() -> a.matchList.getAdapter() != null);
		assertEquals(2, a.matchList.getAdapter().getCount());
		assertEquals("未开奖", ((TextView) a.findViewById(R.id.prize_status_text)).getText().toString());
		// A fresh row view for position 1 is built to read the away team of the second leg.
		TextView guest = (TextView) a.matchList.getAdapter().getView(1, null, a.matchList).findViewById(R.id.right_visitor);
		assertEquals(day.getJSONObject(1).getString("away"), guest.getText().toString());
	}
}
