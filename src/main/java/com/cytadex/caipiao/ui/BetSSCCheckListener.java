/*
 * Copies a checkbox state into the activity's integer stopFlag, 1 when checked and 0 when not;
 * BetSSCSubmitTask later passes stopFlag into the bet info.
 */
package com.cytadex.caipiao.ui;

import android.widget.CompoundButton;

class BetSSCCheckListener implements CompoundButton.OnCheckedChangeListener {

	final Bet_SSCActivity activity;
	
	BetSSCCheckListener(Bet_SSCActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
		if (isChecked) {
			activity.stopFlag = 1;
		} else {
			activity.stopFlag = 0;
		}
	}

}
