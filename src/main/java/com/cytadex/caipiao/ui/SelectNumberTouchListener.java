/*
 * Any touch on the view closes a showing popup and clears the reference, so later popup checks see
 * null.
 */
package com.cytadex.caipiao.ui;

import android.view.MotionEvent;
import android.view.View;

class SelectNumberTouchListener implements View.OnTouchListener {
	final SelectNumberActivity activity;
	SelectNumberTouchListener(SelectNumberActivity ac){
		this.activity = ac;
	}
	public boolean onTouch(View view, MotionEvent event) {
		if (this.activity.popupWindow != null
				&& this.activity.popupWindow.isShowing()) {
			this.activity.popupWindow.dismiss();
			this.activity.popupWindow = null;
		}
		// Returns true on every touch, so the view's own touch handling never runs.
		return true;
	}
}
