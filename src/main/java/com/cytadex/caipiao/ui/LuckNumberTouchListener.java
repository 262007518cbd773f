/*
 * Touch listener for LuckNumberActivity that closes and clears any showing dialog, and consumes
 * every touch by returning true.
 */
package com.cytadex.caipiao.ui;

import android.view.MotionEvent;
import android.view.View;

class LuckNumberTouchListener implements View.OnTouchListener {

	final LuckNumberActivity activity;
	
	LuckNumberTouchListener(LuckNumberActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (activity.dialog != null && activity.dialog.isShowing()) {
			activity.dialog.dismiss();
			activity.dialog = null;
		}
		
		return true;
	}

}
