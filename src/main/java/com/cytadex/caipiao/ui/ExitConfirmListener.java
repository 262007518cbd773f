/*
 * Dialog button handler that clears the activity's selection and then finishes the activity,
 * whichever button was pressed.
 */
package com.cytadex.caipiao.ui;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
	final JiangXi_11X5Activity activity;

	ExitConfirmListener(final JiangXi_11X5Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		this.activity.clearSelection();
		this.activity.finish();
	}
}
