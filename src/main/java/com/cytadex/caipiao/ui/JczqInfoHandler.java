/*
 * Receives the result code that JczqInfoLoadTask posts after loading the co-buy's matches. Code 0
 * builds the detail screen from the loaded data and makes the scroll view visible. Any other code
 * ("-1" or "-500" from parseMatches) only shows a toast.
 */
package com.cytadex.caipiao.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cytadex.caipiao.view.MessageToast;

@SuppressLint("HandlerLeak")
class JczqInfoHandler extends Handler {
	final MyLotteryInfoActivity_JCZQ activity;

	JczqInfoHandler(MyLotteryInfoActivity_JCZQ activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The order matters because loadBets needs the views that initViews creates. The scroll
		// view is revealed only once everything is filled.
		if (msg.what == 0) {
			activity.initViews();
			activity.showDetails();
			activity.loadBets();
			activity.scrollView.setVisibility(View.VISIBLE);
		} else {
			MessageToast.makeText(activity, "").show();
		}
	}
}
