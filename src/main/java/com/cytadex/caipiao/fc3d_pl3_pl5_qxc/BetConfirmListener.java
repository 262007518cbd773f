/*
 * When the confirm dialog's button is clicked, disables the FC3D bet screen's controls and starts
 * a fresh SubmitBetTask stored on the activity.
 */
package com.cytadex.caipiao.fc3d_pl3_pl5_qxc;

import android.content.DialogInterface;

class BetConfirmListener implements DialogInterface.OnClickListener {
	final BetActivityFC3D activity;

	BetConfirmListener(BetActivityFC3D activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The controls stay disabled until BetHandler re-enables them on the task's result.
		activity.setBetEnabled(false);
		activity.submitTask = new SubmitBetTask(activity);
		activity.submitTask.execute();
	}
}
