/*
 * Pages through all of the user's orders. SchemeListPager drives the paging and this class only
 * says how a load starts. initView asks for the first page, and startLoad runs a SchemeFetchTask
 * and keeps it in loadTask.
 */
package com.cytadex.caipiao.ui;

import android.content.Context;
import android.view.View;

// All my orders: the awaiting-draw pager loading through SchemeFetchTask
public class LotteryOrderListLoader extends SchemeListPager {

	public LotteryOrderListLoader(Context context, View view) {
		super(context, view);
	}

	public void initView() {
		loadFirstPage();
	}

	@Override
	void startLoad() {
		loadTask = new SchemeFetchTask(this).execute(new Void[0]);
	}
}
