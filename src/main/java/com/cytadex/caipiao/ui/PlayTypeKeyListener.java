/*
 * Closes Select_SSCActivity's popup on the back key but leaves the popupWindow field set.
 */
package com.cytadex.caipiao.ui;

import android.view.KeyEvent;
import android.view.View;

class PlayTypeKeyListener implements View.OnKeyListener {

	final Select_SSCActivity activity;

	PlayTypeKeyListener(Select_SSCActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && activity.popupWindow != null && activity.popupWindow.isShowing()) {
			activity.popupWindow.dismiss();
		}
		// Returning true consumes every key that reaches the view, back or not.
		return true;
	}
}
