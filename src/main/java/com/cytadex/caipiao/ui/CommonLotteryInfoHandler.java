/*
 * For message 0 it puts a new LotteryInfoAdapter, built over the activity, on the match list; any
 * other code only shows a toast and leaves the list as it is.
 */
package com.cytadex.caipiao.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.cytadex.caipiao.view.MessageToast;

@SuppressLint("HandlerLeak")
class CommonLotteryInfoHandler extends Handler {
	final MyCommonLotteryInfo_jc activity;

	CommonLotteryInfoHandler(MyCommonLotteryInfo_jc activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.matchList.setAdapter(new LotteryInfoAdapter(activity, activity));
		} else {
			MessageToast.makeText(activity, "").show();
		}
	}
}
