/*
 * Consumes every touch on its view. If the popup is showing, it dismisses the popup and sets
 * activity.popupWindow to null, so later checks find null.
 */
package com.cytadex.caipiao.ui;

import android.view.MotionEvent;
import android.view.View;

class BuyDLTTouchListener implements View.OnTouchListener {

	final Buy_DLT_Activit activity;
	
	BuyDLTTouchListener(Buy_DLT_Activit activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
			activity.popupWindow.dismiss();
			activity.popupWindow = null;
		}
		return true;
	}

}
