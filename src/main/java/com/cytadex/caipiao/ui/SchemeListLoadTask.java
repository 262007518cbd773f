/*
 * Loads one page of the user's scheme list, groups the schemes by date into the pager's dateList
 * and schemeGroups, and posts a status code to the pager's handler. The request fields are written
 * onto the pager itself, which must already hold stamp, deviceId and encodedParam. parse and
 * scheme are static so SchemeListLoadTask2 can use them too.
 */
package com.cytadex.caipiao.ui;

import android.os.AsyncTask;

import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.model.TeamStats;
import com.cytadex.caipiao.model.adapters.GatewayClient;
import com.cytadex.caipiao.utils.OpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// My orders awaiting the draw (opt 18, sort 2)
class SchemeListLoadTask extends AsyncTask<Void, Integer, String> {
	final SchemeListPager pager;

	SchemeListLoadTask(SchemeListPager pager) {
		this.pager = pager;
	}

	@Override
	protected String doInBackground(Void... params) {
		// Apart from the pager, the final argument 2 is the only difference from
		// SchemeListLoadTask2.
		pager.requestInfo = RequestBuilder.buildQueryInfo("", pager.pageIndex, pager.requestPageSize, pager.queryType, pager.queryState, 2);
		pager.requestCode = "18";
		pager.sign = RequestBuilder.sign(pager.stamp, pager.deviceId, pager.encodedParam, pager.requestInfo, OpUtil.currentUser.getName());
		pager.auth = RequestBuilder.buildAuth(pager.sign, pager.stamp, pager.deviceId, OpUtil.currentUser.getName());
		return parse(GatewayClient.post(OpUtil.paramNames, new String[] { pager.requestCode, pager.auth, pager.requestInfo },
				"https://www.gateway.example/ajax/AppGateway.ashx"), pager.dateList, pager.schemeGroups);
	}

	@Override
	protected void onPostExecute(String result) {
		// The returned status string is parsed and used as the message code for the pager's
		// handler.
		pager.handler.sendEmptyMessage(Integer.parseInt(result));
	}

	// Adds the reply's schemes to their day groups: "0" added, "1" none (more), "-500" no network, else the error code
	static String parse(String response, List dateList, List schemeGroups) {
		if ("-500".equals(response)) {
			return response;
		}
		try {
			JSONObject json = new JSONObject(response);
			// A nonzero error is passed on unchanged, and the lists are not touched.
			if (!"0".equals(json.optString("error"))) {
				return json.optString("error");
			}
			JSONArray days = json.getJSONArray("schemeList");
			if (days.length() == 0) {
				return "1";
			}
			for (int i = 0; i < days.length(); i++) {
				String date = days.getJSONObject(i).getString("date");
				// dateList and schemeGroups are parallel lists: index i of one matches index i of
				// the other. A date already present, for example from an earlier page, reuses its
				// group. If dateList holds A and the reply brings A with two schemes and B with
				// one, A's group grows by two and B is added at index 1.
				if (!dateList.contains(date)) {
					dateList.add(date);
					schemeGroups.add(new ArrayList<TeamStats>());
				}
				List group = (List) schemeGroups.get(dateList.indexOf(date));
				JSONArray detail = days.getJSONObject(i).getJSONArray("dateDetail");
				for (int k = 0; k < detail.length(); k++) {
					group.add(scheme(detail.getJSONObject(k)));
				}
			}
			return "0";
		} catch (JSONException e) {
			// A malformed reply also reads as 1, and any schemes added before the error stay in
			// the lists.
			return "1";
		}
	}

	/**
	 * Copies the reply's keys into TeamStats setters whose names do not match the keys. Most keys
	 * use opt reads, which fall back to defaults. endTime, chaseTaskID, FromClient and myBuyMoney
	 * use get reads, so a missing one throws and parse returns 1.
	 */
	static TeamStats scheme(JSONObject o) throws JSONException {
		TeamStats item = new TeamStats();
		item.setTeam(o.optString(""));
		item.setLeague(o.optString("schemeNumber"));
		item.setPossession(o.optDouble("assureMoney"));
		item.setRedCards(o.optInt("assureShare"));
		item.setNextMatch(o.optString("buyed"));
		item.setKit(o.optString("initiateName"));
		item.setReferee(o.optString("initiateUserID"));
		item.setLastMatch(o.optString("isPurchasing"));
		item.setWebsite(o.optString("isuseID"));
		item.setCountry(o.optString("isuseName"));
		item.setYellowCards(o.optInt("level"));
		item.setStadium(o.optString("lotteryID"));
		item.setCoach(o.optString("lotteryName"));
		item.setShortName(o.optString("lotteryNumber"));
		// money and winMoneyNoWithTax are read as ints before widening, so 12.5 is stored as 12.0.
		item.setRating((double) o.optInt("money"));
		item.setSeasonYear(o.optInt("playTypeID"));
		item.setLogo(o.optString("playTypeName"));
		item.setRank(o.optInt("quashStatus"));
		item.setGoalsFor(o.optInt("RecordCount"));
		item.setDraws(o.optInt("schedule"));
		item.setAvgScore(o.optDouble("schemeBonusScale"));
		item.setRecentForm(o.optString("schemeIsOpened"));
		item.setWins(o.optInt("secrecyLevel"));
		item.setMatchCount(o.optInt("SerialNumber"));
		item.setShotsOnTarget(o.optInt("share"));
		item.setCleanSheets(o.optInt("shareMoney"));
		item.setCorners(o.optInt("surplusShare"));
		item.setStatusText(o.optString("title"));
		item.setAvgConceded((double) o.optInt("winMoneyNoWithTax"));
		item.setHistory(o.optString("winNumber"));
		item.setManager(o.optString("datetime"));
		item.setCaptain(o.getString("endTime"));
		item.setTeamName(o.optString("description"));
		item.setPoints(o.optInt("isChase"));
		item.setPlayed(o.optInt("SumChaseCount"));
		item.setAvgGoalDiff(o.optDouble("StopWhenWinMoney"));
		item.setPosition(o.getInt("chaseTaskID"));
		item.setSquadSize(o.optInt("multiple"));
		item.setGoalsAgainst(o.getInt("FromClient"));
		item.setOpponentName("" + o.getInt("myBuyMoney"));
		item.setLosses(o.optInt("myBuyShare"));
		return item;
	}
}
