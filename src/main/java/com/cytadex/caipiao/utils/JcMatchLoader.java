/*
 * Signs and posts a match-list request to the gateway, then turns the JSON reply into nested
 * lists. There is one inner list of MatchRecord per entry of the "matches" array, in reply order.
 * The device id is looked up once and kept in OpUtil.deviceId for later calls.
 */
package com.cytadex.caipiao.utils;

import android.content.Context;

import com.cytadex.caipiao.api.ParamEncoder;
import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.model.MatchRecord;
import com.cytadex.caipiao.model.adapters.GatewayClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

// Loads the JC matches on sale (opt 71) for PrizePool.setMatches: one list of MatchRecord per day
public class JcMatchLoader {

	// lotteryId "72" or "73"; null when the request fails
	public static List load(Context context, String lotteryId) {
		String stamp = RequestBuilder.createStamp();
		String info = RequestBuilder.buildInfo(lotteryId);
		// The id is cached across calls, and only an empty one triggers a lookup.
		if (OpUtil.deviceId.length() == 0) {
			OpUtil.deviceId = RequestBuilder.getDeviceId(context);
		}
		// The values go in a fixed order: the operation code, then the auth built from the
		// signature, stamp and device id, then the lottery info.
		String[] values = new String[]{"71", RequestBuilder.buildAuth(RequestBuilder.sign(stamp, OpUtil.deviceId,
				ParamEncoder.encode(""), info, ""), stamp, OpUtil.deviceId), info};
		String result = GatewayClient.post(OpUtil.paramNames, values, "https://www.gateway.example/ajax/AppGateway.ashx");
		try {
			JSONObject response = new JSONObject(result);
			// optString yields "" for a missing key, so a reply without "error" is also treated as
			// a failure.
			if (!"0".equals(response.optString("error"))) {
				return null;
			}
			List days = new ArrayList();
			JSONArray dayArray = response.getJSONArray("matches");
			for (int i = 0; i < dayArray.length(); i++) {
				List day = new ArrayList();
				JSONArray matchArray = dayArray.getJSONArray(i);
				for (int j = 0; j < matchArray.length(); j++) {
					day.add(toRecord(matchArray.getJSONObject(j)));
				}
				days.add(day);
			}
			return days;
		} catch (JSONException e) {
			// This is also reached when toRecord's getString finds no "issueNo", so one such match
			// makes the whole load return null.
			return null;
		}
	}

	private static MatchRecord toRecord(JSONObject m) throws JSONException {
		MatchRecord record = new MatchRecord();
		record.setIssueNo(m.getString("issueNo"));
		record.setIssueName(m.optString("name"));
		record.setMatchId(m.optString("time"));
		record.setSportType(m.optString("week"));
		record.setLeagueShort(m.optString("league"));
		record.setHomeTeamShort(m.optString("home"));
		record.setAwayTeamShort(m.optString("away"));
		record.setCount(m.optInt("handicap"));
		// Each flag is true when its code appears anywhere in the "open" string; a missing key
		// gives "", so every flag is false.
		String open = m.optString("open");
		record.setFinished(open.contains("7201"));
		record.setHot(open.contains("7202"));
		record.setCancelled(open.contains("7203"));
		record.setOpen(open.contains("7207"));
		record.setClosed(open.contains("7301"));
		record.setRecommended(open.contains("7304"));
		JSONObject odds = m.optJSONObject("odds");
		if (odds == null) {
			return record;
		}
		// A limit of -1 keeps trailing empty fields, so "a,b," still yields three entries. The
		// defaults give three, eight and two empty strings when a key is missing.
		String[] o = odds.optString("7201", ",,").split(",", -1);
		record.setRoundNo(o[0]);
		record.setPlayType(o[1]);
		record.setWeek(o[2]);
		o = odds.optString("7207", ",,").split(",", -1);
		record.setHomeScore(o[0]);
		record.setAwayScore(o[1]);
		record.setScoreDetail(o[2]);
		o = odds.optString("7203", ",,,,,,,").split(",", -1);
		// Any count other than exactly eight fields leaves all of these unset.
		if (o.length == 8) {
			record.setOddsWin(o[0]);
			record.setOddsDraw(o[1]);
			record.setOddsLose(o[2]);
			record.setHandicapWin(o[3]);
			record.setHandicapDraw(o[4]);
			record.setHandicapLose(o[5]);
			record.setBestOdds(o[6]);
			record.setResultCode(o[7]);
		}
		record.setScoreOdds(odds.optString("7202"));
		// This runs after the 7201 and 7207 parts, so when "7301" is present its values replace
		// the round, play type and scores set above.
		if (odds.has("7301")) {
			o = odds.getString("7301").split(",", -1);
			record.setRoundNo(o[0]);
			record.setPlayType(o[1]);
			o = odds.optString("7304", ",").split(",", -1);
			record.setHomeScore(o[0]);
			record.setAwayScore(o[1]);
		}
		return record;
	}
}
