/*
 * Turns a purchase status code into navigation on the 11x5 bet screen, re-enabling its buttons
 * first whatever the code.
 */
package com.cytadex.caipiao.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.cytadex.caipiao.utils.App;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.MessageToast;

@SuppressLint("HandlerLeak") 
class Bet11x5ResultHandler extends Handler {

	final Bet_11x5Activity activity;
	
	Bet11x5ResultHandler(Bet_11x5Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		activity.setButtonsEnabled(true);					
		switch (msg.what) {
		// Success empties the ticket list and bet count and finishes every registered activity
		// except the first. It then opens BuyResultActivity with the order total.
		case 0:
			
			MessageToast.makeText(activity.getApplicationContext(), "").show();
		
			OpUtil.recordList.clear();
			OpUtil.betCount = 0;
			for (int i=1; i<App.activities.size(); i++) {
				((Activity)App.activities.get(i)).finish();
			}
			
			activity.intent = new Intent(activity, BuyResultActivity.class);
			activity.intent.putExtra("orderMoney", activity.totalMoney);
			
			activity.startActivity(activity.intent);				
			
			break;		
		// -100 opens LoginActivity, and -134 opens RechargeActivity with the order total. -102
		// returns to the selection screen, chosen by the same "70" rule used for editing.
		case -100:
			MessageToast.makeText(activity, "").show();		
			activity.intent = new Intent(activity, LoginActivity.class);
			activity.intent.putExtra("loginType", "");

			activity.startActivity(activity.intent);	
			break;
		case -134:
			Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
			activity.intent = new Intent(activity, RechargeActivity.class);
			activity.intent.putExtra("money", activity.totalMoney);			
			activity.startActivity(activity.intent);
			break;
		case -102:
			MessageToast.makeText(activity, "\u8bf7\u81f3\u5c11\u9009\u62e9\u4e00\u6ce8").show();
			activity.intent = new Intent(activity, OpUtil.currentLottery.getName().equals("70") ? JiangXi_11X5Activity.class : Select_11X5Activity.class);
			activity.intent.putExtra("loginType", "");

			activity.startActivity(activity.intent);
			break;			
		// -500 and any unlisted code only show a toast and stay on this screen.
		case -500:
			MessageToast.makeText(activity, "").show();
			break;			
		default:
			Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
			break;
		}
		
		// Cancels the stored submit task if its status is still RUNNING when the message arrives.
		if (activity.submitTask != null && activity.submitTask.getStatus() == AsyncTask.Status.RUNNING) {
			activity.submitTask.cancel(true);
		}
		Log.i("", "");
		super.handleMessage(msg);
	}
}
