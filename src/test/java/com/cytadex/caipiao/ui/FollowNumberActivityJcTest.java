package com.cytadex.caipiao.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.model.TeamStats;

import gateway.GatewayServer;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FollowNumberActivityJcTest extends RecordsTestBase {

	@Test
	public void listsTheMatchesOfAJcCoBuyWithTheirPicks() throws Exception {
		JSONArray day = gateway.dispatch(new GatewayServer.Request("71", "{}", "{\"lotteryId\":\"72\"}"))
				.getJSONArray("matches").getJSONArray(0);
		String first = day.getJSONObject(0).getString("issueNo");
		String second = day.getJSONObject(1).getString("issueNo");
		String bet = "7203;[" + first + "(1,3)|" + second + "(2)];[AA1]";
		gateway.dispatch(new GatewayServer.Request("11", "{\"uid\":\"10001\"}", RequestBuilder.buildBetInfo("", "", 1, 2,
				1L, 0, 5, "", "", 0, 4, 2, 0, 0.0, bet, "7203")));
		TeamStats row = hallRow("72");

		Intent intent = new Intent(context, FollowNumberActivity_jc.class).putExtra("bundle", bundle(row));
		FollowNumberActivity_jc a = Robolectric.buildActivity(FollowNumberActivity_jc.class, intent).setup().get();
		ListView list = (ListView) a.findViewById(R.id.order_list);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		View match = list.getAdapter().getView(0, null, list);
		assertEquals(day.getJSONObject(0).getString("home"), ((TextView) match.findViewById(R.id.v4_jc_zf_homeNo_text)).getText().toString());
		assertEquals("0,2", ((TextView) match.findViewById(R.id.betlistStr)).getText().toString());
		assertEquals(View.VISIBLE, match.findViewById(R.id.jc_f_goal).getVisibility());
		assertEquals(View.GONE, match.findViewById(R.id.jc_zf_a).getVisibility());
	}
}
