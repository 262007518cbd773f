/*
 * Confirms a DLT bet: disables Bet_DLT_Activity's controls through its static setter, then stores
 * a new BetTask on the activity and starts it.
 */
package com.cytadex.caipiao.ui;

import android.content.DialogInterface;

class SubmitClickListener implements DialogInterface.OnClickListener {
	final Bet_DLT_Activity activity;

	SubmitClickListener(Bet_DLT_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Bet_DLT_Activity.setControlsEnabled(activity, false);
		activity.betTask = new BetTask(activity);
		activity.betTask.execute();
	}
}
