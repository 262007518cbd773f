/*
 * When back is pressed, closes the play-type popup on Select_11X5Activity if it is showing.
 */
package com.cytadex.caipiao.ui;

import android.view.KeyEvent;
import android.view.View;

class Select11X5KeyListener implements View.OnKeyListener {
	final Select_11X5Activity activity;
	Select11X5KeyListener(Select_11X5Activity activity){
		this.activity = activity;
	}
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (this.activity.playTypePopup != null
					&& this.activity.playTypePopup.isShowing()) {
				this.activity.playTypePopup.dismiss();
			}
			break;
		default:
			break;
		}
		// Returning true consumes every key, including back when no popup is open.
		return true;
	}
}
