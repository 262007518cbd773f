/*
 * Runs the recharge request off the UI thread. With canRecharge set, it posts code 1, requests an
 * order string and hands it to AlipayClient.pay with uiHandler and code 1. Otherwise it submits a
 * card recharge and reads the JSON reply. Results reach RechargeActivity only as messageHandler
 * codes, sent during the work or from onPostExecute.
 */
package com.cytadex.caipiao.ui;

import android.os.AsyncTask;
import android.util.Log;

import com.cytadex.caipiao.utils.AlipayClient;

import org.json.JSONArray;
import org.json.JSONObject;

class RechargeQueryTask extends AsyncTask<Void,Void,String> {
	final RechargeActivity activity;
	String status = "-1001";
	RechargeQueryTask(RechargeActivity activity){
		this.activity = activity;
	}
	protected String queryRecharge(Void... params) {
		try {
			Log.i("", "flag===="+this.activity.canRecharge);
			if (this.activity.canRecharge) {
				this.activity.messageHandler.sendEmptyMessage(1);
				String alipayOrderInfo = this.activity.requestAlipayOrder();
				// Only this reply is returned, so onPostExecute turns it into message -500.
				if (alipayOrderInfo.equals("-500")) {
					return alipayOrderInfo;
				}else {
					boolean flag = new AlipayClient().pay(alipayOrderInfo, this.activity.uiHandler, 1, this.activity);
					Log.i("", flag+"");
				}
			}else {
				JSONObject json = new JSONObject(this.activity.submitRecharge());
				String error = json.getString("error");
				Log.i("", "error---"+error);
				// Error "-139" maps to message 139; any error other than it or "0" sends nothing.
				if (error.equals("-139")) {
					this.activity.messageHandler.sendEmptyMessage(139);
				} else if (error.equals("0")) {
					String dtUserInfo = json.optString("dtUserInfo");
					// dtUserInfo is a JSON array string whose first object carries the new
					// balance.
					json = new JSONArray(dtUserInfo).getJSONObject(0);
					this.activity.timestamp = json.getDouble("balance");
					this.activity.messageHandler.sendEmptyMessage(0);
				}
			}
		} catch (Exception e) {
			// Any failure, such as a reply without "error", is only logged; null is returned and
			// no message follows.
			Log.i("", e.getMessage()+"");
		}
		return null;
	}
	/**
	 * 处理返回的结果
	 * 
	 * @param result
	 */
	protected void showResult(String result) {
		if (result != null) {
			// For example, "-500" parses to code -500.
			this.activity.messageHandler.sendEmptyMessage(Integer.parseInt(result));
		}
		super.onPostExecute(result);
	}
	@Override
	protected String doInBackground(Void... params) {
		return queryRecharge(params);
	}
	@Override
	protected void onPostExecute(String result) {
		showResult(result);
	}
	
}
