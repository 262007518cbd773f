/*
 * Main-thread handler for MainActivity: code -1 shows the hall fragment, and code 0 starts an
 * AppUpdater for the activity's downloadUrl.
 */
package com.cytadex.caipiao.ui;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {

	final MainActivity activity;

	MainHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case -1:
			activity.showHallFragment();
			break;
		case 0:
			// UpgradeCheckTask sets downloadUrl before sending code 0, so the updater gets the URL
			// from the same reply.
			activity.updater = new AppUpdater(activity, activity.downloadUrl);
			activity.updater.start();
			break;
		}

		super.handleMessage(msg);
	}

}
