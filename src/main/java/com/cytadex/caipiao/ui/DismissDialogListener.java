/*
 * Dialog button handler that posts -1 to MainActivity.handler, dismisses the dialog, and then
 * marks the linked AppUpdater as cancelled.
 */
package com.cytadex.caipiao.ui;

import android.content.DialogInterface;

/** 更新对话框的关闭监听 */
class DismissDialogListener implements DialogInterface.OnClickListener{
	final AppUpdater updater;
	DismissDialogListener(AppUpdater appUpdater){
		this.updater = appUpdater;
	}
	public void onClick(DialogInterface dialog, int which) {
		MainActivity.handler.sendEmptyMessage(-1);
		dialog.dismiss();
		updater.cancelled = true;
	}
}
