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
		if (this.activity.popup != null
				&& this.activity.popup.isShowing()) {
			this.activity.popup.dismiss();
			this.activity.popup = null;
		}
		return true;
	}
}
