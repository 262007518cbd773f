/*
 * Returns true for every key on its view, so no key reaches other handlers. The back key also
 * dismisses the activity's popup when it is showing, and other keys do nothing.
 */
package com.cytadex.caipiao.ui;

import android.view.KeyEvent;
import android.view.View;

class BuyDLTKeyListener implements View.OnKeyListener {

	final Buy_DLT_Activit activity;
	
	BuyDLTKeyListener(Buy_DLT_Activit activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
				activity.popupWindow.dismiss();
				break;
			} else {
				break;
			}
		default:
			break;
		}
		return true;
	}

}
