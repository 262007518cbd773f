/*
 * Retries the recharge from a dialog button by starting a new RechargeQueryTask.
 */
package com.cytadex.caipiao.ui;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
	final RechargeActivity activity;
	RetryClickListener(RechargeActivity ac){
		this.activity = ac;
	}
	public void onClick(DialogInterface dialog, int which) {
		// A fresh task is required because an AsyncTask can execute only once.
		this.activity.orderTask = new RechargeQueryTask(this.activity);
		this.activity.orderTask.execute();
	}
}
