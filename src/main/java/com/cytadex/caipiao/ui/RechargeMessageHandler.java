/*
 * Turns integer codes from the recharge flow into UI updates on RechargeActivity. Code 0
 * re-enables paying, stores the returned balance and closes the screen. Codes 1 and 2 replace the
 * progress dialog, and -100, 139 and -200 only toast. Code -500 ends the progress and re-enables
 * paying. Any code other than 1 also cancels orderTask if it is still running.
 */
package com.cytadex.caipiao.ui;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cytadex.caipiao.utils.DialogUtils;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.MessageToast;

@SuppressLint("HandlerLeak")
class RechargeMessageHandler extends Handler {
	final RechargeActivity activity;
	RechargeMessageHandler(RechargeActivity activity){
		this.activity = activity;
	}
	public void handleMessage(Message msg){
		switch (msg.what) {
    	case 0:
    		this.activity.payButton.setEnabled(true);
    		
    		MessageToast.makeText(this.activity,
    				"").show();
    		// activity.timestamp holds the balance that RechargeQueryTask read from dtUserInfo
    		// just before sending 0.
    		OpUtil.currentUser.setAmount(activity.timestamp);
    		this.activity.finish();
    		break;
    	case 1:
    		// Dismissing first means progressDialog only ever holds the newest dialog.
    		this.activity.dismissProgress();
    		this.activity.progressDialog = DialogUtils.showProgressDialog(this.activity, null,
    				"", false, true);
    		break;
    	// Arrives through RechargeQueryTask.onPostExecute when the order request returned "-500".
    	case -100:
    		MessageToast.makeText(this.activity,
    				"卡密号不能为空").show();
    		break;
    	case 139:
    		MessageToast.makeText(this.activity,
    				"卡号无效或已使用").show();
    		break;
    	case -200:
    		MessageToast.makeText(this.activity,
    				"").show();
    		break;
    	case -500:
    		Log.d("","");
    		this.activity.dismissProgress();
    		this.activity.payButton.setEnabled(true);
    		MessageToast.makeText(this.activity,
    				"").show();
    		break;
    	case 2:
    		this.activity.dismissProgress();
    		this.activity.progressDialog = DialogUtils.showProgressDialog(this.activity, null,
    				"正在跳转网页支付", false, true);
    		break;
    	default:
    		break;
    	}
		// Code 1 is posted at the start of the order request, so it must not stop the task. For
		// every other code, a task still running is cancelled with interruption.
		if (msg.what != 1 && this.activity.orderTask != null
				&& this.activity.orderTask.getStatus() == AsyncTask.Status.RUNNING) {
			this.activity.orderTask.cancel(true);
		}
		super.handleMessage(msg);
	}
}
