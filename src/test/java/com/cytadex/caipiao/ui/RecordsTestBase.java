/*
 * Base for order-record tests on top of GatewayTest. login signs in from the app_user preferences.
 * bet places an order by calling the gateway's dispatch directly. hallRow and orderRow turn the
 * gateway's co-buy and order JSON into the TeamStats objects the screens receive as extras.
 * Lotteries.offsetMillis is static; tests that shift it rely on resetClock to zero it after each
 * run.
 */
package com.cytadex.caipiao.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.cytadex.caipiao.GatewayTest;
import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.model.LotteryResult;
import com.cytadex.caipiao.model.TeamStats;
import com.cytadex.caipiao.utils.OpUtil;

import gateway.GatewayServer;
import gateway.Lotteries;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.robolectric.RuntimeEnvironment;

// Logs in as the demo account and places orders through the gateway replacement's bet request (opt 11)
public abstract class RecordsTestBase extends GatewayTest {

	protected final Application context = RuntimeEnvironment.getApplication();
	// the flag bet() sends: 1 stops a chase after a win
	protected int flag;

	@After
	public void resetClock() {
		Lotteries.offsetMillis = 0;
	}

	protected void login() {
		// currentUser is cleared first, so the user afterwards can only be one this login set.
		OpUtil.currentUser = null;
		context.getSharedPreferences("app_user", 0).edit().putBoolean("isLogin", true)
				.putString("name", "demo").putString("pass", "123456").commit();
		OpUtil.login(context);
	}

	protected JSONObject bet(String uid, String lotteryId, int playType, String numbers, long bets, int share, long buyShare,
			int chaseCount, double chaseMoney) throws Exception {
		// The one ticket carries playType in winCount, the numbers in date, bets in timestamp and
		// twice bets in deadline; 16 bets give 16 and 32.
		LotteryResult ticket = new LotteryResult();
		ticket.setWinCount(playType);
		ticket.setDate(numbers);
		ticket.setTimestamp(bets);
		ticket.setDeadline(bets * 2);
		List<LotteryResult> tickets = new ArrayList<LotteryResult>();
		tickets.add(ticket);
		// The order goes into the issue that is current at Lotteries.now(), the clock that
		// offsetMillis shifts.
		String issue = gateway.lotteries.get(lotteryId).current(Lotteries.now()).id;
		String info = RequestBuilder.buildBetInfo(lotteryId, issue, 1, share, buyShare, 0, 5, "t", "d", 0, bets * 2, bets,
				chaseCount, chaseMoney, tickets, flag);
		// The request is dispatched in-process with opt 11, and the gateway's JSON answer is
		// returned to the caller.
		return gateway.dispatch(new GatewayServer.Request("11", "{\"uid\":\"" + uid + "\"}", info));
	}

	// A co-buy hall row as the hall gives it to the co-buy screens (extra bundle/schem)
	protected TeamStats hallRow(String lotteryId) throws Exception {
		// Takes the first scheme of the lottery's co-buy list; getJSONObject(0) throws if the list
		// is empty.
		JSONObject o = gateway.dispatch(new GatewayServer.Request("14", "{}", "{\"lotteryId\":\"" + lotteryId + "\"}"))
				.getJSONArray("schemeList").getJSONObject(0);
		TeamStats row = new TeamStats();
		row.setTeam(o.getString(""));
		row.setStadium(o.getString("lotteryID"));
		row.setCoach(o.getString("lotteryName"));
		row.setCountry(o.getString("isuseName"));
		row.setKit(o.getString("initiateName"));
		row.setShortName(o.getString("lotteryNumber"));
		// Each key goes to the setter paired with it here, whatever that setter's name. getInt and
		// getString throw JSONException when a key is absent, so a missing field fails the test
		// instead of becoming a default.
		row.setRating(o.getInt("money"));
		row.setShotsOnTarget(o.getInt("share"));
		row.setCleanSheets(o.getInt("shareMoney"));
		row.setCorners(o.getInt("surplusShare"));
		row.setDraws(o.getInt("schedule"));
		row.setWins(o.getInt("secrecyLevel"));
		row.setSquadSize(o.getInt("multiple"));
		row.setLastMatch(o.getString("isPurchasing"));
		row.setAvgScore(o.getDouble("schemeBonusScale"));
		row.setLeague(o.getString("schemeNumber"));
		row.setManager(o.getString("datetime"));
		return row;
	}

	// The first of my orders (opt 18) as an order row gives it to the detail screens (extra scheme)
	protected TeamStats orderRow() throws Exception {
		// The order list is grouped. The row is the first dateDetail entry of the first schemeList
		// item, for uid 10001.
		JSONObject o = gateway.dispatch(new GatewayServer.Request("18", "{\"uid\":\"10001\"}", "{}"))
				.getJSONArray("schemeList").getJSONObject(0).getJSONArray("dateDetail").getJSONObject(0);
		TeamStats row = new TeamStats();
		row.setTeam(o.getString(""));
		row.setStadium(o.getString("lotteryID"));
		row.setCoach(o.getString("lotteryName"));
		row.setLeague(o.getString("schemeNumber"));
		row.setRating(o.getInt("money"));
		row.setManager(o.getString("datetime"));
		row.setLastMatch(o.getString("isPurchasing"));
		row.setRecentForm(o.getString("schemeIsOpened"));
		row.setGoalsAgainst(o.getInt("FromClient"));
		return row;
	}

	protected Bundle bundle(TeamStats row) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("schem", row);
		return bundle;
	}

	// Clicks the first order row of the page's list and returns the screen it starts
	protected Intent clickFirstOrder(ListView list) {
		// Each row of the page's list holds its own inner ListView, listView1. The first row's
		// view is built and its first inner row is clicked.
		ListView rows = (ListView) list.getAdapter().getView(0, null, list).findViewById(com.cytadex.caipiao.R.id.listView1);
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		// The Intent is read from the application's shadow, where starts made from the application
		// context are queued.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
