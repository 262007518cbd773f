/*
 * Submits a withdrawal in the background and reports the outcome code to WithdrawalActivity's
 * resultHandler. submitWithdrawal has the activity prepare opt, auth and info, then posts them to
 * the gateway. On error "0" it copies two amounts from the first dtUserInfo row into
 * OpUtil.currentUser. On any other error it keeps the server's msg in errorMessage, and showResult
 * parses the returned string as the handler's code.
 */
package com.cytadex.caipiao.ui;

import android.os.AsyncTask;
import android.util.Log;

import com.cytadex.caipiao.model.adapters.GatewayClient;
import com.cytadex.caipiao.utils.OpUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 提交提现申请的异步任务
 */
class WithdrawalInfoTask extends
		AsyncTask<Integer, Integer, String> {

	final WithdrawalActivity activity;

	WithdrawalInfoTask(WithdrawalActivity withdrawalActivity) {
		this.activity = withdrawalActivity;
	}

	@Override
	protected String doInBackground(Integer... params) {
		return submitWithdrawal(params);
	}

	@Override
	protected void onPostExecute(String result) {
		showResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	/**
	 * @param result
	 */
	protected void showResult(String result) {
		activity.resultHandler.sendEmptyMessage(Integer.parseInt(result));
		super.onPostExecute(result);
	}

	/**
	 * 调用 AppGateway 接口提交提现申请，并更新余额与冻结金额
	 * 
	 * @param params
	 * @return 接口返回的 error 值，请求失败时为 -500，解析异常时为 1
	 */
	protected String submitWithdrawal(Integer...params) {
		activity.prepareRequest();
		// 拼装参数与签名
		String[] accountRequestParam = { activity.opt,  activity.auth, activity.info };
		String responseText = GatewayClient.post(OpUtil.paramNames, 
				accountRequestParam,
				"https://www.gateway.example/ajax/AppGateway.ashx");
		System.out.println(""+responseText);
		if (!"-500".equals(responseText)) {
			try {
				JSONObject jsonObject = new JSONObject(responseText);
				if ("0".equals(jsonObject
						.getString("error"))) {
					String dtUserInfo = jsonObject.getString("dtUserInfo");
					JSONArray userInfo = new JSONArray(dtUserInfo);
					
					JSONObject tempObj = userInfo
							.getJSONObject(0);

					OpUtil.currentUser.setAmount(tempObj.getDouble("balance"));
					OpUtil.currentUser.setBalance(tempObj.getDouble("freeze"));
					
					Log.i("", "");
				} else {
					// It is set before the code is returned, so it is in place when the handler
					// reads it for -174.
					activity.errorMessage = jsonObject
							.getString("msg");
				}
				return jsonObject.getString("error");

			} catch (Exception e) {
				e.printStackTrace();
				Log.i("", ""+e.getMessage());

				// Parse failures return "1", which has no case in WithdrawalHandler and so falls
				// to its default toast.
				return 1+"";
			}

		} else {
			return -500+"";
		}
	}
}
