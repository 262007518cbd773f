/*
 * Dialog button handler that disables submitting and starts a fresh JoinOrderTask, kept on the
 * activity. A new task is made each time because an AsyncTask instance executes only once.
 */
package com.cytadex.caipiao.ui;

import android.content.DialogInterface;

class JoinRetryListener implements DialogInterface.OnClickListener {
	final JoinActivity activity;

	JoinRetryListener(final JoinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		this.activity.setSubmitEnabled(false);
		this.activity.orderTask =new JoinOrderTask(this.activity);
		this.activity.orderTask.execute(new Void[0]);
	}
}
