/*
 * Closes and drops Select_QlcActivity's numberPopup on any touch of its view, and consumes the
 * touch.
 */
package com.cytadex.caipiao.ui;

import android.view.MotionEvent;
import android.view.View;

class QlcTouchDismissListener implements View.OnTouchListener {

	final Select_QlcActivity activity;
	
	QlcTouchDismissListener(Select_QlcActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (activity.numberPopup != null && activity.numberPopup.isShowing()) {
			activity.numberPopup.dismiss();
			// After this, numberPopup is null, so any code that reads it later must check for
			// null.
			activity.numberPopup = null;
		}
		return true;
	}

}
