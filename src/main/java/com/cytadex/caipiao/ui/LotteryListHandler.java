/*
 * Reacts on the UI thread to the loader's status messages. A what of 0 binds dateList and
 * schemeGroups to the adapter and turns on paging by scroll. Any other what removes the footer and
 * stops scroll paging.
 */
package com.cytadex.caipiao.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class LotteryListHandler extends Handler{

	final SchemeListPager2 loader;

	LotteryListHandler(SchemeListPager2 loader) {
		this.loader = loader;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			loader.adapter.setData(this.loader.dateList, this.loader.schemeGroups);
			loader.adapter.notifyDataSetChanged();
			loader.listView.setOnScrollListener(loader);

			// 数据不足 30 条时发送 -1 消息
			if (loader.countItems() < 30) {
				loader.handler.sendEmptyMessage(-1);
			}
			break;
		case 1:
			loader.listView.removeFooterView(loader.footerLayout);
			loader.listView.setOnScrollListener(null);
			break;
		default:
			loader.listView.removeFooterView(loader.footerLayout);

			// 设置滚动监听事件为空
			loader.listView.setOnScrollListener(null);
			break;
		}
		super.handleMessage(msg);
	}
}
