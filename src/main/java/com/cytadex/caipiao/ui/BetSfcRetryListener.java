/*
 * Dialog handler that disables the SFC screen's controls and launches a fresh BetSfcSubmitTask,
 * which reports back through BetSfcHandler.
 */
package com.cytadex.caipiao.ui;

import android.content.DialogInterface;

class BetSfcRetryListener implements DialogInterface.OnClickListener {

	final Bet_SFC_Activity activity;

	BetSfcRetryListener(Bet_SFC_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.setButtonsEnabled(false);
		activity.submitTask = new BetSfcSubmitTask(activity);
		activity.submitTask.execute();
	}
}
