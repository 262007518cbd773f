/*
 * Countdown callback that runs the activity's two-phase clock and always marks the issue closed
 * for sale. At the end of phase 1 it toasts the current result and restarts the clock as type 2,
 * ending at getTotal(). At the end of phase 2 it starts a LotteryStatusTask, whose handler sets
 * phase 1 again.
 */
package com.cytadex.caipiao.ui;

import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.CountdownListener;
import com.cytadex.caipiao.view.MessageToast;

class LotteryCountdownListener implements CountdownListener {
	final JiangXi_11X5Activity activity;

	LotteryCountdownListener(final JiangXi_11X5Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinished() {
		OpUtil.issueOnSale = false;
		if (this.activity.phase == 1) {
			MessageToast.makeText(this.activity,
					OpUtil.currentLottery.getResult()+"").show();
			this.activity.phase = 2;
			this.activity.digitalClock.setMTickStop(false);
			this.activity.digitalClock.setType(2);
			this.activity.digitalClock.setEndTime(OpUtil.currentLottery
					.getTotal());
		} else if (this.activity.phase == 2) {
			this.activity.statusTask = new LotteryStatusTask(this.activity);
			this.activity.statusTask.execute(new Integer[0]);
		}
	}

	@Override
	public void onNearEnd() {
	}
}
