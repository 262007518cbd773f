/*
 * Opens the article detail screen with the id of the first item the gateway's op "20" returns, and
 * checks that it shows that item's title and a body containing the latest winning numbers of
 * lottery "5".
 */
package com.cytadex.caipiao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cytadex.caipiao.GatewayTest;
import com.cytadex.caipiao.R;

import gateway.GatewayServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InformationDetailTest extends GatewayTest {

	@Test
	public void showsTheArticleTheNewsListNamed() throws Exception {
		// The expectations come from the same gateway the screen queries, so they follow its
		// seeded data instead of fixed strings.
		JSONObject first = gateway.dispatch(new GatewayServer.Request("20", "{}", "{}")).getJSONArray("infoList").getJSONObject(0);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Information_Detail.class)
				.putExtra("noticeId", first.getLong("id"));
		Information_Detail a = Robolectric.buildActivity(Information_Detail.class, intent).setup().get();
		// Waiting for the content layout to become visible keeps the asserts from reading the
		// views before the load has landed.
		waitFor(() -> a.contentLayout.getVisibility() == View.VISIBLE);
		assertEquals(first.getString("title"), ((TextView) a.findViewById(R.id.info_title)).getText().toString());
		String numbers = gateway.lotteries.history("5", 1).get(0).winNumber;
		assertTrue(((TextView) a.findViewById(R.id.info_body)).getText().toString().contains(numbers));
	}
}
