/*
 * Rebuilds the expandable match list of WinLottery_jc_Activity when a load reports back. Code 0
 * builds a new ExpandableMatchAdapter from matchList and lotteryId and sets it. A -500 code only
 * shows a toast and leaves the list as it was. Any other code also shows the "没有开奖信息" toast but
 * still sets a fresh adapter over matchList.
 */
package com.cytadex.caipiao.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cytadex.caipiao.ui.adapter.ExpandableMatchAdapter;
import com.cytadex.caipiao.view.MessageToast;

@SuppressLint("HandlerLeak")
class WinLotteryJcHandler extends Handler {
	final WinLottery_jc_Activity activity;

	WinLotteryJcHandler(WinLottery_jc_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		Log.i("", "changdu------>" + activity.matchList.size());
		Log.i("", "msg.what == " + msg.what);

		// 设置 ExpandableListView 的适配器
		switch (msg.what) {
		case 0:
			// lotteryId is held as a string and must parse as an integer here and in the default
			// branch.
			activity.adapter = new ExpandableMatchAdapter(activity, activity.matchList,
					Integer.parseInt(activity.lotteryId));
			activity.listView.setAdapter(activity.adapter);
			break;
		case -500:

			MessageToast.makeText(activity, "").show();
			break;
		default:
			Log.i("", "");
			MessageToast.makeText(activity, "没有开奖信息").show();
			activity.adapter = new ExpandableMatchAdapter(activity, activity.matchList,
					Integer.parseInt(activity.lotteryId));
			activity.listView.setAdapter(activity.adapter);
			break;
		}

	}
}
