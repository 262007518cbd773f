/*
 * Background task that sends one request for the MessageInfoActivity's message and then marks the
 * message verified. It builds stamp, device id, info, signature and auth in that order on the
 * activity, because each later value uses the earlier ones.
 */
package com.cytadex.caipiao.ui;

import android.os.AsyncTask;
import android.util.Log;

import com.cytadex.caipiao.api.ParamEncoder;
import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.model.adapters.GatewayClient;
import com.cytadex.caipiao.utils.OpUtil;

class MessageInfoTask extends AsyncTask<Void, Void, String>{
	
	final MessageInfoActivity activity;
	
	MessageInfoTask(MessageInfoActivity activity){
		this.activity = activity;
	}
	
	
	@Override
	protected String doInBackground(Void... params) {
		activity.stamp = RequestBuilder.createStamp();
		activity.deviceId = RequestBuilder.getDeviceId(activity);
		activity.info = RequestBuilder.build(activity.message.getAddress(), 0);
		// Reads OpUtil.currentUser, so a user must already be logged in; the stored serial is
		// encoded into the signature.
		activity.sign = RequestBuilder.sign(activity.stamp,activity.deviceId,ParamEncoder.encode(OpUtil.currentUser.getSerial()+""),
				activity.info,OpUtil.currentUser.getName());
		activity.auth = RequestBuilder.buildAuth(activity.sign,activity.stamp,activity.deviceId,OpUtil.currentUser.getName());
		String response = GatewayClient.post(OpUtil.paramNames, new String[]{
				activity.opt,activity.auth,activity.info}, "https://gateway.example/ajax/AppGateway.ashx");
		
		Log.i("", response+"");
		// The message is marked verified after the post whatever the response holds; the response
		// is only logged.
		activity.message.setVerified(true);
		
		return null;
	}

}
