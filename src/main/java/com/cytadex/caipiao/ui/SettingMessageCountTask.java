/*
 * Fetches the signed-in user's unread message count off the UI thread for SettingActivity.
 * doInBackground builds the stamp, device id, query info, signature and auth in that order,
 * storing each in the activity because sign and buildAuth read values stored just before them. It
 * then posts them with activity.opt to the gateway and records unread only when the reply's error
 * is "0". onPostExecute signals countHandler with 0 whatever the result. OpUtil.currentUser must
 * be set before execute.
 */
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
		activity.stamp = RequestBuilder.createStamp();
		activity.deviceId = RequestBuilder.getDeviceId(activity);
		activity.info = RequestBuilder.buildQueryInfo("", 1, 1, 1, 0, 0);
		activity.sign = RequestBuilder.sign(activity.stamp, activity.deviceId,
				ParamEncoder.encode(OpUtil.currentUser.getSerial() + ""), activity.info, uid);
		activity.auth = RequestBuilder.buildAuth(activity.sign, activity.stamp, activity.deviceId, uid);
		String response = GatewayClient.post(OpUtil.paramNames,
				new String[] { activity.opt, activity.auth, activity.info },
				"https://gateway.example/ajax/AppGateway.ashx");
		try {
			JSONObject json = new JSONObject(response);
			if ("0".equals(json.optString("error")))
				activity.unreadCount = json.optLong("unread");
			return json.optString("error");
		} catch (Exception e) {
			// A reply that is not JSON lands here, and unreadCount keeps its previous value.
			return "-500";
		}
	}

	@Override
	protected void onPostExecute(String result) {
		activity.countHandler.sendEmptyMessage(0);
	}
}
