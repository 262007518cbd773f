/*
 * Runs the SSC picker's two-stage countdown. When stage 1 ends it shows the current lottery result
 * and restarts the clock as type 2, counting to getTotal(). When stage 2 ends it starts a new
 * SscFetchTask.
 */
package com.cytadex.caipiao.ui;

import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.CountdownListener;
import com.cytadex.caipiao.view.MessageToast;

class ClockTickListener implements CountdownListener {
	final Select_SSCActivity activity;

	ClockTickListener(Select_SSCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinished() {
		// Every finish, in either stage, marks the issue as no longer on sale.
		OpUtil.issueOnSale = false;
		if (activity.stage == 1) {
			MessageToast.makeText(activity, OpUtil.currentLottery.getResult() + "").show();
			activity.stage = 2;
			activity.clock.setMTickStop(false);
			activity.clock.setType(2);
			activity.clock.setEndTime(OpUtil.currentLottery.getTotal());
		} else if (activity.stage == 2) {
			activity.fetchTask = new SscFetchTask(activity);
			activity.fetchTask.execute();
		}
	}

	@Override
	public void onNearEnd() {
	}
}
