/*
 * When the prompt's positive button is pressed, closes the prompt and opens the progress dialog,
 * whose creation starts the download.
 */
package com.cytadex.caipiao.ui;

import android.content.DialogInterface;

class UpdatePromptClickListener implements android.content.DialogInterface.OnClickListener {
	final AppUpdater owner;

	UpdatePromptClickListener(AppUpdater owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.showProgressDialog();
	}
}
