/*
 * Disables the QLC controls and starts a fresh BetQlcSubmitTask stored on the activity;
 * BetQlcHandler re-enables the controls when the result arrives.
 */
package com.cytadex.caipiao.ui;

import android.content.DialogInterface;

class BetQlcRetryListener implements DialogInterface.OnClickListener {
	final Bet_QLC_Activity activity;

	BetQlcRetryListener(Bet_QLC_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Bet_QLC_Activity.setControlsEnabled(activity, false);
		activity.submitTask = new BetQlcSubmitTask(activity);
		activity.submitTask.execute();
	}
}
