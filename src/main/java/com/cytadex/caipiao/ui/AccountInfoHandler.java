/*
 * Updates the account screen when a message arrives, reading every value from the shared
 * OpUtil.currentUser rather than from the message. Codes 1, 2 and 4 hide the progress indicator
 * and reveal the content view. Code 3 only hides progress and shows a fixed toast. Any other code
 * does nothing before reaching super.
 */
package com.cytadex.caipiao.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.MessageToast;

class AccountInfoHandler extends Handler {

	final AccountInformationActivity activity;

	AccountInfoHandler(AccountInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 1:
			activity.dismissProgress();				
			activity.contentView.setVisibility(View.VISIBLE);
			// currentUser must be set before code 1 or 2 is sent, because it is read here without
			// a check.
			activity.balanceView.setText(String.valueOf(OpUtil.currentUser.getFormattedAmount()));
			activity.nameView.setText(OpUtil.currentUser.getModel());
			activity.idView.setText(OpUtil.currentUser.getBrand());
			activity.mobileView.setText(OpUtil.currentUser.getRemark());
			break;		
		case 2:
			activity.dismissProgress();
			activity.contentView.setVisibility(View.VISIBLE);
			activity.userNameView.setText(OpUtil.currentUser.getCode());
			activity.scoreView.setText(String.valueOf(OpUtil.currentUser.getCount()));
			break;
		case 3:
			activity.dismissProgress();
			MessageToast.makeText(activity, "\u60a8\u8fd8\u6ca1\u6709\u7ed1\u5b9a\u4fe1\u606f\uff0c\u8bf7\u5148\u5b8c\u5584\u4fe1\u606f").show();
			break;
		case 4:
			activity.dismissProgress();				
			activity.contentView.setVisibility(View.VISIBLE);
			// Code 4 differs from code 1 in hiding the hint view and filling no text fields.
			activity.hintView.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
