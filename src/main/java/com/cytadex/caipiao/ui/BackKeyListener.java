/*
 * Key listener for JiangXi_11X5Activity that dismisses its options popup when the back key
 * arrives. Other keys do nothing, but every key event is still consumed.
 */
package com.cytadex.caipiao.ui;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
	final JiangXi_11X5Activity activity;

	BackKeyListener(final JiangXi_11X5Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (this.activity.optionsPopup != null
					&& this.activity.optionsPopup.isShowing()) {
				this.activity.optionsPopup.dismiss();
			}
			break;
		}
		// Returning true for every key, both down and up events, stops the view from handling any
		// key further.
		return true;
	}
}
