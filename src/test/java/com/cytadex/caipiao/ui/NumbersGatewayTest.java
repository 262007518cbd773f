package com.cytadex.caipiao.ui;

import static org.junit.Assert.assertEquals;

import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.model.LotteryResult;

import gateway.GatewayServer;
import gateway.Lotteries;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

// The gateway replacement's number-lottery rules: opt 11 refuses tickets that break them
public class NumbersGatewayTest {

	private final GatewayServer server = new GatewayServer();

	private String bet(String lotteryId, int multiple, Object... tickets) throws Exception {
		List<LotteryResult> list = new ArrayList<LotteryResult>();
		long bets = 0, money = 0;
		for (int i = 0; i < tickets.length; i += 3) {
			LotteryResult t = new LotteryResult();
			t.setWinCount((Integer) tickets[i]);
			t.setDate((String) tickets[i + 1]);
			t.setTimestamp((Integer) tickets[i + 2]);
			t.setDeadline((Integer) tickets[i + 2] * ((Integer) tickets[i] % 2 == 0 && (Integer) tickets[i] / 100 == 39 ? 3 : 2));
			list.add(t);
			bets += t.getTimestamp();
			money += t.getDeadline();
		}
		String issue = server.lotteries.get(lotteryId).current(Lotteries.now()).id;
		String info = RequestBuilder.buildBetInfo(lotteryId, issue, multiple, 1, 1, 0, 0, "", "", 0, money * multiple,
				bets, 0, 0, list, 0);
		JSONObject reply = server.dispatch(new GatewayServer.Request("11", "{\"uid\":\"10001\"}", info));
		return reply.getString("error");
	}

	@Test
	public void ticketsMustKeepTheirLotterysRules() throws Exception {
		assertEquals("0", bet("5", 2, 502, "01 02,03 04 05 06 07-16", 5));
		assertEquals("-1", bet("5", 1, 501, "01 02 03 04 05 06 07-16", 1));
		assertEquals("-1", bet("5", 1, 502, "01 02 03 04 05 06,07-16", 1));
		assertEquals("0", bet("39", 1, 3904, "01 02 03 04,05 06-01 02 03", 6));
		assertEquals("-1", bet("13", 1, 1301, "01 02 03 04 05 06 31", 1));
		assertEquals("0", bet("63", 1, 6302, "112", 1, 6303, "1357", 4, 6304, "89", 2));
		assertEquals("-1", bet("6", 1, 601, "1234", 1));
		assertEquals("0", bet("3", 1, 301, "12,3,4,5,6,7,8", 2));
		assertEquals("-1", bet("64", 1, 6401, "1,2,3,4", 1));
		assertEquals("-1", bet("6", 1000, 601, "123", 1));
		assertEquals("-1", bet("6", 1, 601, "123", 1, 601, "123", 1, 601, "123", 1, 601, "123", 1, 601, "123", 1, 601, "123", 1));
		assertEquals(4, server.store.schemes.size());
	}
}
