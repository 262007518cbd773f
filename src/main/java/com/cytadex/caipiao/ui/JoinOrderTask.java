/*
 * Background task that builds and posts a join-order request for JoinActivity, then reports a
 * numeric status to the activity's handler. submitOrder reads the form fields into the activity
 * and builds bet info according to the current lottery. It signs the info with the stamp, device
 * id and encoded user serial, then posts it to the gateway. The resulting status string goes
 * through onPostExecute to handleResult, which parses it into the handler's message code.
 */
package com.cytadex.caipiao.ui;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import com.cytadex.caipiao.api.ParamEncoder;
import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.model.adapters.GatewayClient;
import com.cytadex.caipiao.utils.OpUtil;

/**
 * 提交订单
 */
class JoinOrderTask extends AsyncTask {
	final JoinActivity activity;
	/**
	 * Status string returned to the UI thread. It starts as 1001 and stays 1001 when the response
	 * is null or not valid JSON.
	 */
	String errorCode;

	JoinOrderTask(final JoinActivity activity) {
		super();
		this.errorCode = "1001";
		this.activity = activity;
	}

	protected String submitOrder(final Void... params) {
		activity.stamp = RequestBuilder.createStamp();
		activity.deviceId = RequestBuilder
				.getDeviceId(activity.getApplicationContext());

		activity.title = activity.priceInput.getText().toString().trim();

		activity.description = activity.amountInput.getText().toString().trim();

		// 保底 份数
		final String assureShare = activity.moneyInput.getText().toString().trim();
		// An empty field leaves extraCount as the watcher last set it.
		if (assureShare.length() > 0) {
			activity.extraCount = Integer.parseInt(assureShare);
		}

		if (OpUtil.currentUser != null) {
			final String secret = ParamEncoder.encode(OpUtil.currentUser
					.getSerial() + "");

			// For lottery names 73 and 72, the bet info uses an empty date and sends
			// selectedNumber only when agreeCheck is checked. It divides totalMoney by
			// displayMode*2 (totalMoney 20 with displayMode 1 gives 10) and adds the session id
			// and lottery count. Every other name passes the lottery date, divides by
			// unitMoney*displayMode and sends recordList.
			if ("73".equals(OpUtil.currentLottery.getName())||"72".equals(OpUtil.currentLottery.getName())) {
				activity.info = RequestBuilder.buildBetInfo(OpUtil.currentLottery.getName(), "",OpUtil.displayMode, 
						(int)(activity.totalMoney/activity.multiplier),activity.baseCount, activity.extraCount,
						activity.agreeCheck.isChecked() ? activity.selectedNumber : 0, activity.title, activity.description, 
						activity.selectedMode, activity.totalMoney, activity.totalMoney/ ( OpUtil.displayMode * 2 ), 0, 0.00, 
						OpUtil.sessionId, OpUtil.currentLottery.getCount()+"");
			}else{
				activity.info = RequestBuilder.buildBetInfo(OpUtil.currentLottery.getName(), OpUtil.currentLottery.getDate(),
						OpUtil.displayMode,(int)(activity.totalMoney/activity.multiplier),(int) activity.baseCount, activity.extraCount, activity.selectedNumber, 
						activity.title, activity.description, activity.selectedMode, activity.totalMoney, 
						activity.totalMoney/(activity.unitMoney *  OpUtil.displayMode), 0, 0.00, OpUtil.recordList, 0);
			}
	
			System.out.println(activity.info+"");
			// The signature and auth reuse the stamp and device id set at the start of this
			// method, together with the current user's name.
			activity.sign = RequestBuilder.sign(
					activity.stamp, activity.deviceId, secret,
					activity.info, OpUtil.currentUser.getName());
			activity.auth = RequestBuilder.buildAuth(activity.sign,
					activity.stamp, activity.deviceId,
					OpUtil.currentUser.getName());

			final String[] paramValues = { activity.opt,
					activity.auth, activity.info };
			final String result = GatewayClient.post(OpUtil.paramNames,
					paramValues, "https://gateway.example/ajax/AppGateway.ashx");
			Log.i("", "合买result--" + result);

			// -500 is passed through unchanged and becomes handler message -500.
			if ("-500".equals(result)) {
				return result;
			}
			if (result == null) {
				this.errorCode = "1001";
				return this.errorCode;
			}
			System.out.println("发起合买付款得到的值：" + result);
			try {
				final JSONObject json = new JSONObject(result);
				// The server's error field becomes the status. Only 0 copies the balance and
				// freeze fields into the user's amount and balance.
				this.errorCode = json.optString("error");
				if ("0".equals(this.errorCode)) {
					OpUtil.currentUser.setAmount(json.optDouble("balance"));
					OpUtil.currentUser.setBalance(json.optDouble("freeze"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				this.errorCode = "1001";
			}
		} else {
			this.errorCode = "-100"; // 需登录
		}
		return this.errorCode;
	}

	protected void handleResult(final String result) {
		// Runs on the UI thread, and the status string is parsed as an integer: "0" becomes
		// message 0 and "-100" becomes message -100.
		activity.handler.sendEmptyMessage(Integer.parseInt(result));
		super.onPostExecute(result);
	}

	@Override
	protected Object doInBackground(final Object... args) {
		// The raw AsyncTask hands over Object[]; execute(new Void[0]) passes a Void[] array, so
		// this cast holds.
		return this.submitOrder((Void[]) args);
	}

	@Override
	protected void onPostExecute(final Object result) {
		this.handleResult((String) result);
	}
}
