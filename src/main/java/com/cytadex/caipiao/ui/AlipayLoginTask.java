/*
 * Runs an Alipay login request off the UI thread. With parameter 1, it builds the order string
 * from the owning LoginActivity, RSA-signs it, and hands the signed string to AlipayClient along
 * with the activity's loginHandler. loginWithAlipay returns null on every path, so
 * sendSignedResult never sends its what-2 message.
 */
package com.cytadex.caipiao.ui;

import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;

import java.net.URLEncoder;

import com.cytadex.caipiao.utils.AlipayClient;
import com.cytadex.caipiao.utils.RsaSignUtil;

class AlipayLoginTask extends AsyncTask<Integer, Void, String> {

	final LoginActivity owner;

	AlipayLoginTask(LoginActivity host) {
		owner = host;
	}

	protected String loginWithAlipay(Integer... params) {
		String strResult = null;
		switch (params[0]) {
		case 1:
			try {
				String strAddInfo = "";
				String strOrderInfo = owner.buildAlipayRequest();
				Log.d("info----", strOrderInfo);
				// The URL-encoded signature and an RSA sign_type are appended as quoted
				// key="value" pairs joined by &.
				String strSign = URLEncoder.encode(RsaSignUtil.sign(
						strOrderInfo, strAddInfo));
				String info = strOrderInfo + "&sign=" + "\"" + strSign + "\""
						+ "&sign_type=" + "\"RSA\"";
				Log.d("---LoginActivity---", info);
				AlipayClient alipayClient = new AlipayClient();
				alipayClient.pay(info, owner.loginHandler, 1, owner);
			} catch (Exception e) {
				Log.i("", "支付宝登陆出错---" + e.getMessage());
			}
			break;
		default:
			break;
		}
		return strResult;
	}

	protected void sendSignedResult(String result) {
		if (result != null) {
			Message msg = new Message();
			msg.what = 2;
			msg.obj = result;
			owner.loginHandler.sendMessage(msg);
		}
		super.onPostExecute(result);
	}

	@Override
	protected String doInBackground(Integer... params) {
		return loginWithAlipay(params);
	}

	@Override
	protected void onPostExecute(String result) {
		sendSignedResult(result);
	}

}
