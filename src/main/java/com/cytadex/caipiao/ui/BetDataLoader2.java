/*
 * Handles load results for Select_SSCActivity. On 0 it sets stage to 1, marks the issue on sale,
 * picks the lottery named "28" and restarts the clock with that lottery's balance as its end time.
 * On -500 it shows a toast.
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
class BetDataLoader2 extends Handler {
	final Select_SSCActivity activity;

	BetDataLoader2(Select_SSCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.stage = 1;
			OpUtil.issueOnSale = true;
			// The last match wins; with no match, currentLottery keeps its previous value.
			for (PrizePool in : LotteryData.lotteries) {
				if (in.getName().equals("28")) {
					OpUtil.currentLottery = in;
				}
			}
			activity.clock.setMTickStop(false);
			activity.clock.setType(1);
			activity.clock.setEndTime(OpUtil.currentLottery.getBalance());
			break;
		case -500:
			MessageToast.makeText(activity.getApplicationContext(), "").show();
			break;
		}
		super.handleMessage(msg);
	}
}
