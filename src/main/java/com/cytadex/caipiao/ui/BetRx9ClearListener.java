/*
 * Confirm-button handler for a dialog: it empties the shared ticket list, the adapter's selections
 * and the bet count, then opens MainActivity and closes the RX9 bet screen.
 */
package com.cytadex.caipiao.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.cytadex.caipiao.ui.adapter.Rx9Adapter;
import com.cytadex.caipiao.utils.OpUtil;

class BetRx9ClearListener implements DialogInterface.OnClickListener {

	final Bet_RX9_Activity activity;

	BetRx9ClearListener(Bet_RX9_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		OpUtil.recordList.clear();
		Rx9Adapter.selections.clear();
		OpUtil.betCount = 0;
		activity.intent = new Intent(activity, MainActivity.class);
		activity.startActivity(activity.intent);
		activity.finish();
	}
}
