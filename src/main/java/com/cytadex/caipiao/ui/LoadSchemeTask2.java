/*
 * Loads the matches of a JC order for MyCommonLotteryInfo_jc and stores them in activity.matches.
 * Unlike the co-buy loaders, it creates a new stamp and device id on the activity before signing.
 * It parses with LoadSchemeTask.parseMatches and posts the resulting code to the activity's
 * handler.
 */
package com.cytadex.caipiao.ui;

import android.os.AsyncTask;

import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.model.MatchInfo;
import com.cytadex.caipiao.model.adapters.GatewayClient;
import com.cytadex.caipiao.utils.OpUtil;

import java.util.ArrayList;
import java.util.List;

// The matches of a JC order shown in its detail (opt 46)
class LoadSchemeTask2 extends AsyncTask<Void, Void, String> {
	final MyCommonLotteryInfo_jc activity;

	LoadSchemeTask2(MyCommonLotteryInfo_jc activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... params) {
		// The stamp and device id are set before sign and buildAuth read them, and all four
		// requests in this class use the same pair.
		activity.stamp = RequestBuilder.createStamp();
		activity.deviceId = RequestBuilder.getDeviceId(activity);
		activity.info = "{\"schemeId\":\"" + activity.scheme.getTeam() + "\"}";
		activity.auth = RequestBuilder.buildAuth(RequestBuilder.sign(activity.stamp, activity.deviceId, "", activity.info, ""),
				activity.stamp, activity.deviceId);
		activity.response = GatewayClient.post(OpUtil.paramNames, new String[] { activity.opt, activity.auth, activity.info },
				"https://gateway.example/ajax/AppGateway.ashx");
		List<MatchInfo> matches = new ArrayList<MatchInfo>();
		String result = LoadSchemeTask.parseMatches(activity.response, matches);
		activity.matches = matches;
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		activity.handler.sendEmptyMessage(Integer.parseInt(result));
	}
}
