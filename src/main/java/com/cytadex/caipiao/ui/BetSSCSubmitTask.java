/*
 * Submits the queued bets off the main thread and returns a numeric result code. The background
 * step first checks that records exist and a user is set. It then builds the bet info, signs it
 * with a timestamp and device id, posts it to the gateway, and reduces the JSON reply to its error
 * field. onPostExecute parses that string as an int and sends it to activity.resultHandler, so
 * every value returned here must be an integer string.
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

class BetSSCSubmitTask extends AsyncTask<Void, Void, String> {

	final Bet_SSCActivity activity;
	
	BetSSCSubmitTask(Bet_SSCActivity activity) {
		this.activity = activity;
	}
	
	protected String submitBet(Void... args) {
		
		String result;
		
		// -102 means nothing is queued and -100 means there is no current user; both skip the
		// network call.
		if (OpUtil.recordList.size() > 0) {
			
			activity.time = RequestBuilder.createStamp();
			activity.deviceId = RequestBuilder.getDeviceId(activity.getApplicationContext());

			if (OpUtil.currentUser != null) {
				
				String uid = ParamEncoder.encode(OpUtil.currentUser.getName()+"");

				if (OpUtil.recordList.get(0).getTotalCount() == 9) {
					// The two calls differ only in their first argument, chosen by whether the
					// first record's total count is 9. The per-period amount is totalMoney /
					// pageIndex, so pageIndex must not be 0.
					activity.info = RequestBuilder.buildBetInfo("28",
							OpUtil.currentLottery.getDate(), OpUtil.displayMode, 1, 1, 0, 0, "", "", 0, 
							activity.totalMoney / OpUtil.pageIndex, activity.betCount, OpUtil.pageIndex > 1 ? OpUtil.pageIndex : 0,
									OpUtil.pageIndex == 1 ? 0L : activity.totalMoney, OpUtil.recordList, activity.stopFlag);
				} else {
					activity.info = RequestBuilder.buildBetInfo("",
							OpUtil.currentLottery.getDate(), OpUtil.displayMode, 1, 1, 0, 0, "", "", 0, 
							activity.totalMoney / OpUtil.pageIndex, activity.betCount, OpUtil.pageIndex > 1 ? OpUtil.pageIndex : 0,
									OpUtil.pageIndex == 1 ? 0L : activity.totalMoney, OpUtil.recordList, activity.stopFlag);
				}			
				Log.i("", "betActivity SSC--info"+activity.info);
				activity.sign = RequestBuilder.sign(activity.time, activity.deviceId, uid, activity.info, OpUtil.currentUser.getName());
				activity.auth = RequestBuilder.buildAuth(activity.sign, activity.time, activity.deviceId, OpUtil.currentUser.getName());
				
				String[] values = {activity.opCode, activity.auth, activity.info};
				result  = GatewayClient.post(OpUtil.paramNames, values, "https://www.lottery.example/ajax/AppGateway.ashx");
				// A -500 reply from the gateway is returned as it is. Any other reply is parsed as
				// JSON, and a missing error field or unreadable JSON becomes -1.
				if (!"-500".equals(result)) {
					Log.i("", "result--11x5====="+result);
					try {
						JSONObject json = new JSONObject(result);
						result = json.optString("error", "-1");
						// On success, the user's amount and balance are refreshed from the reply's
						// balance and freeze fields.
						if ("0".equals(result)) {
							OpUtil.currentUser.setAmount(json.optDouble("balance"));
							OpUtil.currentUser.setBalance(json.optDouble("freeze"));
						}
					} catch (JSONException ex) {
						ex.printStackTrace();
						result = "-1";
					}
				}

			} else {
				result = "-100";
			}
		} else {
			result = "-102";
		}
		return result;
	}
	
	protected void postResult(String result) {
		activity.resultHandler.sendEmptyMessage(Integer.parseInt(result));		
		super.onPostExecute(result);
	}
	
	@Override
	protected String doInBackground(Void... params) {
		return submitBet(params);
	}
	
	@Override
	protected void onPostExecute(String result) {
		postResult(result);
	}
}
