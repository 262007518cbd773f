/*
 * Sends the bank card binding request and reacts to its JSON reply. onPreExecute packs every field
 * into one string, doInBackground signs it and posts it, and onPostExecute either closes the
 * binding screens or shows the server's message.
 */
package com.cytadex.caipiao.ui;

import android.app.Activity;
import android.os.AsyncTask;

import com.cytadex.caipiao.api.ParamEncoder;
import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.model.adapters.GatewayClient;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.MessageToast;

import org.json.JSONObject;

// Binds the bank card (opt 45); on success closes the binding screens
class BankInfoTask extends AsyncTask<Void, Void, String> {
	final BankInfoActivity activity;
	private String info;

	BankInfoTask(BankInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		// Views are read here because onPreExecute runs on the UI thread; the background step only
		// uses the prepared string.
		info = RequestBuilder.buildBankInfo(activity.bankText.getText().toString(),
				activity.provinceText.getText().toString(), activity.cityText.getText().toString(),
				activity.branchText.getText().toString(), activity.cardTypeText.getText().toString(),
				activity.cardNumberInput.getText().toString().trim(), (String) activity.questionSpinner.getSelectedItem(),
				activity.answerInput.getText().toString().trim());
	}

	@Override
	protected String doInBackground(Void... params) {
		String stamp = RequestBuilder.createStamp();
		String device = RequestBuilder.getDeviceId(activity);
		String uid = OpUtil.currentUser.getName();
		String sign = RequestBuilder.sign(stamp, device, ParamEncoder.encode(OpUtil.currentUser.getSerial() + ""), info, uid);
		return GatewayClient.post(OpUtil.paramNames, new String[] { "45", RequestBuilder.buildAuth(sign, stamp, device, uid), info },
				"https://www.gateway.example/ajax/AppGateway.ashx");
	}

	@Override
	protected void onPostExecute(String result) {
		try {
			JSONObject json = new JSONObject(result);
			// Only an "error" of "0" counts as success, and any other value shows the reply's
			// "msg". Any exception, such as an unparsable reply, shows the network failure toast.
			if ("0".equals(json.getString("error"))) {
				MessageToast.makeText(activity, "银行卡绑定成功").show();
				for (Activity each : AccountInformationActivity.activities) {
					each.finish();
				}
				// Emptied after finishing so the static list keeps no closed activities.
				AccountInformationActivity.activities.clear();
			} else {
				MessageToast.makeText(activity, json.optString("msg")).show();
			}
		} catch (Exception e) {
			MessageToast.makeText(activity, "网络连接失败，请稍后再试").show();
		}
	}
}
