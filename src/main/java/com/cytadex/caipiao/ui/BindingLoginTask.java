/*
 * Runs a binding login off the main thread. The background step fills request fields on the owning
 * LoginBindingActivity, posts them to the gateway, and parses the JSON reply into a shared Message
 * and, on success, into OpUtil.currentUser. The post-execute step then sends that Message to the
 * activity's handler, which decides what to do from its what code. The opt, info and auth fields
 * on the activity hold this request's values only after doInBackground has run.
 */
package com.cytadex.caipiao.ui;

import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;

import com.cytadex.caipiao.api.ParamEncoder;
import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.model.OrderInfo;
import com.cytadex.caipiao.model.adapters.GatewayClient;
import com.cytadex.caipiao.utils.OpUtil;

import org.json.JSONObject;

class BindingLoginTask extends AsyncTask<Void, Void, String> {

	final LoginBindingActivity activity;
	/**
	 * Filled on the background thread and sent from onPostExecute on the main thread; if parsing
	 * fails before what is set, what keeps its default of 0.
	 */
	Message message = new Message();

	BindingLoginTask(LoginBindingActivity activity) {
		this.activity = activity;
	}


	protected String bindLogin(final Void... params) {
		this.activity.opt = "35";
		// info must be built before auth, because the signature inside auth is computed over info.
		this.activity.info = RequestBuilder.build(activity.openId, activity.accessToken,
				activity.userName, ParamEncoder.encode(this.activity.password + ""),
				activity.phoneNumber, "", "", "", "");
		this.activity.auth = RequestBuilder.buildAuth(RequestBuilder.sign(activity.stamp,
				activity.deviceId, ParamEncoder.encode(""), this.activity.info, ""),
				activity.stamp, activity.deviceId);
		String bindingLogin = GatewayClient.post(OpUtil.paramNames, new String[] {
				this.activity.opt, this.activity.auth, this.activity.info },
				"https://gateway.example/ajax/AppGateway.ashx");
		Log.i("", "bindingLogin==" + bindingLogin);
		String erroCode = null;
		try {
			JSONObject json = new JSONObject(bindingLogin);
			// optString gives an empty string for a missing key, so a missing or non-numeric error
			// makes parseInt throw; the catch then returns -110.
			message.what = Integer.parseInt(json.optString("error"));
			message.obj = json.optString("msg");

			if ("0".equals(json.optString("error"))) {
				erroCode = "0";

				// A fresh OrderInfo replaces any earlier current user; reply keys map to setters
				// by position, for example uid to name and balance to amount.
				OpUtil.currentUser = new OrderInfo();

				OpUtil.currentUser.setName(json.optString("uid"));
				OpUtil.currentUser.setCode(json.optString("name"));
				OpUtil.currentUser.setModel(json.optString("realityName"));
				OpUtil.currentUser.setAmount(json.optDouble("balance"));
				OpUtil.currentUser.setBalance(json.optDouble("freeze"));
				OpUtil.currentUser.setColor(json.optString("email"));
				OpUtil.currentUser.setBrand(json.optString("idcardnumber"));
				OpUtil.currentUser.setRemark(json.optString("mobile"));
				OpUtil.currentUser.setLevel(json.optInt("msgCount"));
				OpUtil.currentUser.setIndex(json.optInt("msgCountAll"));
				OpUtil.currentUser.setCount(json.optInt("scoring"));
				// The plain password is kept as the serial, which MessageInfoTask later encodes
				// when it signs requests for this user.
				OpUtil.currentUser.setSerial(activity.password);
			} else {
				erroCode = json.optString("error");
			}
		} catch (Exception e) {
			Log.i("login", e.getMessage() + "");
			e.printStackTrace();
			erroCode = "-110";
		}

		// Returns "0" on success, the server's error text otherwise, or "-110" after a parse
		// failure; the handler reads the Message, not this value.
		return erroCode;
	}

	protected void finishBinding(String result) {
		activity.handler.sendMessage(message);
		super.onPostExecute(result);

	}

	@Override
	protected String doInBackground(Void... params) {
		
		return bindLogin(params);
	}
	

	@Override
	protected void onPostExecute(String result) {
		finishBinding(result);
	}
	
	@Override
	protected void onPreExecute() {
		
		super.onPreExecute();
	}
	

}
