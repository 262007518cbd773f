/*
 * Dialog handler that resets the periods field and OpUtil.pageIndex to 1. It sums getDeadline over
 * every queued record, multiplies the sum by OpUtil.displayMode, and passes the result to
 * JoinActivity as the string extra totalMoney. Example: records of 2 and 4 with displayMode 3 give
 * "18".
 */
package com.cytadex.caipiao.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.cytadex.caipiao.model.LotteryResult;
import com.cytadex.caipiao.utils.OpUtil;

class BetSSCJoinListener implements DialogInterface.OnClickListener {

	final Bet_SSCActivity activity;
	
	BetSSCJoinListener(Bet_SSCActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		activity.periodsInput.setText("1");
		OpUtil.pageIndex = 1;
		int money = 0;
		for (LotteryResult result : OpUtil.recordList) {
			money += result.getDeadline();
		}
		int totalMoney = money * OpUtil.displayMode;
		activity.intent = new Intent(activity, JoinActivity.class);
		activity.intent.putExtra("totalMoney", Integer.toString(totalMoney));
		activity.startActivity(activity.intent);
	}

}
