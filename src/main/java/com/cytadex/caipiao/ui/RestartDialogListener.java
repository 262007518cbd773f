/*
 * Dialog button handler that shuts the app down: it asks ActivityManager to restart the package,
 * finishes every activity recorded in App.activities and then MainActivity itself, and finally
 * kills the current process.
 */
package com.cytadex.caipiao.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;

import com.cytadex.caipiao.utils.App;

class RestartDialogListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	RestartDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		am.restartPackage(activity.getPackageName());

		for (Activity act : App.activities)
			act.finish(); // 关闭所有已记录的Activity

		activity.finish();
		android.os.Process.killProcess(android.os.Process.myPid()); // 强制关闭自身进程
	}

}
