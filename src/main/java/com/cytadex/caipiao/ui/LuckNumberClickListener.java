/*
 * Click handler for the LuckNumberActivity number dialog. The buy button dismisses the dialog and
 * applies its front, back and lottery id; the cancel button only dismisses it.
 */
package com.cytadex.caipiao.ui;

import android.view.View;

import com.cytadex.caipiao.R;

class LuckNumberClickListener implements View.OnClickListener {

	final LuckNumberActivity activity;
	
	LuckNumberClickListener(LuckNumberActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.number_buy:
			activity.numberDialog.dismiss();
			activity.applyNumbers(activity.numberDialog.front, activity.numberDialog.back,
					activity.numberDialog.lotteryId);
			break;
		case R.id.number_cancel:
			activity.numberDialog.dismiss();
			break;
		}
		// Runs after every click, including ids that match neither case, so the activity is reset
		// and the dialog refreshed each time.
		activity.reset();
		activity.numberDialog.refresh();
	}

}
