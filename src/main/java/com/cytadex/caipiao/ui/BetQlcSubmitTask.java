/*
 * Submits the QLC tickets in the background and posts a numeric status to the activity's handler.
 * It returns -102 for no tickets and -100 for no user, and passes "-500" from the gateway through
 * unchanged. Otherwise it returns the reply's "error", or -1 when that is missing or unparsable.
 */
package com.cytadex.caipiao.ui;

import android.os.AsyncTask;

import com.cytadex.caipiao.api.ParamEncoder;
import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.model.LotteryResult;
import com.cytadex.caipiao.model.adapters.GatewayClient;
import com.cytadex.caipiao.utils.OpUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

class BetQlcSubmitTask extends AsyncTask<Void, Void, String> {
	final Bet_QLC_Activity activity;

	BetQlcSubmitTask(Bet_QLC_Activity activity) {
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
		List<LotteryResult> tickets = OpUtil.recordList;
		String time = RequestBuilder.createStamp();
		String deviceId = RequestBuilder.getDeviceId(activity.getApplicationContext());
		String uid = ParamEncoder.encode(OpUtil.currentUser.getName() + "");
		// The per-period amount is totalAmount / pageIndex, and follow-up count and amount are
		// sent only for more than one period. Example: 96 over 2 periods sends 48, 2 and 96; with
		// one period it sends 96, 0 and 0.
		String info = RequestBuilder.buildBetInfo(OpUtil.currentLottery.getName(),
				OpUtil.currentLottery.getDate(), OpUtil.displayMode, 1, 1, 0, 0, "", "", 0,
				activity.totalAmount / OpUtil.pageIndex, activity.totalBets,
				OpUtil.pageIndex > 1 ? OpUtil.pageIndex : 0,
				OpUtil.pageIndex == 1 ? 0 : activity.totalAmount, tickets, activity.stopFlag);
		String sign = RequestBuilder.sign(time, deviceId, uid, info, OpUtil.currentUser.getName());
		String auth = RequestBuilder.buildAuth(sign, time, deviceId, OpUtil.currentUser.getName());
		String[] values = { activity.opCode, auth, info };
		String result = GatewayClient.post(OpUtil.paramNames, values,
				"https://www.lottery-gateway.example/ajax/AppGateway.ashx");
		if (!"-500".equals(result)) {
			try {
				JSONObject json = new JSONObject(result);
				result = json.optString("error", "-1");
				// On success, the user's amount is set from the reply's "balance" and the user's
				// balance from its "freeze".
				if ("0".equals(result)) {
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
		// Runs on the UI thread and passes the code as an empty message's what field for the
		// handler to act on.
		activity.handler.sendEmptyMessage(Integer.parseInt(result));
	}
}
