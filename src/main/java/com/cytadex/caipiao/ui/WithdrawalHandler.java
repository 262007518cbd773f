/*
 * Turns the withdrawal result code from WithdrawalInfoTask into a toast on the UI thread. Code 0
 * closes WithdrawalActivity after its toast. Code -174 shows the server text from errorMessage and
 * clears the answer field. Codes -176, -178, -500 and any other code only show a toast.
 */
package com.cytadex.caipiao.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.cytadex.caipiao.view.MessageToast;

@SuppressLint("HandlerLeak")
class WithdrawalHandler extends Handler {

	final WithdrawalActivity activity;

	WithdrawalHandler(WithdrawalActivity withdrawalActivity) {
		this.activity = withdrawalActivity;
	}

	/**
	 * 根据请求返回值提示用户并更新界面
	 */
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			MessageToast.makeText(activity, "")
					.show();
			activity.finish();
			break;
		case -176:
			MessageToast.makeText(activity, "请完善银行卡信息，开户名未绑定").show();
			break;
		case -178:
			MessageToast
					.makeText(activity, "")
					.show();
			break;
		case -500:
			MessageToast.makeText(activity,  "")
					.show();
			break;
		case -174:
			MessageToast.makeText(activity, activity.errorMessage)
					.show();
			// 清空输入框
			activity.answerInput.setText("");
			break;
		default:
			MessageToast.makeText(activity, "")
					.show();
			break;
		}
		super.handleMessage(msg);
	}
}
