/*
 * Handles the status code sent by JoinOrderTask, on the UI thread. Code 0 clears the shared record
 * list and bet count and returns to MainActivity. Code -100 opens LoginActivity with loginType
 * join; other codes only show a toast.
 */
package com.cytadex.caipiao.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.MessageToast;

/**
 * 发起合买
 */
@SuppressLint("HandlerLeak")
class JoinResultHandler extends Handler {
	final JoinActivity activity;

	JoinResultHandler(final JoinActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message message) {
		switch (message.what) {
		case 0:
			MessageToast.makeText(activity, "发起合买成功").show();
			final Intent returnIntent = new Intent(activity, MainActivity.class);
			if (OpUtil.recordList != null) {
				OpUtil.recordList.clear();
			}
			OpUtil.betCount = 0L;
			activity.startActivity(returnIntent);
			break;

		case -100:
			MessageToast.makeText(activity, "").show();
			final Intent loginIntent = new Intent(activity,
					LoginActivity.class);
			loginIntent.putExtra("loginType", "join");
			activity.startActivity(loginIntent);
			break;
		case -500:
			MessageToast.makeText(activity,
					"").show();
			break;
		default:
			MessageToast.makeText(activity,"").show();
			break;
		}
		// Runs on every path, undoing setSubmitEnabled(false) from JoinRetryListener.
		activity.setSubmitEnabled(true);
		super.handleMessage(message);
	}
}
