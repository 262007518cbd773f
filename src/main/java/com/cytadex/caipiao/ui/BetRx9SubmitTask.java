/*
 * Sends the shared RX9 ticket list on a background thread and reports a result code. submitBet
 * checks for tickets and a user, builds and signs the bet info, then posts it with the activity's
 * opCode. onPostExecute parses the returned string into the message code that BetRx9Handler
 * switches on.
 */
package com.cytadex.caipiao.ui;

import android.os.AsyncTask;

import com.cytadex.caipiao.api.ParamEncoder;
import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.model.adapters.GatewayClient;
import com.cytadex.caipiao.utils.OpUtil;

import org.json.JSONException;
import org.json.JSONObject;

class BetRx9SubmitTask extends AsyncTask {
	final Bet_RX9_Activity activity;

	BetRx9SubmitTask(Bet_RX9_Activity activity) {
		this.activity = activity;
	}

	protected String submitBet() {
		// These checks return the codes the handler expects, -102 and -100, without any network
		// call.
		if (OpUtil.recordList.size() == 0) {
			return "-102";
		}
		if (OpUtil.currentUser == null) {
			return "-100";
		}
		String stamp = RequestBuilder.createStamp();
		String device = RequestBuilder.getDeviceId(activity.getApplicationContext());
		String uid = ParamEncoder.encode(OpUtil.currentUser.getName() + "");
		String info = RequestBuilder.buildBetInfo("75", OpUtil.currentLottery.getDate(), OpUtil.displayMode, 1, 1L,
				0, 0, "", "", 0, activity.totalMoney, activity.totalCount, 0, 0.0, OpUtil.recordList, "");
		String sign = RequestBuilder.sign(stamp, device, uid, info, OpUtil.currentUser.getName());
		String auth = RequestBuilder.buildAuth(sign, stamp, device, OpUtil.currentUser.getName());
		String[] values = { activity.opCode, auth, info };
		String result = GatewayClient.post(OpUtil.paramNames, values,
				"https://www.lottery-gateway.example/ajax/AppGateway.ashx");
		// The client's -500 is passed through untouched instead of being parsed as JSON.
		if ("-500".equals(result)) {
			return result;
		}
		try {
			JSONObject json = new JSONObject(result);
			// A reply with no error field becomes "-1", and so does a reply that is not JSON. Both
			// fall into the handler's default branch.
			result = json.optString("error", "-1");
			if ("0".equals(result)) {
				// The user's amount and balance are updated from the reply's balance and freeze
				// fields only on code "0".
				OpUtil.currentUser.setAmount(json.optDouble("balance"));
				OpUtil.currentUser.setBalance(json.optDouble("freeze"));
			}
		} catch (JSONException e) {
			result = "-1";
		}
		return result;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return submitBet();
	}

	@Override
	protected void onPostExecute(Object result) {
		activity.handler.sendEmptyMessage(Integer.parseInt((String) result));
	}
}
