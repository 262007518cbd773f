package com.cytadex.caipiao.ui;

import android.os.AsyncTask;

import com.cytadex.caipiao.utils.OpUtil;

/**
 * Refreshes the issue of lottery "62" on a background thread and reports to the activity's
 * fetchHandler. Every result except "-500" is sent as 0, so LotteryFetchHandler treats it as
 * success.
 */
class LotteryFetchTask extends AsyncTask<Void, Void, String> {
	final Select_11X5Activity activity;

	LotteryFetchTask(Select_11X5Activity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... params) {
		return OpUtil.refreshIsuseInfo("62", activity);
	}

	@Override
	protected void onPostExecute(String result) {
		activity.fetchHandler.sendEmptyMessage("-500".equals(result) ? -500 : 0);
	}
}
