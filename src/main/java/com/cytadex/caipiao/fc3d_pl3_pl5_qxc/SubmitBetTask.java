/*
 * Submits the queued FC3D tickets off the main thread and turns the reply into an integer code
 * that BetHandler acts on. An empty queue gives -102 and no logged-in user gives -100 before any
 * network work. Otherwise it builds, signs and posts the bet info through GatewayClient and, on
 * success, stores the new balances on the current user.
 */
package com.cytadex.caipiao.fc3d_pl3_pl5_qxc;

import android.os.AsyncTask;

import com.cytadex.caipiao.api.ParamEncoder;
import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.model.adapters.GatewayClient;
import com.cytadex.caipiao.utils.OpUtil;

import org.json.JSONException;
import org.json.JSONObject;

class SubmitBetTask extends AsyncTask<Void, Void, String> {
	final BetActivityFC3D activity;

	SubmitBetTask(BetActivityFC3D activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... params) {
		if (OpUtil.recordList.size() == 0) {
			return "-102";
		}
		if (OpUtil.currentUser == null) {
			return "-100";
		}
		// The stamp, device id, info, sign and auth are written to the activity's fields from this
		// background thread, and the post reads them back from there.
		activity.time = RequestBuilder.createStamp();
		activity.deviceId = RequestBuilder.getDeviceId(activity.getApplicationContext());
		// With one period (pageIndex 1) the whole total is sent per period and the chase count and
		// chase total are 0; e.g. totalMoney 30 with pageIndex 3 sends 10 per period, 3 periods
		// and 30 in all.
		activity.info = RequestBuilder.buildBetInfo(OpUtil.currentLottery.getName(),
				OpUtil.currentLottery.getDate(), OpUtil.displayMode, 1, 1, 0, 0, "", "", 0,
				activity.totalMoney / OpUtil.pageIndex, activity.totalCount,
				OpUtil.pageIndex > 1 ? OpUtil.pageIndex : 0,
				OpUtil.pageIndex == 1 ? 0 : activity.totalMoney, OpUtil.recordList, activity.stopFlag);
		activity.sign = RequestBuilder.sign(activity.time, activity.deviceId,
				ParamEncoder.encode(OpUtil.currentUser.getName() + ""), activity.info, OpUtil.currentUser.getName());
		activity.auth = RequestBuilder.buildAuth(activity.sign, activity.time, activity.deviceId,
				OpUtil.currentUser.getName());
		String[] values = { activity.opCode, activity.auth, activity.info };
		String result = GatewayClient.post(OpUtil.paramNames, values,
				"https://www.lottery-gateway.example/ajax/AppGateway.ashx");
		// "-500" is GatewayClient's failure marker and is passed through; any other reply is read
		// as JSON, its error field giving the code, "-1" when the field is missing or the text is
		// not JSON.
		if (!"-500".equals(result)) {
			try {
				JSONObject json = new JSONObject(result);
				result = json.optString("error", "-1");
				if ("0".equals(result)) {
					// Only code 0 updates the user: balance goes to setAmount and freeze to
					// setBalance.
					OpUtil.currentUser.setAmount(json.optDouble("balance"));
					OpUtil.currentUser.setBalance(json.optDouble("freeze"));
				}
			} catch (JSONException e) {
				result = "-1";
			}
		}
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		// Runs on the main thread; the code string becomes the message's what value.
		activity.handler.sendEmptyMessage(Integer.parseInt(result));
	}
}
