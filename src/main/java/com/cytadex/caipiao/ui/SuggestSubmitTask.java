package com.cytadex.caipiao.ui;

import android.os.AsyncTask;
import android.util.Log;

import com.cytadex.caipiao.model.adapters.GatewayClient;
import com.cytadex.caipiao.api.ParamEncoder;
import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.utils.OpUtil;

import org.json.JSONException;
import org.json.JSONObject;

class SuggestSubmitTask extends AsyncTask<Void, Void, String> {
	final SuggestActivity suggestActivity;

	SuggestSubmitTask(SuggestActivity suggestActivity) {
		this.suggestActivity = suggestActivity;
	}
	protected String submitFeedback(Void[] params) {

		String error = "";
		if (suggestActivity.secondEdit.getText().toString().trim().length() == 0) {
			error = "-300";
		} else {
			suggestActivity.requestTime = RequestBuilder.createStamp();
			suggestActivity.deviceId = RequestBuilder
					.getDeviceId(suggestActivity);
			suggestActivity.suggestParams = RequestBuilder.buildSuggestParams(
					suggestActivity.thirdEdit.getText().toString(),
					suggestActivity.fourthEdit.getText().toString(),
					suggestActivity.secondEdit.getText().toString(),
					suggestActivity.firstEdit.getText()
							.toString().trim());
			Log.i("", "" + suggestActivity.suggestParams);

			String userId = "";
			String mobile = ParamEncoder.encode("");
			if (OpUtil.currentUser != null) {
				userId = OpUtil.currentUser.getName();
				mobile = ParamEncoder
						.encode(OpUtil.currentUser.getSerial() + "");
			}
			suggestActivity.signature = RequestBuilder.sign(suggestActivity.requestTime,
					suggestActivity.deviceId, mobile, suggestActivity.suggestParams, userId);
			suggestActivity.requestHeader = RequestBuilder.buildAuth(suggestActivity.signature,
					suggestActivity.requestTime, suggestActivity.deviceId, userId);
			String[] params2 = new String[3];
			params2[0] = suggestActivity.defaultCode;
			params2[1] = suggestActivity.requestHeader;
			params2[2] = suggestActivity.suggestParams;
			String response = GatewayClient.post(
					OpUtil.paramNames, params2,
					"https://www.lottery.example/ajax/AppGateway.ashx");
			if ("-500".equals(response)) {
				error = "-500";
			} else {
				Log.i("", response + "");
				try {
					JSONObject jsonobject = new JSONObject(response);
					error = jsonobject.getString("error");
				} catch (JSONException e) {
					error = "-200";
					e.printStackTrace();
				}
				Log.i("", "" + response);
			}

		}
		return error;
	}
	@Override
	protected String doInBackground(Void[] params) {
		String error = submitFeedback(params);
		return error;
	}
	protected void handleResult(String result) {
		int error = Integer.parseInt(result);
		suggestActivity.dataTask.sendEmptyMessage(error);
		super.onPostExecute(result);
	}
	@Override
	protected void onPostExecute(String result) {
		handleResult(result);
	}
}
