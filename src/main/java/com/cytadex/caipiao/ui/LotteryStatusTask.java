/*
 * Background task that refreshes issue info for lottery 70 through OpUtil.refreshIsuseInfo and
 * forwards the outcome to the activity's statusHandler.
 */
package com.cytadex.caipiao.ui;

import android.os.AsyncTask;

import com.cytadex.caipiao.utils.OpUtil;

class LotteryStatusTask extends AsyncTask {
	final JiangXi_11X5Activity activity;

	LotteryStatusTask(final JiangXi_11X5Activity activity) {
		super();
		this.activity = activity;
	}

	protected String loadStatus(final Integer... params) {
		return OpUtil.refreshIsuseInfo(
				"70", this.activity);
	}

	protected void handleResult(final String result) {
		if ("-500".equals(result)) {
			this.activity.statusHandler.sendEmptyMessage(-500);
		} else {
			if (result != null) {
				// An empty string maps to 0, which starts phase 1, and a null result sends
				// nothing. Any other string is parsed as an integer code.
				this.activity.statusHandler.sendEmptyMessage(result.length() == 0 ? 0 : Integer
						.parseInt(result));
			}
			super.onPostExecute(result);
		}
	}

	@Override
	protected Object doInBackground(final Object... args) {
		return this.loadStatus((Integer[]) args);
	}

	@Override
	protected void onPostExecute(final Object result) {
		this.handleResult((String) result);
	}
}
