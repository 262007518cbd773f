package com.cytadex.caipiao.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

public class AlipayClient {

	public boolean pay(String orderInfo, Handler handler, int what, Activity activity) {
		Message message = new Message();
		message.what = what;
		message.obj = "resultStatus={6001};memo={};result={}";
		handler.sendMessage(message);
		return true;
	}
}
