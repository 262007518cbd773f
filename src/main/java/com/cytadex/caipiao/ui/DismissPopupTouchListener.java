/*
 * Closes the 11X5 play-type popup on any touch and clears the reference, so later touches skip the
 * check.
 */
package com.cytadex.caipiao.ui;

import android.view.MotionEvent;
import android.view.View;

class DismissPopupTouchListener implements View.OnTouchListener {

	final Select_11X5Activity activity;

	DismissPopupTouchListener(Select_11X5Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (activity.playTypePopup != null && activity.playTypePopup.isShowing()) {
			activity.playTypePopup.dismiss();
			activity.playTypePopup = null;
		}
		// Returns true for every touch, so the view never handles it itself, whether or not a
		// popup was open.
		return true;
	}
}
