/*
 * Retry handler for a dialog: it locks the RX9 screen's buttons and starts a new BetRx9SubmitTask,
 * whose result later reaches BetRx9Handler.
 */
package com.cytadex.caipiao.ui;

import android.content.DialogInterface;

class BetRx9RetryListener implements DialogInterface.OnClickListener {

	final Bet_RX9_Activity activity;

	BetRx9RetryListener(Bet_RX9_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.setButtonsEnabled(false);
		activity.submitTask = new BetRx9SubmitTask(activity);
		activity.submitTask.execute();
	}
}
