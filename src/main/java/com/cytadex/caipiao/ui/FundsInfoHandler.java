/*
 * Main-thread handler that applies the result of a funds page load to the activity's views. On
 * code 0 it copies income, expense and balance from OpUtil's static fields into the three stat
 * texts, ends the pull-to-refresh and refreshes the adapter. It also drops the load-more footer
 * when the page came back short or empty. Any other code drops the footer as well.
 */
package com.cytadex.caipiao.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.MessageToast;

@SuppressLint("HandlerLeak")
class FundsInfoHandler extends Handler {
	final FundsInfoActivity activity;
	
	FundsInfoHandler(FundsInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch (msg.what) {
		case 0:
			activity.firstStatText.setText(""+OpUtil.income);
			activity.thirdStatText.setText(""+OpUtil.balance);
			activity.secondStatText.setText(""+OpUtil.expense);
			activity.listView.onRefreshComplete();
			activity.adapter.notifyDataSetChanged();
			// A page smaller than pageSize means there are no more pages; for example, 7 items
			// with pageSize 10 removes the footer.
			if(activity.items.size() < activity.pageSize) {
				activity.listView.removeFooterView(activity.footerLayout);
			}
			if(activity.items.size() == 0) {
				activity.listView.removeFooterView(activity.footerLayout);
				MessageToast.makeText(activity.getApplicationContext(), "").show();
			}
			break;
		case -500:
			MessageToast.makeText(activity, "").show();
			activity.listView.removeFooterView(activity.footerLayout);
			break;
		default:
			Log.i("", ""+msg.what);
			activity.listView.removeFooterView(activity.footerLayout);
			break;
		}
	}
}
