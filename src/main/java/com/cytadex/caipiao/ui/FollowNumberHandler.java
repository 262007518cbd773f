/*
 * Main-thread handler that turns result codes for the follow-number screen into UI work: code 0
 * rebuilds the list through the activity's initList, -500 and -1 show a toast, and any other code
 * is ignored.
 */
package com.cytadex.caipiao.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.cytadex.caipiao.view.MessageToast;

@SuppressLint("HandlerLeak")
class FollowNumberHandler extends Handler {

	FollowNumberHandler(FollowNumberActivity_jc activity) {
		super();
		this.activity = activity;
	}

	final FollowNumberActivity_jc activity;

	@Override
	public void handleMessage(Message msg) {
		System.out.println("");
		switch (msg.what) {
		case -500:
			MessageToast.makeText(activity, "").show();
			break;
		case 0:
			activity.initList();
			break;
		case -1:
			// Uses the application context, while the -500 case uses the activity itself.
			MessageToast.makeText(activity.getApplicationContext(),"").show();
			break;
		default:
			break;
		}

	}

}
