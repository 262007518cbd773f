/*
 * Sends the identity verification request off the main thread and reports the outcome as a numeric
 * code. doInBackground builds the info payload from the activity's name and ID, signs it with the
 * encoded user serial, stamp and device ID, and posts opt, auth and info to the gateway. It
 * reduces the reply to its error field. onPostExecute parses that string and sends it to a new
 * IdCardHandler.
 */
package com.cytadex.caipiao.ui;

import android.os.AsyncTask;

import com.cytadex.caipiao.api.ParamEncoder;
import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.model.adapters.GatewayClient;
import com.cytadex.caipiao.utils.OpUtil;

import org.json.JSONObject;

class IdCardTask extends AsyncTask<Void, Integer, String>{
	final IdCardActivity activity;
	
	IdCardTask(IdCardActivity activity) {
		super();
		this.activity = activity;
	}
	
	protected String requestVerification(Void... params) {
		String result = null;
		
		// info, sign and auth are written back to activity fields in this order because each needs
		// the one before: the signature covers info, and auth embeds the signature.
		activity.info = RequestBuilder.buildIdCardInfo(
				activity.nameValue, activity.idValue);
		String secret = ParamEncoder.encode(OpUtil.currentUser.getSerial()
				+ "");
		activity.sign = RequestBuilder.sign(activity.stamp,
				activity.deviceId, secret, activity.info,
				OpUtil.currentUser.getName());
		activity.auth = RequestBuilder.buildAuth(activity.sign,
				activity.stamp, activity.deviceId,
				OpUtil.currentUser.getName());

		String[] parameters = new String[] { activity.opt,
				activity.auth, activity.info };

		result = GatewayClient
				.post(OpUtil.paramNames, parameters,
						"https://www.gateway.example/ajax/AppGateway.ashx");
		System.out.println(""+result);
		// "-500" is passed on unchanged; a reply that is not JSON or has no error field becomes
		// "-1".
		if(!"-500".equals(result)){
			try {
				JSONObject object = new JSONObject(result);
				result = object.getString("error");
			} catch (Exception e) {
				e.printStackTrace();
				result = "-1";
			}
		}
		return result;
	}
	
	protected void onResult(String statusCode) {
		// Runs on the main thread, so the new handler binds to the main looper; parseInt throws if
		// the error field is not a whole number.
		new IdCardHandler(activity).sendEmptyMessage(Integer.parseInt(statusCode));
		super.onPostExecute(statusCode);
	}
	
	@Override
	protected String doInBackground(Void... params) {
		return requestVerification(params);
	}
	
	@Override
	protected void onPostExecute(String result) {
		onResult(result);
	}
	
}
