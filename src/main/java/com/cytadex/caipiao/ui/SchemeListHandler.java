/*
 * Applies load results to the pager on the looper thread that created it. Message 0 refreshes the
 * adapter from the pager's shared lists and enables scroll paging; any other code removes the
 * progress footer and stops paging.
 */
package com.cytadex.caipiao.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

/** 在UI线程中更新列表 */
@SuppressLint("HandlerLeak")
class SchemeListHandler extends Handler{
	final SchemeListPager pager;
	SchemeListHandler(SchemeListPager lotteryListPager){
		this.pager = lotteryListPager;
	}
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			pager.adapter.setData(pager.dateList, pager.schemeGroups);
			pager.adapter.notifyDataSetChanged();
			pager.listView.setOnScrollListener(pager);
			// Fewer than 30 items in total means the data did not fill a page, so -1 is posted to
			// remove the footer right away.
			if(pager.countItems()<30){
				pager.handler.sendEmptyMessage(-1);
			}
			break;
		case 1:
			pager.listView.removeFooterView(pager.footerLayout);
			pager.listView.setOnScrollListener(null);
			break;
		default:
			// 移除footer View，并取消滚动监听
			pager.listView.removeFooterView(pager.footerLayout);
			pager.listView.setOnScrollListener(null);
			break;
		}
		super.handleMessage(msg);
	}
}
