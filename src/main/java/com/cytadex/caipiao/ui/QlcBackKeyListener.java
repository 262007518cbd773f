/*
 * On the back key, closes Select_QlcActivity's numberPopup if it is showing. Unlike
 * QlcTouchDismissListener, it leaves the reference set.
 */
package com.cytadex.caipiao.ui;

import android.view.KeyEvent;
import android.view.View;

class QlcBackKeyListener implements View.OnKeyListener {

	final Select_QlcActivity activity;
	
	QlcBackKeyListener(Select_QlcActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (activity.numberPopup != null && activity.numberPopup.isShowing()) {
				activity.numberPopup.dismiss();
				break;
			} else {
				break;
			}
		default:
			break;
		}
		// Both branches only break, so every key is consumed here.
		return true;
	}

}
