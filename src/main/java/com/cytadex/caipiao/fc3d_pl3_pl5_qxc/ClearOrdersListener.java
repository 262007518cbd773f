/*
 * Dialog action that discards every queued FC3D ticket in the shared OpUtil.recordList, resets the
 * selection, reopens the number picker and finishes the bet screen.
 */
package com.cytadex.caipiao.fc3d_pl3_pl5_qxc;

import android.content.DialogInterface;
import android.content.Intent;

import com.cytadex.caipiao.utils.OpUtil;

class ClearOrdersListener implements DialogInterface.OnClickListener {
	final BetActivityFC3D activity;

	ClearOrdersListener(BetActivityFC3D activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		OpUtil.recordList.clear();
		activity.resetSelection();
		activity.startActivity(new Intent(activity, SelectNumberActivityFC3D.class));
		// Finishing after starting the picker leaves the picker on top instead of the emptied bet
		// screen.
		activity.finish();
	}
}
