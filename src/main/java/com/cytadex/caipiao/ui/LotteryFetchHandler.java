/*
 * Reacts to LotteryFetchTask's result on the 11-select-5 picker. On 0 it marks the issue as on
 * sale, sets stage 1, makes lottery "62" the current lottery and restarts the countdown clock with
 * that lottery's end time. On -500 it shows a toast, and other codes do nothing.
 */
package com.cytadex.caipiao.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.cytadex.caipiao.account.LotteryData;
import com.cytadex.caipiao.model.PrizePool;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.MessageToast;

@SuppressLint("HandlerLeak")
class LotteryFetchHandler extends Handler {
	final Select_11X5Activity activity;

	LotteryFetchHandler(Select_11X5Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.stage = 1;
			OpUtil.issueOnSale = true;
			// If several entries are named "62", the last one wins. If none is,
			// OpUtil.currentLottery keeps whatever it held before and setEndTime reads from that.
			for (PrizePool lottery : LotteryData.lotteries) {
				if (lottery.getName().equals("62")) {
					OpUtil.currentLottery = lottery;
				}
			}
			activity.countdownClock.setMTickStop(false);
			activity.countdownClock.setType(1);
			activity.countdownClock.setEndTime(OpUtil.currentLottery.getBalance());
			break;
		case -500:
			MessageToast.makeText(activity.getApplicationContext(), "").show();
			break;
		}
		super.handleMessage(msg);
	}
}
