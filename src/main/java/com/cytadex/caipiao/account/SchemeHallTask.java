/*
 * Fetches one page of co-buy schemes for BetCache off the main thread and hands the outcome back.
 * doInBackground takes the page number, signs an anonymous request, and maps each entry of
 * "schemeList" into a TeamStats kept in items. onPostExecute then replaces BetCache.active with
 * items only when the result is "0", and it always calls showSchemes. The result is the gateway's
 * "error" field, or "-500" when the response cannot be parsed.
 */
package com.cytadex.caipiao.account;

import android.os.AsyncTask;

import com.cytadex.caipiao.api.ParamEncoder;
import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.model.TeamStats;
import com.cytadex.caipiao.model.adapters.GatewayClient;
import com.cytadex.caipiao.utils.OpUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

class SchemeHallTask extends AsyncTask<Integer, Void, String> {

	final BetCache owner;
	final android.content.Context context;
	/**
	 * Read once at construction, so a later change to BetCache.lotteryIds does not affect a task
	 * that already exists.
	 */
	final String ids = BetCache.lotteryIds;
	/**
	 * Filled on the background thread and read in onPostExecute. AsyncTask runs onPostExecute only
	 * after doInBackground has returned, so the list is complete by then.
	 */
	final List<TeamStats> items = new ArrayList<TeamStats>();

	SchemeHallTask(BetCache owner) {
		this.owner = owner;
		context = owner.getActivity();
	}

	@Override
	protected String doInBackground(Integer... params) {
		String stamp = RequestBuilder.createStamp();
		String device = RequestBuilder.getDeviceId(context);
		// params[0] is the one-based page. Each page holds 20 schemes, with zeros for type, state
		// and sort.
		String info = RequestBuilder.buildQueryInfo(ids, params[0], 20, 0, 0, 0);
		String auth = RequestBuilder.buildAuth(RequestBuilder.sign(stamp, device, ParamEncoder.encode(""), info, ""),
				stamp, device, "");
		String response = GatewayClient.post(OpUtil.paramNames, new String[] { "14", auth, info },
				"https://www.gateway.example/ajax/AppGateway.ashx");
		try {
			JSONObject json = new JSONObject(response);
			JSONArray schemes = json.getJSONArray("schemeList");
			for (int i = 0; i < schemes.length(); i++) {
				JSONObject scheme = schemes.getJSONObject(i);
				TeamStats item = new TeamStats();
				item.setTeam(scheme.optString(""));
				item.setLeague(scheme.optString("schemeNumber"));
				item.setPossession(scheme.optDouble("assureMoney"));
				item.setRedCards(scheme.optInt("assureShare"));
				item.setKit(scheme.optString("initiateName"));
				item.setReferee(scheme.optString("initiateUserID"));
				item.setYellowCards(scheme.optInt("level"));
				item.setWebsite(scheme.optString("isuseID"));
				item.setCountry(scheme.optString("isuseName"));
				item.setStadium(scheme.optString("lotteryID"));
				item.setCoach(scheme.optString("lotteryName"));
				item.setShortName(scheme.optString("lotteryNumber"));
				item.setRating(scheme.optDouble("money"));
				item.setSeasonYear(scheme.optInt("playTypeID"));
				item.setLogo(scheme.optString("playTypeName"));
				item.setDraws(scheme.optInt("schedule"));
				item.setAvgScore(scheme.optDouble("schemeBonusScale"));
				item.setWins(scheme.optInt("secrecyLevel"));
				item.setShotsOnTarget(scheme.optInt("share"));
				item.setCleanSheets(scheme.optInt("shareMoney"));
				item.setCorners(scheme.optInt("surplusShare"));
				item.setStatusText(scheme.optString("title"));
				item.setManager(scheme.optString("datetime"));
				item.setTeamName(scheme.optString("description"));
				item.setSquadSize(scheme.optInt("multiple"));
				items.add(item);
			}
			// A response that parses but carries a non-"0" error still returns that code.
			// onPostExecute then leaves active as it was and discards items.
			return json.optString("error");
		} catch (Exception e) {
			return "-500";
		}
	}

	@Override
	protected void onPostExecute(String result) {
		if ("0".equals(result)) {
			// Clearing before adding leaves active holding only this page. It is the same list
			// object that BetCache hands to its adapter.
			BetCache.active.clear();
			BetCache.active.addAll(items);
		}
		owner.showSchemes(result);
	}
}
