/*
 * Reacts on the UI thread to result codes posted for the activity. Code 0 builds a fresh list
 * adapter from the activity's numbers and shows it. Code -1 shows a toast, finishes every activity
 * in App.activities and opens MainActivity.
 */
package com.cytadex.caipiao.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.cytadex.caipiao.ui.adapter.SfcAdapter;
import com.cytadex.caipiao.utils.App;

@SuppressLint("HandlerLeak")
class BuySfcHandler extends Handler {

	final Buy_SFC_Activity activity;

	BuySfcHandler(Buy_SFC_Activity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		System.out.println("");
		switch (msg.what) {
		case 0:
			this.activity.adapter = new SfcAdapter(this.activity, this.activity.numbers);
			// The footer is detached from the list and also hidden, so its spinner no longer shows
			// once the adapter is set.
			this.activity.listView.removeFooterView(activity.footerLayout);
			this.activity.footerLayout.setVisibility(View.GONE);
			this.activity.listView.setAdapter(this.activity.adapter);
			break;
		case -1:
			Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
			// Each tracked activity is finished before MainActivity starts, including this one if
			// it is in the list.
			for (int i = 0; i < App.activities.size(); i++) {
				App.activities.get(i).finish();
			}
			activity.intent = new Intent(activity, MainActivity.class);
			activity.startActivity(activity.intent);
		}
		super.handleMessage(msg);
	}

}
