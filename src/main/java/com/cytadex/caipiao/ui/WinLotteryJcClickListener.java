/*
 * Handles the buttons of the Jc date dialog. Cancel only closes it, and OK also stores the chosen
 * year, month and day as the query date and reloads.
 */
package com.cytadex.caipiao.ui;

import android.view.View;

import com.cytadex.caipiao.R;

class WinLotteryJcClickListener implements View.OnClickListener {

	final WinLottery_jc_Activity mActivity;

	WinLotteryJcClickListener(WinLottery_jc_Activity activity) {
		this.mActivity = activity;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.date_cancel:
			// 关闭选择框
			mActivity.selectDialog.dismiss();
			break;
		case R.id.date_ok:
			// 关闭选择框并按所选日期重新加载
			mActivity.selectDialog.dismiss();
			mActivity.setQueryDate(mActivity.selectDialog.year, mActivity.selectDialog.month, mActivity.selectDialog.day);
			mActivity.loadData();
			break;
		default:
			break;
		}
		// Runs after every click, whatever the view id, so the layout and wheels are reset even
		// for ignored views.
		mActivity.resetLayout();
		mActivity.selectDialog.refreshWheels();
	}
}
