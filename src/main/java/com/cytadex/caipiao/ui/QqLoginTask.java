/*
 * Logs a QQ user into the app gateway off the UI thread. With parameter 2, doInBackground builds
 * open-login info from tencentApi's openid and token, signs it, and posts it with opt 39. An error
 * field of "0" fills the static OpUtil.currentUser from the response. The returned code string is
 * parsed as an int in onPostExecute and sent to the activity's resultHandler.
 */
package com.cytadex.caipiao.ui;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONObject;

import com.cytadex.caipiao.api.ParamEncoder;
import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.model.OrderInfo;
import com.cytadex.caipiao.model.adapters.GatewayClient;
import com.cytadex.caipiao.utils.OpUtil;

class QqLoginTask extends AsyncTask<Integer, Void, String> {

	final LoginActivity owner;

	QqLoginTask(LoginActivity host) {
		owner = host;
	}

	protected String loginWithQq(Integer... params) {
		String result = null;
		switch (params[0]) {
		case 2:
			Log.d("---LoginActivity---", "");
			owner.opt = "39";
			owner.info = RequestBuilder.buildOpenLoginInfo(owner.tencentApi.getOpenId(),
					owner.tencentApi.getAccessToken(), "", "", "", "", "", "",
					"");
			// The signature covers the stamp, the device id, an encoded empty string and the info,
			// and the auth value carries the same stamp and device id.
			owner.auth = RequestBuilder.buildAuth(RequestBuilder.sign(
					owner.stamp, owner.deviceId,
					ParamEncoder.encode(""), owner.info, ""),
					owner.stamp, owner.deviceId);
			Log.d("", "QQ--info built");
			String requestResult = GatewayClient
					.post(OpUtil.paramNames, (new String[] {
							owner.opt, owner.auth,
							owner.info }),
							"https://www.gateway.example/ajax/AppGateway.ashx");
			Log.i("", "QQ--result==" + requestResult);
			try {
				JSONObject jsonObject = new JSONObject(requestResult);
				// Any other error value is returned unchanged as the code, while a parse failure,
				// including a null response, yields "-1".
				if ("0".equals(jsonObject.optString("error"))) {
					// 登陆成功
					owner.statusMessage = jsonObject.optString("name");
					// Fields map by position rather than by name: uid goes to name, name to code,
					// realityName to model, balance to amount, freeze to balance, and so on.
					OpUtil.currentUser = new OrderInfo();
					OpUtil.currentUser.setName(jsonObject.optString("uid"));
					OpUtil.currentUser.setCode(jsonObject.optString("name"));
					OpUtil.currentUser.setModel(jsonObject
							.optString("realityName"));
					OpUtil.currentUser.setAmount(jsonObject
							.optDouble("balance"));
					OpUtil.currentUser.setBalance(jsonObject
							.optDouble("freeze"));
					OpUtil.currentUser.setColor(jsonObject.optString("email"));
					OpUtil.currentUser.setBrand(jsonObject
							.optString("idcardnumber"));
					OpUtil.currentUser.setRemark(jsonObject
							.optString("mobile"));
					OpUtil.currentUser.setLevel(jsonObject
							.optInt("msgCount"));
					OpUtil.currentUser.setIndex(jsonObject
							.optInt("msgCountAll"));
					OpUtil.currentUser.setCount(jsonObject
							.optInt("scoring"));
					OpUtil.currentUser.setSerial(owner.password);
					result = "0";
				} else {
					Log.i(owner.logTag, jsonObject.optString("msg"));
					result = jsonObject.optString("error");
				}
			} catch (Exception e) {
				Log.i("login", "" + e.getMessage());
				e.printStackTrace();
				result = "-1";
			}
			break;
		default:
			break;
		}

		return result;
	}

	protected void postLoginResult(String result) {
		// The result must be a numeric string: parseInt throws on null (any parameter other than
		// 2) or on an empty error field.
		owner.resultHandler.sendEmptyMessage(Integer.parseInt(result));
		super.onPostExecute(result);
	}

	@Override
	protected String doInBackground(Integer... params) {
		return loginWithQq(params);
	}

	@Override
	protected void onPostExecute(String result) {
		postLoginResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
