/*
 * Handles what-1 messages that carry an Alipay result string. It stores the string in the static
 * AlipayResultActivity.resultString and starts a new AlipayLoginTask with parameter 2 whenever
 * getAuthCode returns a non-null code.
 */
package com.cytadex.caipiao.ui;

import android.os.Handler;
import android.os.Message;

import com.cytadex.caipiao.utils.AlipayResultActivity;

class LoginMessageHandler extends Handler {

	final LoginActivity owner;

	LoginMessageHandler(LoginActivity host) {
		owner = host;
	}

	@Override
	public void handleMessage(Message msg) {
		String result = (String) msg.obj;
		switch (msg.what) {
		case 1:
			AlipayResultActivity.resultString = result;
			String authCode = AlipayResultActivity.getAuthCode();
			if (authCode != null) {
				owner.queryTask = new AlipayLoginTask(owner);
				owner.queryTask.execute(2);
			}
			break;
		}
	}

}
