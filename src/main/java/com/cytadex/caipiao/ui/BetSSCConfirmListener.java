/*
 * Confirm-button handler that disables the activity's buttons and starts a new BetSSCSubmitTask.
 * The task is kept in submitTask so the result handler can cancel it later.
 */
package com.cytadex.caipiao.ui;

import android.content.DialogInterface;

class BetSSCConfirmListener implements DialogInterface.OnClickListener {
	
	final Bet_SSCActivity activity;
	
	BetSSCConfirmListener(Bet_SSCActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.setButtonsEnabled(false);					
		activity.submitTask = new BetSSCSubmitTask(activity);
		activity.submitTask.execute();
	}

}
