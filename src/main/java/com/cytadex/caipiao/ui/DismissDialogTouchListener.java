/*
 * Touch listener that dismisses the activity's options popup on any touch, clears the field, and
 * consumes every touch event.
 */
package com.cytadex.caipiao.ui;

import android.view.MotionEvent;
import android.view.View;

class DismissDialogTouchListener implements View.OnTouchListener {
	final JiangXi_11X5Activity activity;

	DismissDialogTouchListener(final JiangXi_11X5Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		if (this.activity.optionsPopup != null
				&& this.activity.optionsPopup.isShowing()) {
			this.activity.optionsPopup.dismiss();
			// Clearing the field makes later null checks on optionsPopup skip the closed popup.
			this.activity.optionsPopup = null;
		}
		return true;
	}
}
