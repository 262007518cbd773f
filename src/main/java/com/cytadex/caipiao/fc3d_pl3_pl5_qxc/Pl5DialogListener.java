/*
 * One listener class serves the three dialogs; the kind given at construction picks the action.
 */
package com.cytadex.caipiao.fc3d_pl3_pl5_qxc;

import android.content.DialogInterface;

import com.cytadex.caipiao.utils.OpUtil;

// The PL5/QXC bet screen's confirm dialogs: pay, co-buy with one period, leave and clear
class Pl5DialogListener implements DialogInterface.OnClickListener {
	static final int PAY = 0, JOIN = 1, CLEAR = 2;
	final BetActivityPL5_QXC activity;
	private final int kind;

	Pl5DialogListener(BetActivityPL5_QXC activity, int kind) {
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (kind == PAY) {
			// The controls stay off until Pl5ResultHandler turns them back on.
			activity.setControlsEnabled(false);
			activity.betTask = new Pl5BetTask(activity);
			activity.betTask.execute();
		} else if (kind == JOIN) {
			// A co-buy runs over a single period, so the periods field is reset before startJoin.
			activity.periodsInput.setText("1");
			activity.startJoin();
		} else {
			OpUtil.recordList.clear();
			// Clearing also zeroes the shared OpUtil.betCount along with the queue.
			OpUtil.betCount = 0;
			activity.finish();
		}
	}
}
