/*
 * On message 0, shows SettingActivity's unreadCount as text in its messageCountView; when the
 * count is zero the view is left unchanged. Other messages get the default handling.
 */
package com.cytadex.caipiao.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class SettingCountHandler extends Handler {
	final SettingActivity settingActivity;

	SettingCountHandler(SettingActivity settingActivity) {
		this.settingActivity = settingActivity;
	}
	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			if (0 != settingActivity.unreadCount) {
				settingActivity.messageCountView.setText(""
						+ settingActivity.unreadCount + "");
				break;
			}
			// Nothing to show: skip the default handling as well
			return;
		}
		super.handleMessage(message);
	}
}
