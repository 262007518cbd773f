/*
 * Closes Select_SSCActivity's popup on any touch of the view it is attached to, and consumes the
 * touch.
 */
package com.cytadex.caipiao.ui;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {

	final Select_SSCActivity activity;

	PopupTouchListener(Select_SSCActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
			activity.popupWindow.dismiss();
			// Clearing the field lets the activity tell a closed popup from one that is still
			// open.
			activity.popupWindow = null;
		}
		return true;
	}
}
