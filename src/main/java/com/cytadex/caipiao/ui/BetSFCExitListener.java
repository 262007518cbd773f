/*
 * Dialog button handler that abandons the current selection: it clears the shared bet records and
 * the SfcAdapter selections, resets OpUtil.betCount to 0, opens MainActivity and finishes the
 * current activity.
 */
package com.cytadex.caipiao.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.cytadex.caipiao.ui.adapter.SfcAdapter;
import com.cytadex.caipiao.utils.OpUtil;

class BetSFCExitListener implements DialogInterface.OnClickListener {

	final Bet_SFC_Activity activity;
	
	BetSFCExitListener(Bet_SFC_Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		// Both shared lists are cleared before leaving, so the next screen starts empty.
		OpUtil.recordList.clear();
		SfcAdapter.selections.clear();

		
		OpUtil.betCount   = 0;
		activity.intent = new Intent(activity, MainActivity.class);
		activity.startActivity(activity.intent);
		activity.finish();
	}

}
