/*
 * Dialog button handler for the about screen that only dismisses the dialog; the stored activity
 * is not read.
 */
package com.cytadex.caipiao.ui;

import android.content.DialogInterface;

class AboutCallDialogListener implements DialogInterface.OnClickListener {
	final SettingAbout activity;

	AboutCallDialogListener(SettingAbout activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
