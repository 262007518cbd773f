/*
 * Key listener for LuckNumberActivity that dismisses an open dialog on the back key.
 */
package com.cytadex.caipiao.ui;

import android.view.KeyEvent;
import android.view.View;

class LuckNumberKeyListener implements View.OnKeyListener {

	final LuckNumberActivity activity;
	
	LuckNumberKeyListener(LuckNumberActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:

			if (activity.dialog != null && activity.dialog.isShowing()) {
				activity.dialog.dismiss();
			}
			
			break;
		}
		
		// Returning true consumes every key event, not only back, so other keys never reach the
		// view.
		return true;
	}

}
