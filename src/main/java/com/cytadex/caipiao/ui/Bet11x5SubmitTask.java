/*
 * Submits the current 11x5 bet selection on a background thread and reports the outcome as a
 * numeric code to the activity's handler. submitBet builds the bet info, signs it and posts
 * opCode, auth and info to the gateway, storing each intermediate value on the activity.
 * onPostExecute then turns the code string into a handler message on the UI thread. Besides the
 * server's error code, the task produces its own codes: -102 for an empty record list and -100
 * when no user is logged in.
 */
package com.cytadex.caipiao.ui;

import android.os.AsyncTask;
import android.util.Log;

import com.cytadex.caipiao.api.ParamEncoder;
import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.model.adapters.GatewayClient;
import com.cytadex.caipiao.utils.OpUtil;

import org.json.JSONException;
import org.json.JSONObject;

class Bet11x5SubmitTask extends AsyncTask {
	final Bet_11x5Activity activity;
	
	Bet11x5SubmitTask(Bet_11x5Activity activity) {
		super();
		this.activity=activity;
	}
	protected String submitBet(Void... params) {	
		String result;
		if (OpUtil.recordList.size()>0) {
			// time and deviceId must be set before sign is computed, and sign before buildAuth,
			// because each later step reads the fields written by the earlier ones.
			activity.time = RequestBuilder.createStamp();
			activity.deviceId = RequestBuilder.getDeviceId(activity.getApplicationContext());
			if (OpUtil.currentUser!=null) {
				String uid = ParamEncoder.encode((OpUtil.currentUser.getName())+"");
				// With pageIndex 3 and totalMoney 60 the three derived arguments are 20, 3 and 60;
				// with pageIndex 1 they are 60, 0 and 0.
				activity.info = RequestBuilder.buildBetInfo("",
						OpUtil.currentLottery.getDate(),
						OpUtil.displayMode, 1, 1, 0, 0,
						"", "", 0,
						activity.totalMoney/OpUtil.pageIndex,
						activity.betCount,
						OpUtil.pageIndex > 1 ? OpUtil.pageIndex : 0,
						OpUtil.pageIndex == 1 ? 0 : activity.totalMoney,
						OpUtil.recordList,						
						activity.stopFlag);
				Log.i("","betActivity 11x5--info"+activity.info);
				activity.sign = RequestBuilder.sign(activity.time, activity.deviceId, uid,
						activity.info, OpUtil.currentUser.getName());
				activity.auth = RequestBuilder.buildAuth(activity.sign, activity.time,
						activity.deviceId, OpUtil.currentUser.getName());
				String[] values = { activity.opCode, activity.auth, activity.info };
				result = GatewayClient.post(OpUtil.paramNames, values,
						"https://www.lottery-gateway.example/ajax/AppGateway.ashx");
				// A -500 result skips JSON parsing and is returned unchanged.
				if (!"-500".equals(result)) {
					Log.i("","result--11x5====="+result);
					try {
						JSONObject jsonObject = new JSONObject(result);
						result = jsonObject.optString("error", "-1");
						if ("0".equals(result)) {
							// 更新余额与冻结资金
							OpUtil.currentUser.setAmount(jsonObject.optDouble("balance"));
							OpUtil.currentUser.setBalance(jsonObject.optDouble("freeze"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
						result = "-1";
					}
				}
			} else {
				result="-100";
			}
		}else {
			result="-102";
		}
		return result;
	}

	protected void handleResult(String result) {
		// result must be an integer string or parseInt throws; every code, including the server's
		// error field, becomes the message's what value.
		activity.handler.sendEmptyMessage(Integer.parseInt(result));
		super.onPostExecute(result);
	}
	@Override
	protected Object doInBackground(Object... params) {
		return submitBet();
	}
	@Override
	protected void onPostExecute(Object result) {
		handleResult((String)result);
	}
	
}
