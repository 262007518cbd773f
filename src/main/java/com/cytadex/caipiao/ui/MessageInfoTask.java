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
		activity.time = RequestBuilder.createStamp();
		activity.sender = RequestBuilder.getDeviceId(activity);
		activity.content = RequestBuilder.build(activity.message.getBody(), 0);
		activity.url = RequestBuilder.sign(activity.time,activity.sender,ParamEncoder.encode(OpUtil.currentUser.getSerial()+""),
				activity.content,OpUtil.currentUser.getName());
		activity.title = RequestBuilder.buildAuth(activity.url,activity.time,activity.sender,OpUtil.currentUser.getName());
		String response = GatewayClient.post(OpUtil.paramNames, new String[]{
				activity.typeCode,activity.title,activity.content}, "https://gateway.example/ajax/AppGateway.ashx");
		
		Log.i("", response+"");
		activity.message.setVerified(true);
		
		return null;
	}

}
