/*
 * Buys shares of a co-buy scheme for the logged-in user. The request is a JSON object with the
 * scheme id, the share count (activity.multiple) and the lottery id. It is signed with the encoded
 * stored serial and the user name, so OpUtil.currentUser must be set. On a reply with error "0",
 * the remaining shares, the progress and the user's balance figures are updated. The error code,
 * "-500" or "-1" goes to the activity's handler.
 */
package com.cytadex.caipiao.ui;

import android.os.AsyncTask;

import com.cytadex.caipiao.api.ParamEncoder;
import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.model.adapters.GatewayClient;
import com.cytadex.caipiao.utils.OpUtil;

import org.json.JSONException;
import org.json.JSONObject;

class LoadFollowTask extends AsyncTask<Void, Void, String> {
	final FollowInfoActivity activity;

	LoadFollowTask(FollowInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... params) {
		try {
			activity.info = new JSONObject().put("schemeId", activity.scheme.getTeam())
					.put("share", activity.multiple).put("lotteryId", activity.scheme.getStadium()).toString();
		} catch (JSONException e) {
			return "-1";
		}
		activity.sign = RequestBuilder.sign(activity.stamp, activity.deviceId,
				ParamEncoder.encode(OpUtil.currentUser.getSerial() + ""), activity.info, OpUtil.currentUser.getName());
		activity.auth = RequestBuilder.buildAuth(activity.sign, activity.stamp, activity.deviceId,
				OpUtil.currentUser.getName());
		String result = GatewayClient.post(OpUtil.paramNames,
				new String[] { activity.opt, activity.auth, activity.info },
				"https://gateway.example/ajax/AppGateway.ashx");
		// The "-500" reply is passed through unparsed, because it is not a JSON object.
		if ("-500".equals(result)) {
			return result;
		}
		try {
			JSONObject json = new JSONObject(result);
			if ("0".equals(json.optString("error"))) {
				// When surplusShare is missing, the fallback is corners minus the shares just
				// bought. For example, 10 corners and a multiple of 3 give 7.
				activity.surplusShare = json.optInt("surplusShare", activity.scheme.getCorners() - activity.multiple);
				activity.schedule = json.optInt("schedule");
				// The reply's balance goes to setAmount and freeze goes to setBalance, which is
				// the same mapping LoginTask.setUser uses.
				OpUtil.currentUser.setAmount(json.optDouble("balance"));
				OpUtil.currentUser.setBalance(json.optDouble("freeze"));
			}
			return json.optString("error");
		} catch (JSONException e) {
			return "-1";
		}
	}

	@Override
	protected void onPostExecute(String result) {
		activity.handler.sendEmptyMessage(Integer.parseInt(result));
	}
}
