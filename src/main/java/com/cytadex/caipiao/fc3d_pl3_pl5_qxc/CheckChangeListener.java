/*
 * Mirrors a checkbox into the FC3D bet screen's stopFlag, as 1 when checked and 0 otherwise;
 * SubmitBetTask sends that flag with the bet.
 */
package com.cytadex.caipiao.fc3d_pl3_pl5_qxc;

import android.widget.CompoundButton;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final BetActivityFC3D activity;

	CheckChangeListener(BetActivityFC3D activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.stopFlag = isChecked ? 1 : 0;
	}
}
