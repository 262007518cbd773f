package com.cytadex.caipiao.ui;

import android.os.AsyncTask;

import com.cytadex.caipiao.api.ParamEncoder;
import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.model.adapters.GatewayClient;
import com.cytadex.caipiao.utils.OpUtil;

import org.json.JSONObject;

class SettingMessageCountTask extends AsyncTask<Void, Void, String> {

	final SettingActivity activity;

	SettingMessageCountTask(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... params) {
		String uid = OpUtil.currentUser.getName();
		activity.textOne = RequestBuilder.createStamp();
		activity.textTwo = RequestBuilder.getDeviceId(activity);
		activity.textThree = RequestBuilder.buildQueryInfo("", 1, 1, 1, 0, 0);
		activity.textFour = RequestBuilder.sign(activity.textOne, activity.textTwo,
				ParamEncoder.encode(OpUtil.currentUser.getSerial() + ""), activity.textThree, uid);
		activity.textFive = RequestBuilder.buildAuth(activity.textFour, activity.textOne, activity.textTwo, uid);
		String response = GatewayClient.post(OpUtil.paramNames,
				new String[] { activity.defaultValue, activity.textFive, activity.textThree },
				"https://gateway.example/ajax/AppGateway.ashx");
		try {
			JSONObject json = new JSONObject(response);
			if ("0".equals(json.optString("error")))
				activity.lastTime = json.optLong("unread");
			return json.optString("error");
		} catch (Exception e) {
			return "-500";
		}
	}

	@Override
	protected void onPostExecute(String result) {
		activity.dataLoader.sendEmptyMessage(0);
	}
}
