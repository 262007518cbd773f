/*
 * Runs OpUtil.refreshIsuseInfo with "28" in the background, then tells Select_SSCActivity's
 * dataLoader -500 when that call returned "-500" and 0 for any other string.
 */
package com.cytadex.caipiao.ui;

import android.os.AsyncTask;

import com.cytadex.caipiao.utils.OpUtil;

class SscFetchTask extends AsyncTask<Void, Void, String> {
	final Select_SSCActivity activity;

	SscFetchTask(Select_SSCActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... params) {
		return OpUtil.refreshIsuseInfo("28", activity);
	}

	@Override
	protected void onPostExecute(String result) {
		activity.dataLoader.sendEmptyMessage("-500".equals(result) ? -500 : 0);
	}
}
