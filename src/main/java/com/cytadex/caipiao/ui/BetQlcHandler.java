/*
 * Turns BetQlcSubmitTask's status code into navigation on the QLC bet screen, re-enabling its
 * controls before any code is handled.
 */
package com.cytadex.caipiao.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cytadex.caipiao.ui.adapter.SelectQlcAdapter;
import com.cytadex.caipiao.utils.App;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.MessageToast;

@SuppressLint("HandlerLeak")
class BetQlcHandler extends Handler {

	final Bet_QLC_Activity activity;

	BetQlcHandler(Bet_QLC_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		Bet_QLC_Activity.setControlsEnabled(activity, true);
		switch (msg.what) {
		// Success clears the tickets, the QLC selection and the bet count, finishes every
		// registered activity but the first, and shows BuyResultActivity with totalAmount.
		case 0:
			MessageToast.makeText(activity.getApplicationContext(), "").show();
			OpUtil.recordList.clear();
			SelectQlcAdapter.selectedNumbers.clear();
			OpUtil.betCount = 0;
			for (int i = 1; i < App.activities.size(); i++) {
				((Activity) App.activities.get(i)).finish();
			}
			activity.joinIntent = new Intent(activity, BuyResultActivity.class);
			activity.joinIntent.putExtra("orderMoney", activity.totalAmount);
			activity.startActivity(activity.joinIntent);
			break;
		// The task returns -100 when no user is set, and this leads to LoginActivity.
		case -100:
			MessageToast.makeText(activity, "").show();
			activity.joinIntent = new Intent(activity, LoginActivity.class);
			activity.joinIntent.putExtra("loginType", "");
			activity.startActivity(activity.joinIntent);
			break;
		// -134 opens RechargeActivity with the order total.
		case -134:
			Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
			activity.joinIntent = new Intent(activity, RechargeActivity.class);
			activity.joinIntent.putExtra("money", activity.totalAmount);
			activity.startActivity(activity.joinIntent);
			break;
		// The task returns -102 for an empty ticket list, and this returns to number selection.
		case -102:
			MessageToast.makeText(activity, "\u8bf7\u81f3\u5c11\u9009\u62e9\u4e00\u6ce8").show();
			activity.joinIntent = new Intent(activity, Select_QlcActivity.class);
			activity.startActivity(activity.joinIntent);
			break;
		// Any other code, including -500 and -1, only shows a toast.
		default:
			Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
			break;
		}
		super.handleMessage(msg);
	}
}
