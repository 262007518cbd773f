/*
 * Runs a two-stage countdown on Select_11X5Activity. When stage 1 ends, it toasts the current
 * result and restarts the clock as type 2, counting to the total. When stage 2 ends, it starts a
 * LotteryFetchTask.
 */
package com.cytadex.caipiao.ui;

import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.CountdownListener;
import com.cytadex.caipiao.view.MessageToast;

class CountdownCallback implements CountdownListener {
	final Select_11X5Activity activity;
	CountdownCallback(Select_11X5Activity activity){
		this.activity = activity;
	}
	public void onFinished() {
		// Sale closes whichever stage finished.
		OpUtil.issueOnSale = false;
		if (this.activity.stage == 1) {
			MessageToast.makeText(this.activity, OpUtil.currentLottery.getResult()
					+ "").show();
			this.activity.stage = 2;
			// Clears the stop flag so the clock ticks again toward the new end time.
			this.activity.countdownClock.setMTickStop(false);
			this.activity.countdownClock.setType(2);
			this.activity.countdownClock.setEndTime(OpUtil.currentLottery.getTotal());
		} else if (this.activity.stage == 2) {
			this.activity.fetchTask = new LotteryFetchTask(this.activity);
			this.activity.fetchTask.execute();
		}
	}
	public void onNearEnd() {
	}
}
