/*
 * Loads a co-buy's matches for FollowNumberActivity_jc and owns parseMatches, which
 * JczqInfoLoadTask and LoadSchemeTask2 also use. The request carries only the scheme id and is
 * signed with empty user fields. The parsed list goes to activity.list, and the result code goes
 * to the activity's handler.
 */
package com.cytadex.caipiao.ui;

import android.os.AsyncTask;

import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.model.MatchInfo;
import com.cytadex.caipiao.model.adapters.GatewayClient;
import com.cytadex.caipiao.utils.OpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// The matches of a JC co-buy (opt 46)
class LoadSchemeTask extends AsyncTask<Void, Void, String> {
	final FollowNumberActivity_jc activity;

	LoadSchemeTask(FollowNumberActivity_jc activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... params) {
		activity.info = "{\"schemeId\":\"" + activity.scheme.getTeam() + "\"}";
		activity.auth = RequestBuilder.buildAuth(RequestBuilder.sign(activity.stamp, activity.deviceId, "", activity.info, ""),
				activity.stamp, activity.deviceId);
		activity.response = GatewayClient.post(OpUtil.paramNames, new String[] { activity.opt, activity.auth, activity.info },
				"https://gateway.example/ajax/AppGateway.ashx");
		List<MatchInfo> matches = new ArrayList<MatchInfo>();
		String result = parseMatches(activity.response, matches);
		activity.list = matches;
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		activity.handler.sendEmptyMessage(Integer.parseInt(result));
	}

	// Fills matches from an opt 46 reply; gives "0", "-500" or "-1"
	static String parseMatches(String response, List<MatchInfo> matches) {
		// "-500" is returned as is, so the handler can tell it apart from a parse failure.
		if ("-500".equals(response)) {
			return response;
		}
		try {
			JSONObject json = new JSONObject(response);
			// A reply whose error is anything but "0" adds no matches.
			if (!"0".equals(json.optString("error"))) {
				return "-1";
			}
			// Every field except handicap is read with a get method, so a missing key throws and
			// ends the parse with "-1". Matches added before that point stay in the list.
			JSONArray list = json.getJSONArray("matches");
			for (int i = 0; i < list.length(); i++) {
				JSONObject m = list.getJSONObject(i);
				MatchInfo match = new MatchInfo();
				match.setSequence(m.getInt("playType"));
				match.setHostName(m.getString("home"));
				match.setGuestName(m.getString("away"));
				match.setLeague(m.getString("league"));
				match.setHomeTeam(m.getString("name"));
				match.setStatus(m.getInt("status"));
				match.setDate(m.getString("time"));
				match.setHandicap(m.optString("handicap"));
				JSONArray choices = m.getJSONArray("choices");
				String[] picked = new String[choices.length()];
				double[] odds = new double[choices.length()];
				for (int k = 0; k < picked.length; k++) {
					picked[k] = choices.getString(k);
					// odds must have at least as many entries as choices, or getDouble throws and
					// the parse ends with "-1". The two arrays are built with the same length,
					// which is what JczqInfoAdapter relies on when it pairs them.
					odds[k] = m.getJSONArray("odds").getDouble(k);
				}
				match.setChoices(picked);
				match.setOdds(odds);
				matches.add(match);
			}
			return "0";
		} catch (JSONException e) {
			return "-1";
		}
	}
}
