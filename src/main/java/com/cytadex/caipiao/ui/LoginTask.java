/*
 * Logs in with the owner's name and password. A progress dialog is shown first, then the request
 * is posted with opt "2" and signed with empty user fields. On error "0", setUser replaces
 * OpUtil.currentUser with data from the reply and saveLogin writes the name, password and a
 * logged-in flag to the "app_user" preferences. Otherwise the server's message is kept and shown
 * as a toast. The result code goes to the owner's resultHandler.
 */
package com.cytadex.caipiao.ui;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.cytadex.caipiao.api.ParamEncoder;
import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.model.OrderInfo;
import com.cytadex.caipiao.model.adapters.GatewayClient;
import com.cytadex.caipiao.utils.DialogUtils;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.MessageToast;

import org.json.JSONObject;

class LoginTask extends AsyncTask<Void, Void, String> {

	final LoginActivity owner;

	LoginTask(LoginActivity owner) {
		this.owner = owner;
	}

	/**
	 * A new OrderInfo is created on each call and fields from the reply are copied onto its
	 * setters as they stand. The password is kept through setSerial, which LoadFollowTask later
	 * encodes into its signature.
	 */
	static void setUser(JSONObject json, String password) {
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
		OpUtil.currentUser.setSerial(password);
	}

	static void saveLogin(android.content.Context context, String name, String password) {
		// Mode 0 is Context.MODE_PRIVATE. commit writes synchronously, which is acceptable here
		// because it runs inside doInBackground.
		SharedPreferences.Editor editor = context.getSharedPreferences("app_user", 0).edit();
		editor.putString("name", name);
		editor.putString("pass", password);
		editor.putBoolean("isLogin", true);
		editor.commit();
	}

	@Override
	protected void onPreExecute() {
		// The message is cleared first so that a failure without a server message shows no toast.
		owner.statusMessage = "";
		owner.progressDialog = DialogUtils.showProgressDialog(owner, null, "正在登录...", true, true);
	}

	@Override
	protected String doInBackground(Void... params) {
		String info = RequestBuilder.buildLoginInfo(owner.userName, ParamEncoder.encode(owner.password));
		String auth = RequestBuilder.buildAuth(RequestBuilder.sign(owner.stamp, owner.deviceId,
				ParamEncoder.encode(""), info, ""), owner.stamp, owner.deviceId);
		String response = GatewayClient.post(OpUtil.paramNames, new String[] { "2", auth, info },
				"https://www.gateway.example/ajax/AppGateway.ashx");
		if ("-500".equals(response))
			return "-500";
		try {
			JSONObject json = new JSONObject(response);
			// Any error code other than "0" is returned as is, with msg saved for onPostExecute.
			if (!"0".equals(json.optString("error"))) {
				owner.statusMessage = json.optString("msg");
				return json.optString("error");
			}
			// setUser runs before saveLogin, so the in-memory user is set even if the preferences
			// write fails.
			setUser(json, owner.password);
			saveLogin(owner, owner.userName, owner.password);
			return "0";
		} catch (Exception e) {
			return "-1";
		}
	}

	@Override
	protected void onPostExecute(String result) {
		// The toast appears only for a real server failure that carries a message. "0" and "-500"
		// never show it here.
		if (!"0".equals(result) && !"-500".equals(result) && owner.statusMessage.length() > 0)
			MessageToast.makeText(owner, owner.statusMessage).show();
		owner.resultHandler.sendEmptyMessage(Integer.parseInt(result));
	}
}
