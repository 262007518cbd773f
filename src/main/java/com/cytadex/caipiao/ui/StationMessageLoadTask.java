/*
 * Loads one page of station messages for StationMessageActivity in the background and appends them
 * to its messageList. It reuses the activity's stamp, deviceId and opt, and rebuilds info, sign
 * and auth from pageIndex, pageSize and currentType before posting to the gateway. A non-"0" error
 * returns that code, and malformed JSON returns "-500". onPostExecute signals handler with 0
 * whatever the outcome.
 */
package com.cytadex.caipiao.ui;

import android.os.AsyncTask;

import com.cytadex.caipiao.api.ParamEncoder;
import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.model.Profile;
import com.cytadex.caipiao.model.adapters.GatewayClient;
import com.cytadex.caipiao.utils.OpUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class StationMessageLoadTask extends AsyncTask<Void, Void, String> {

	final StationMessageActivity activity;

	StationMessageLoadTask(StationMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... params) {
		String uid = OpUtil.currentUser.getName();
		activity.info = RequestBuilder.buildQueryInfo("", activity.pageIndex, activity.pageSize,
				activity.currentType, 0, 0);
		activity.sign = RequestBuilder.sign(activity.stamp, activity.deviceId,
				ParamEncoder.encode(OpUtil.currentUser.getSerial() + ""), activity.info, uid);
		activity.auth = RequestBuilder.buildAuth(activity.sign, activity.stamp, activity.deviceId, uid);
		String response = GatewayClient.post(OpUtil.paramNames,
				new String[] { activity.opt, activity.auth, activity.info },
				"https://gateway.example/ajax/AppGateway.ashx");
		try {
			JSONObject json = new JSONObject(response);
			if (!"0".equals(json.optString("error")))
				return json.optString("error");
			JSONArray rows = json.getJSONArray("messages");
			for (int i = 0; i < rows.length(); i++) {
				JSONObject row = rows.getJSONObject(i);
				// Profile serves as the message holder: id goes to address, title to phone,
				// content to avatar, time to nickname and read to verified.
				Profile message = new Profile();
				message.setAddress(row.optString("id"));
				message.setPhone(row.optString("title"));
				message.setAvatar(row.optString("content"));
				message.setNickname(row.optString("time"));
				message.setVerified(row.optBoolean("read"));
				activity.messageList.add(message);
			}
			// A short page marks the end. With pageSize 10, a reply of 7 rows sets pageLimit to 0,
			// while exactly 10 rows leave pageLimit unchanged.
			if (rows.length() < activity.pageSize)
				activity.pageLimit = 0;
			return "0";
		} catch (Exception e) {
			return "-500";
		}
	}

	@Override
	protected void onPostExecute(String result) {
		activity.handler.sendEmptyMessage(0);
	}
}
