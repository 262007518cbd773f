/*
 * Applies a loaded page to StationMessageActivity on message 0. An empty messageList removes the
 * list footer and shows a toast. Otherwise a pageLimit of 0 also removes the footer, and the
 * adapter reloads from messageList and refreshes. All other messages get the default handling.
 */
package com.cytadex.caipiao.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cytadex.caipiao.view.MessageToast;

@SuppressLint("HandlerLeak")
class StationMessageHandler extends Handler {
	final StationMessageActivity messageActivity;

	StationMessageHandler(StationMessageActivity messageActivity) {
		this.messageActivity = messageActivity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Log.i("", "isEnd----" + messageActivity.pageLimit);
			if (messageActivity.messageList.size() == 0) {
				messageActivity.messageListView.removeFooterView(messageActivity.footerLayout);
				MessageToast.makeText(messageActivity, "").show();
			} else {
				// A pageLimit of 0 drops the footer, but the list is still refreshed with the
				// loaded items.
				if (messageActivity.pageLimit == 0) {
					messageActivity.messageListView.removeFooterView(messageActivity.footerLayout);
				}
				messageActivity.messageAdapter.loadMessages(messageActivity.messageList);
				messageActivity.messageAdapter.notifyDataSetChanged();
				Log.i("", "刷新ListAdapter" + messageActivity.messageList.size());
				super.handleMessage(msg);
			}
			break;
		default:
			super.handleMessage(msg);
			break;
		}
	}
}
