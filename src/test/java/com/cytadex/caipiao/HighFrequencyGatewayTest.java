package com.cytadex.caipiao;

import static org.junit.Assert.assertEquals;

import gateway.GatewayServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

// The gateway replacement takes an SSC or 11x5 bet only when each ticket's count follows from its numbers
public class HighFrequencyGatewayTest extends GatewayTest {

	private String bet(String lotteryId, int playType, String numbers, long count) throws Exception {
		String isuse = String.valueOf(Long.parseLong(lotteryId) * 10000000L + 1);
		JSONObject ticket = new JSONObject().put("playType", playType).put("lotteryNumber", numbers)
				.put("betCount", count).put("money", count * 2);
		JSONObject info = new JSONObject().put("lotteryId", lotteryId).put("isuseId", isuse).put("multiple", 1)
				.put("share", 1).put("buyShare", 1).put("money", count * 2).put("betCount", count)
				.put("lotteryNumber", new JSONArray().put(ticket));
		return gateway.dispatch(new GatewayServer.Request("11", "{\"uid\":\"10001\"}", info.toString())).getString("error");
	}

	@Test
	public void ticketsFollowingThePlayRulesAreTaken() throws Exception {
		assertEquals("0", bet("28", 2803, "13,5", 2));
		assertEquals("0", bet("28", 2803, "1,2,3,4,56", 2));
		assertEquals("0", bet("28", 2811, "123", 6));
		assertEquals("0", bet("28", 2804, "大小,单", 2));
		assertEquals("0", bet("62", 6205, "01 02 03 04 05 06", 6));
		assertEquals("0", bet("62", 6210, "01,02,01 03", 1));
		assertEquals("0", bet("70", 7018, "01 02,03 04 05", 1));
	}

	@Test
	public void miscountedOrMalformedTicketsAreRefused() throws Exception {
		assertEquals("-1", bet("28", 2803, "13,5", 3));
		assertEquals("-1", bet("28", 2803, "1,2,3,4", 1));
		assertEquals("-1", bet("28", 2806, "1", 0));
		assertEquals("-1", bet("62", 7003, "01 02 03", 1));
		assertEquals("-1", bet("62", 6202, "01 12", 1));
		assertEquals("-1", bet("70", 7016, "01,01 02 03", 3));
		assertEquals(0, gateway.store.schemes.size());
	}
}
