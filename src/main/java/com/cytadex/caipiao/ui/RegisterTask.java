/*
 * Sends the registration request on a background thread and hands an error code and message pair
 * to RegisterActivity.onRegistered.
 */
package com.cytadex.caipiao.ui;

import android.os.AsyncTask;

import com.cytadex.caipiao.api.ParamEncoder;
import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.model.adapters.GatewayClient;
import com.cytadex.caipiao.utils.OpUtil;

import org.json.JSONObject;

class RegisterTask extends AsyncTask<Void, Void, String[]> {

	final RegisterActivity activity;

	RegisterTask(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String[] doInBackground(Void... params) {
		String stamp = RequestBuilder.createStamp();
		String device = RequestBuilder.getDeviceId(activity);
		String info = RequestBuilder.build("", "", activity.userName, ParamEncoder.encode(activity.password), "", "",
				activity.email, "", "");
		// No user exists yet, so the signature uses an encoded empty serial and an empty user
		// name, and the auth string carries no user.
		String auth = RequestBuilder.buildAuth(RequestBuilder.sign(stamp, device, ParamEncoder.encode(""), info, ""),
				stamp, device);
		String response = GatewayClient.post(OpUtil.paramNames, new String[] { "1", auth, info },
				"https://www.gateway.example/ajax/AppGateway.ashx");
		if ("-500".equals(response))
			return new String[] { "-500", "网络异常,注册失败" };
		try {
			JSONObject json = new JSONObject(response);
			// On success the user state is set here, before onRegistered saves the login.
			if ("0".equals(json.optString("error")))
				LoginTask.setUser(json, activity.password);
			return new String[] { json.optString("error"), json.optString("msg") };
		} catch (Exception e) {
			// A reply that is not JSON gives "-1" with an empty message, which onRegistered then
			// shows.
			return new String[] { "-1", "" };
		}
	}

	@Override
	protected void onPostExecute(String[] result) {
		activity.onRegistered(result[0], result[1]);
	}
}
