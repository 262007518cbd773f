/*
 * Updates WinLotteryInfoActivity when a load finishes. The progress indicator is always dismissed
 * and the pull-to-refresh always completed. A -500 code only adds a toast, while every other code
 * merges the win data and redraws the list.
 */
package com.cytadex.caipiao.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.cytadex.caipiao.view.MessageToast;

@SuppressLint("HandlerLeak")
class WinLotteryInfoHandler extends Handler {
	final WinLotteryInfoActivity activity;

	WinLotteryInfoHandler(WinLotteryInfoActivity winLotteryInfoActivity) {
		this.activity = winLotteryInfoActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissProgress();
		// 判断是否获取到信息
		if (msg.what == -500) {

			MessageToast.makeText(activity, "").show();

			activity.listView.onRefreshComplete();

		} else {
			// Any code but 1, such as a server error code, shows the "没有开奖信息" toast and still
			// merges.
			if (msg.what != 1) {
				MessageToast.makeText(activity, "没有开奖信息").show();
			}
			activity.mergeWinData();
			activity.listView.onRefreshComplete();
			
			activity.adapter.notifyDataSetChanged();
		}
		super.handleMessage(msg);
	}
}
