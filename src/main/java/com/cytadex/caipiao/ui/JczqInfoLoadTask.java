package com.cytadex.caipiao.ui;

import android.os.AsyncTask;

import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.model.MatchInfo;
import com.cytadex.caipiao.model.adapters.GatewayClient;
import com.cytadex.caipiao.utils.OpUtil;

import java.util.ArrayList;
import java.util.List;

// The matches of a JC co-buy shown in its detail (opt 46)
class JczqInfoLoadTask extends AsyncTask<Void, Void, String> {
	final MyLotteryInfoActivity_JCZQ activity;

	JczqInfoLoadTask(MyLotteryInfoActivity_JCZQ activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... params) {
		activity.lotteryName = "{\"schemeId\":\"" + activity.scheme.getTeam() + "\"}";
		activity.createTime = RequestBuilder.buildAuth(RequestBuilder.sign(activity.session, activity.userInfo, "", activity.lotteryName, ""),
				activity.session, activity.userInfo);
		activity.playName = GatewayClient.post(OpUtil.paramNames, new String[] { activity.defaultId, activity.createTime, activity.lotteryName },
				"https://gateway.example/ajax/AppGateway.ashx");
		List<MatchInfo> matches = new ArrayList<MatchInfo>();
		String result = LoadSchemeTask.parseMatches(activity.playName, matches);
		activity.bets = matches;
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		activity.betHelper.sendEmptyMessage(Integer.parseInt(result));
	}
}
