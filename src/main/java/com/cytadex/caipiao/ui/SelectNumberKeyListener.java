/*
 * When back is pressed, closes the number popup if it is showing. It keeps the popupWindow
 * reference, while the touch listener clears it.
 */
package com.cytadex.caipiao.ui;

import android.view.KeyEvent;
import android.view.View;

class SelectNumberKeyListener implements View.OnKeyListener {
	final SelectNumberActivity activity;
	SelectNumberKeyListener(SelectNumberActivity ac){
		this.activity = ac;
	}
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (this.activity.popupWindow != null
					&& this.activity.popupWindow.isShowing()) {
				this.activity.popupWindow.dismiss();
			}
			break;
		default:
			break;
		}
		// True consumes every key event for this view.
		return true;
	}
}
