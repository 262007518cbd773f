/*
 * Applies a page load's outcome to the list on the UI thread. Code 0 pushes the owner's date
 * groups and items into the adapter and re-arms scroll paging. Any other code removes the footer
 * and stops paging.
 */
package com.cytadex.caipiao.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class ListUpdateHandler extends Handler {

	final LotteryListScrollListener owner;

	ListUpdateHandler(LotteryListScrollListener host) {
		owner = host;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			owner.adapter.setData(owner.pageItems, owner.items);
			owner.adapter.notifyDataSetChanged();
			owner.listView.setOnScrollListener(owner);
			// After a successful load, fewer than 30 counted items sends -1, which takes the
			// default branch and ends paging.
			if (owner.countItems() < 30) {
				owner.refreshHandler.sendEmptyMessage(-1);
			}
			break;
		case 1:
			owner.listView.removeFooterView(owner.footer);
			owner.listView.setOnScrollListener(null);
			break;
		default:
			owner.listView.removeFooterView(owner.footer);
			owner.listView.setOnScrollListener(null);
		}

		super.handleMessage(msg);
	}

}
