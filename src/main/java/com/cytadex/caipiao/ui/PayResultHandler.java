/*
 * Handles the payment result string sent with message code 1. It re-enables the pay button, takes
 * the status code from between its markers and checks the whole string with PayResultVerifier. A
 * verifier flag of 1 shows an error dialog. Status 9000 adds the typed amount to the user's
 * balance, finishes the activity and shows the center fragment. Any other status is only
 * displayed, and any exception shows the raw string.
 */
package com.cytadex.caipiao.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.utils.DialogUtils;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.utils.PayResultVerifier;

class PayResultHandler extends Handler {
	final RechargeActivity activity;
	PayResultHandler(RechargeActivity ac){
		activity = ac;
	}
	public void handleMessage(Message msg){
		Log.i("",msg.what+"");
		try {
			String strRet = (String) msg.obj;
			Log.e("", "" + strRet);
			switch (msg.what) {
			case 1:
				this.activity.dismissProgress();
				this.activity.payButton.setEnabled(true);
				DialogUtils.log("", strRet);
				try {
					// status code sits between "resultStatus={" and "};memo="
					int sum = strRet.indexOf("resultStatus=");
					int end = strRet.indexOf("};memo=");
					// For "...resultStatus={9000};memo=..." the 14-character prefix is skipped and
					// "9000" remains; a missing marker gives index -1 and the substring throws
					// into the catch below.
					String mResultStatus = strRet.substring(sum
							+ "resultStatus={".length(), end);
					int flag = new PayResultVerifier(strRet).verifyResult();
					if (flag == 1) {
						DialogUtils.showDialog(activity, 
								"", 
								activity.getResources().getString(R.string.call_alipay_error_warn),
								android.R.drawable.ic_dialog_alert);
					} else {
						if (mResultStatus.equals("9000")) {
							 DialogUtils.showDialog(activity,
										"",
										"" + mResultStatus, 
										R.drawable.ic_launcher);
							 // A non-numeric balance or typed amount throws here, after the
							 // success dialog, and the catch then shows the raw string as well.
							 double balance = Double.parseDouble(OpUtil.currentUser.getFormattedAmount());
							 balance += Double.parseDouble(activity.amountInput.getText().toString());
							 OpUtil.currentUser.setAmount(balance);
							 activity.finish();
							 MainActivity.showCenterFragment();
						} else {
							DialogUtils.showDialog(activity, 
									"",
									"" + mResultStatus, 
									R.drawable.ic_launcher);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					DialogUtils.showDialog(activity, 
							"",
							strRet, 
							R.drawable.ic_launcher);
				}
				break;
			}
			super.handleMessage(msg);
		} catch (Exception e) {
			// Also catches a msg.obj that is not a String.
			e.printStackTrace();
		}
	}
}
