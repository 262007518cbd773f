/*
 * Pull-to-refresh handler that restarts loading from the lottery-list stage when the network is
 * up.
 */
package com.cytadex.caipiao.account;

import com.cytadex.caipiao.utils.NetworkUtil;
import com.cytadex.caipiao.view.MessageToast;
import com.cytadex.caipiao.view.RefreshListener;

class RetryListener implements RefreshListener {
   final LotteryData owner;
   RetryListener(LotteryData owner) {
      this.owner=owner;
   }
   @Override
   public void onRefresh() {
      if (NetworkUtil.isNetworkAvailable(owner.context)) {
         LotteryData.loading=true;
         // A new task is built each time, since an AsyncTask instance can execute only once.
         owner.loadTask = new LoadTask(owner);
         owner.loadTask.execute(1);
      } else {
         MessageToast.makeText(owner.context, "").show();
         // Ends the refresh state so the list does not stay refreshing.
         owner.listView.onRefreshComplete();
      }
   }
}
