package com.cytadex.caipiao.ui;

import static org.junit.Assert.assertEquals;

import com.cytadex.caipiao.api.RequestBuilder;

import gateway.GatewayServer;
import gateway.Lotteries;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;

// The gateway replacement's sports rules: JC/SFC bets are checked against their count and settled from the draws
public class SportsGatewayTest {

	private final GatewayServer server = new GatewayServer();
	private static final String AUTH = "{\"uid\":\"10001\"}";

	@After
	public void resetClock() {
		Lotteries.offsetMillis = 0;
	}

	private JSONObject call(String opt, String info) {
		return server.dispatch(new GatewayServer.Request(opt, AUTH, info));
	}

	private JSONObject jcBet(String bet, long notes) throws Exception {
		return call("11", RequestBuilder.buildBetInfo("", "", 1, 1, 1L, 0, 0, "", "", 0, notes * 2, notes, 0, 0.0,
				bet, "7207"));
	}

	private JSONObject settledScheme() throws Exception {
		return server.store.schemes.get(0);
	}

	@Test
	public void jcBetIsCountedAndSettled() throws Exception {
		JSONArray days = call("71", "{\"lotteryId\":\"72\"}").getJSONArray("matches");
		List<String> open = new ArrayList<String>();
		for (int d = 0; d < days.length(); d++) {
			for (int m = 0; m < days.getJSONArray(d).length(); m++) {
				JSONObject match = days.getJSONArray(d).getJSONObject(m);
				if (match.getString("open").contains("7207")) {
					open.add(match.getString("issueNo"));
				}
			}
		}
		String bet = "7207;[" + open.get(0) + "(1,2)|" + open.get(1) + "(3)];[AA1]";
		assertEquals("-1", jcBet(bet, 3).getString("error"));
		assertEquals("-1", jcBet("7207;[" + open.get(0) + "(1,9)|" + open.get(1) + "(3)];[AA1]", 2).getString("error"));
		assertEquals("0", jcBet(bet, 2).getString("error"));
		assertEquals("0", settledScheme().getString("state"));

		Lotteries.offsetMillis = 4L * 24 * 3600 * 1000;
		call("71", "{\"lotteryId\":\"72\"}");
		double win = settledScheme().getDouble("winMoney");
		assertEquals("1", settledScheme().getString("state"));
		assertEquals(1000 - 4 + win, server.store.byUid("10001").balance, 0.001);
	}

	@Test
	public void sfcTicketNeeds14RowsAndIsSettledFromTheDraw() throws Exception {
		JSONObject issue = call("10", "{\"lotteryId\":\"74\"}").getJSONArray("isusesInfo").getJSONObject(0);
		assertEquals(14, issue.getJSONArray("matches").length());
		String rows = "3,3,3,3,3,3,3,3,3,3,3,3,3";
		JSONObject ticket = new JSONObject().put("playType", 7401).put("lotteryNumber", rows).put("betCount", 1).put("money", 2);
		JSONObject info = new JSONObject(RequestBuilder.buildBetInfo("74", issue.getString("isuseId"), 1, 1, 1L, 0, 0,
				"", "", 0, 2, 1, 0, 0.0, "", "")).put("lotteryNumber", new JSONArray().put(ticket));
		assertEquals("-1", call("11", info.toString()).getString("error"));
		ticket.put("lotteryNumber", rows + ",310").put("betCount", 3).put("money", 6);
		info.put("betCount", 3).put("money", 6);
		assertEquals("0", call("11", info.toString()).getString("error"));

		Lotteries.offsetMillis = 2L * 24 * 3600 * 1000;
		call("10", "{\"lotteryId\":\"74\"}");
		assertEquals("1", settledScheme().getString("state"));
		assertEquals(1000 - 6 + settledScheme().getDouble("winMoney"), server.store.byUid("10001").balance, 0.001);
	}
}
