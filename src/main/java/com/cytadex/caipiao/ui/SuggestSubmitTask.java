/*
 * Submits SuggestActivity's suggestion form off the UI thread and reports a result code to the
 * activity's handler. doInBackground checks the second field, then builds a timestamp, device id,
 * parameters, signature and auth header, storing each back on the activity. It posts these to the
 * gateway and reads an error code from the reply, and onPostExecute sends that code as an integer
 * message.
 */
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
		// A blank second field, including one of only spaces, stops before any request and yields
		// -300.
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

			// Without a current user, the signature uses an empty user id and the encoding of an
			// empty secret.
			String userId = "";
			String secret = ParamEncoder.encode("");
			if (OpUtil.currentUser != null) {
				userId = OpUtil.currentUser.getName();
				secret = ParamEncoder
						.encode(OpUtil.currentUser.getSerial() + "");
			}
			suggestActivity.signature = RequestBuilder.sign(suggestActivity.requestTime,
					suggestActivity.deviceId, secret, suggestActivity.suggestParams, userId);
			suggestActivity.requestHeader = RequestBuilder.buildAuth(suggestActivity.signature,
					suggestActivity.requestTime, suggestActivity.deviceId, userId);
			// The values are passed by position alongside OpUtil.paramNames.
			String[] values = new String[3];
			values[0] = suggestActivity.defaultCode;
			values[1] = suggestActivity.requestHeader;
			values[2] = suggestActivity.suggestParams;
			String response = GatewayClient.post(
					OpUtil.paramNames, values,
					"https://www.lottery.example/ajax/AppGateway.ashx");
			// A literal response of -500 is passed through as the code without parsing.
			if ("-500".equals(response)) {
				error = "-500";
			} else {
				Log.i("", response + "");
				try {
					JSONObject jsonobject = new JSONObject(response);
					// Any other response must be JSON with an error field; unparsable text or a
					// missing field gives -200.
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
		return submitFeedback(params);
	}
	protected void handleResult(String result) {
		// Every result must be an integer string, since parseInt throws NumberFormatException
		// otherwise; -300, -500 and -200 become message what values.
		suggestActivity.handler.sendEmptyMessage(Integer.parseInt(result));
		super.onPostExecute(result);
	}
	@Override
	protected void onPostExecute(String result) {
		handleResult(result);
	}
}
