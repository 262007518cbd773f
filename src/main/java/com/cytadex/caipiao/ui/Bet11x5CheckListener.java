/*
 * Mirrors a checkbox onto the bet activity's stopFlag, setting 1 while checked and 0 while
 * unchecked; Bet11x5SubmitTask later sends that flag with the bet.
 */
package com.cytadex.caipiao.ui;

import android.widget.CompoundButton;

class Bet11x5CheckListener implements CompoundButton.OnCheckedChangeListener {
	final  Bet_11x5Activity activity;
	Bet11x5CheckListener(Bet_11x5Activity activity ){
		this.activity=activity;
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
