/*
 * One listener class serves three confirm dialogs, chosen by the kind passed in. PAY disables the
 * controls and starts a fresh SsqBetTask, JOIN forces the periods field to 1 before startJoin, and
 * any other kind discards all tickets, zeroes betCount and closes the screen.
 */
package com.cytadex.caipiao.ui;

import android.content.DialogInterface;

import com.cytadex.caipiao.utils.OpUtil;

// The SSQ bet screen's confirm dialogs: pay, co-buy with one period, leave and clear
class SsqDialogListener implements DialogInterface.OnClickListener {
	static final int PAY = 0, JOIN = 1, CLEAR = 2;
	final BetActivity activity;
	private final int kind;

	SsqDialogListener(BetActivity activity, int kind) {
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (kind == PAY) {
			activity.setControlsEnabled(false);
			activity.betTask = new SsqBetTask(activity);
			activity.betTask.execute();
		} else if (kind == JOIN) {
			activity.periodsInput.setText("1");
			activity.startJoin();
		} else {
			OpUtil.recordList.clear();
			OpUtil.betCount = 0;
			activity.finish();
		}
	}
}
