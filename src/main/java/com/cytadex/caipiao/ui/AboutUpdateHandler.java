/*
 * Reacts on the main thread to an update check run by SettingAbout. Message 0 builds an AppUpdater
 * for the activity's download URL, stores it back on the activity and starts it. Message 1 shows a
 * long toast saying the installed version is already the latest.
 */
package com.cytadex.caipiao.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class AboutUpdateHandler extends Handler {
	final SettingAbout settingAbout;

	AboutUpdateHandler(SettingAbout settingAbout) {
		this.settingAbout = settingAbout;
	}
	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			settingAbout.downloadTask = new AppUpdater(settingAbout,
					settingAbout.downloadUrl);
			settingAbout.downloadTask.start();
			break;
		case 1:
			Toast.makeText(settingAbout, "本版本已经是最新版！", Toast.LENGTH_LONG)
					.show();
			break;
		}
		super.handleMessage(message);
	}
}
