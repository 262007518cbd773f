/*
 * Turns the feedback submission code into a toast on SuggestActivity. Code 0 shows its message and
 * closes the screen, while -300, -500 and every other code each show their own message and leave
 * the screen open.
 */
package com.cytadex.caipiao.ui;

import android.os.Handler;
import android.os.Message;

import com.cytadex.caipiao.view.MessageToast;

class SuggestHandler extends Handler {
	final SuggestActivity activity;

	SuggestHandler(SuggestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			MessageToast.makeText(activity, "提交成功，感谢您的反馈").show();
			activity.finish();
			break;
		case -300:
			MessageToast.makeText(activity, "请输入反馈内容").show();
			break;
		case -500:
			MessageToast.makeText(activity, "网络异常，提交失败").show();
			break;
		default:
			MessageToast.makeText(activity, "提交失败，请稍后再试").show();
			break;
		}
	}
}
