/*
 * Copies the state of the checkbox it listens to into Bet_DLT_Activity.stopFlag, setting 1 when
 * checked and 0 when cleared.
 */
package com.cytadex.caipiao.ui;

import android.widget.CompoundButton;

class AdditionalToggleListener implements CompoundButton.OnCheckedChangeListener {
	final Bet_DLT_Activity activity;

	AdditionalToggleListener(Bet_DLT_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.stopFlag = isChecked ? 1 : 0;
	}
}
