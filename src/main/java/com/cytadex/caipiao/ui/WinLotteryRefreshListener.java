/*
 * Starts a new WinLotteryLoadTask on each pull-to-refresh when the network is up, since an
 * AsyncTask runs only once. The task is stored in the activity's loadTask. Without a network it
 * only shows a toast and does not complete the refresh here.
 */
package com.cytadex.caipiao.ui;

import com.cytadex.caipiao.utils.NetworkUtil;
import com.cytadex.caipiao.view.MessageToast;
import com.cytadex.caipiao.view.RefreshListener;

/**
 * @Description: 开奖列表的刷新监听对象
 */
class WinLotteryRefreshListener implements RefreshListener {

	final WinLotteryInfoActivity mActivity;

	WinLotteryRefreshListener(WinLotteryInfoActivity mActivity) {
		this.mActivity = mActivity;
	}

	/**
	 * 刷新事件代码块，如果网络可以正常访问则重新加载，否则提示用户
	 */
	@Override
	public void onRefresh() {
		if (NetworkUtil.isNetworkAvailable(mActivity.context)) { // 判断网络
			// 实例化异步加载线程
			mActivity.loadTask = new WinLotteryLoadTask(mActivity);
			// 执行线程
			mActivity.loadTask.execute();
		} else {
			MessageToast.makeText(mActivity.getApplicationContext(),
					"").show();
		}
	}
}
