/*
 * UI-thread handler for LotteryStatusTask results. Code 0 starts phase 1: it marks the issue on
 * sale and picks the lottery named 70 from LotteryData.lotteries as OpUtil.currentLottery. It then
 * restarts the activity's clock as type 1, ending at that lottery's getBalance() value. -500 shows
 * a toast, and other codes are ignored.
 */
package com.cytadex.caipiao.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cytadex.caipiao.account.LotteryData;
import com.cytadex.caipiao.model.PrizePool;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.MessageToast;

@SuppressLint("HandlerLeak")
class LotteryStatusHandler extends Handler {
	final JiangXi_11X5Activity activity;

	LotteryStatusHandler(final JiangXi_11X5Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {

		case 0:
			activity.phase = 1;
			OpUtil.issueOnSale = true;
			// If several entries are named 70 the last one wins. If none is, currentLottery keeps
			// its previous value.
			for (final PrizePool lottery : LotteryData.lotteries) {
				if (lottery.getName().equals("70")) {
					OpUtil.currentLottery = lottery;
				}
			}
			Log.i("", "lottery.倒计时====="
					+ (OpUtil.currentLottery.getBalance() - System
							.currentTimeMillis()));
			activity.digitalClock.setMTickStop(false);
			activity.digitalClock.setType(1);
			activity.digitalClock.setEndTime(OpUtil.currentLottery
					.getBalance());
			break;
		case -500:
			MessageToast.makeText(activity.getApplicationContext(), "").show();
			break;
		}
		super.handleMessage(msg);
	}
}
