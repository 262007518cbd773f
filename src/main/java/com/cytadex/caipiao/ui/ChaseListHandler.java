/*
 * Applies ChaseLoadTask results on the UI thread. Code 0 pushes the shared dates and groups into
 * the adapter and turns scroll loading back on. Every other code removes the loading footer and
 * stops scroll loading.
 */
package com.cytadex.caipiao.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class ChaseListHandler extends Handler {
	
	final ChaseListController controller;
	
	ChaseListHandler(ChaseListController controller){
		this.controller=controller;
	}
	
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// 通知adapter数据发生变化
			controller.adapter.setData(controller.dates, controller.chaseGroups);
			controller.adapter.notifyDataSetChanged();
			controller.listView.setOnScrollListener(controller);
			// This counts all records loaded so far, not just the latest page, so once the total
			// reaches 20 this check no longer ends loading.
			if (controller.getItemCount()<20) {   // 一次加载的不够一页，即没有下一页了
				controller.handler.sendEmptyMessage(-1);
			}
			break;
		case -111:
			controller.listView.removeFooterView(controller.footerLayout);
			controller.listView.setOnScrollListener(null);
			break;
		default:
			controller.listView.removeFooterView(controller.footerLayout);
			controller.listView.setOnScrollListener(null);
			break;
		}
		super.handleMessage(msg);
	}
}
