/*
 * Going home discards every pending ticket and the stored bet count, opens MainActivity and
 * finishes the bet screen.
 */
package com.cytadex.caipiao.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.cytadex.caipiao.utils.OpUtil;

class Bet11x5HomeListener implements DialogInterface.OnClickListener {

	final Bet_11x5Activity activity;
	
	Bet11x5HomeListener(Bet_11x5Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		OpUtil.recordList.clear();
		OpUtil.betCount = 0;
		activity.intent = new Intent(activity, MainActivity.class);
		activity.startActivity(activity.intent);
		activity.finish();
	}
}
