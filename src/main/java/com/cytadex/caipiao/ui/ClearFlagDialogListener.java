/*
 * Dialog button handler: if OpUtil.cacheEnabled is true it is reset to false and -1 is posted to
 * MainActivity.handler, and the dialog is dismissed either way.
 */
package com.cytadex.caipiao.ui;

import android.content.DialogInterface;

import com.cytadex.caipiao.utils.OpUtil;

/** 清除或重设缓存的标识 */
class ClearFlagDialogListener implements DialogInterface.OnClickListener {
	final AppUpdater updater;
	ClearFlagDialogListener(AppUpdater appUpdater){
		this.updater = appUpdater;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		if(OpUtil.cacheEnabled){//如果标识已设置,清除它并发送-1
			OpUtil.cacheEnabled = false;
			MainActivity.handler.sendEmptyMessage(-1);
		}
		dialog.dismiss();
	}
}
