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
		activity.orderNo = RequestBuilder.createStamp();
		activity.schemeId = RequestBuilder.getDeviceId(activity);
		activity.schemeName = "{\"schemeId\":\"" + activity.scheme.getTeam() + "\"}";
		activity.endTime = RequestBuilder.buildAuth(RequestBuilder.sign(activity.orderNo, activity.schemeId, "", activity.schemeName, ""),
				activity.orderNo, activity.schemeId);
		activity.buyTime = GatewayClient.post(OpUtil.paramNames, new String[] { activity.defaultId, activity.endTime, activity.schemeName },
				"https://gateway.example/ajax/AppGateway.ashx");
		List<MatchInfo> matches = new ArrayList<MatchInfo>();
		String result = LoadSchemeTask.parseMatches(activity.buyTime, matches);
		activity.matches = matches;
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		activity.schemeHelper.sendEmptyMessage(Integer.parseInt(result));
	}
}
