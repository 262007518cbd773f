/*
 * On confirm, disables the bet screen's buttons and starts a new Bet11x5SubmitTask. The task is
 * stored on the activity so Bet11x5ResultHandler can cancel it.
 */
package com.cytadex.caipiao.ui;

import android.content.DialogInterface;

class Bet11x5ConfirmListener implements DialogInterface.OnClickListener {
	
	final Bet_11x5Activity activity;
	
	Bet11x5ConfirmListener(Bet_11x5Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.setButtonsEnabled(false);					
		activity.submitTask = new Bet11x5SubmitTask(activity);
		activity.submitTask.execute();
	}

}
