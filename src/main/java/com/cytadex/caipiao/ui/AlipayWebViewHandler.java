/*
 * Handler tied to an AlipayWebView that reacts only to message code -200, showing a MessageToast
 * on that activity; every other code falls through to the base Handler.
 */
package com.cytadex.caipiao.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.cytadex.caipiao.view.MessageToast;

@SuppressLint("HandlerLeak")
class AlipayWebViewHandler extends Handler {
	
	final AlipayWebView activity;

	AlipayWebViewHandler(AlipayWebView activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		case -200:
			MessageToast.makeText(activity, "").show();
			break;

		default:
			break;

		}
		super.handleMessage(msg);
	}

}
