/*
 * Fetches the SFC issue on sale and turns each of its matches into an OptionItem for
 * Buy_SFC_Activity. The activity's handler then gets 0 when a list came back and -1 when it did
 * not. loadMatches signs the request with empty user fields and posts it. It reads only the first
 * entry of isusesInfo and its matches array.
 */
package com.cytadex.caipiao.ui;

import android.content.Context;
import android.os.AsyncTask;

import com.cytadex.caipiao.api.ParamEncoder;
import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.model.OptionItem;
import com.cytadex.caipiao.model.adapters.GatewayClient;
import com.cytadex.caipiao.utils.OpUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

// Loads the 14 matches of the SFC issue on sale into activity.numbers
class LoadBetDataTask extends AsyncTask<Void, Void, Integer> {
	final Buy_SFC_Activity activity;

	LoadBetDataTask(Buy_SFC_Activity activity) {
		this.activity = activity;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		activity.numbers = loadMatches(activity, activity.opCode, "74");
		// A null list means the JSON parse failed, and that includes a "-500" or other non-JSON
		// reply, because new JSONObject throws on those.
		return activity.numbers == null ? -1 : 0;
	}

	@Override
	protected void onPostExecute(Integer result) {
		activity.handler.sendEmptyMessage(result);
	}

	// The issue info (opt) of the lottery with its matches: summary "no league time", value "home VS away"; null on failure
	static List loadMatches(Context context, String opt, String lotteryId) {
		String stamp = RequestBuilder.createStamp();
		String info = RequestBuilder.buildInfo(lotteryId);
		// The device id is fetched once and cached in the static OpUtil.deviceId, so later calls
		// reuse it.
		if (OpUtil.deviceId.length() == 0) {
			OpUtil.deviceId = RequestBuilder.getDeviceId(context);
		}
		String[] values = new String[]{opt, RequestBuilder.buildAuth(RequestBuilder.sign(stamp, OpUtil.deviceId,
				ParamEncoder.encode(""), info, ""), stamp, OpUtil.deviceId, ""), info};
		String result = GatewayClient.post(OpUtil.paramNames, values, "https://www.gateway.example/ajax/AppGateway.ashx");
		try {
			JSONArray matches = new JSONObject(result).getJSONArray("isusesInfo").getJSONObject(0).getJSONArray("matches");
			List items = new ArrayList();
			for (int i = 0; i < matches.length(); i++) {
				JSONObject match = matches.getJSONObject(i);
				OptionItem item = new OptionItem();
				// optString gives "" for a missing key, so an absent field leaves only its
				// separating space. For example, no "001", league "L", time "T" gives "001 L T".
				item.setSummary(match.optString("no") + " " + match.optString("league") + " " + match.optString("time"));
				item.setValue(match.optString("home") + " VS " + match.optString("away"));
				items.add(item);
			}
			return items;
		} catch (JSONException e) {
			return null;
		}
	}
}
