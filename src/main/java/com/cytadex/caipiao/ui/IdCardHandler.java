/*
 * Main-thread handler for the result of identity verification. Code 0 opens a ConfirmDialog with
 * the user code, name and ID number, then stores the name and ID on OpUtil's current user through
 * setModel and setBrand. -500 and -1 show a message.
 */
package com.cytadex.caipiao.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.ConfirmDialog;
import com.cytadex.caipiao.view.MessageToast;

@SuppressLint("HandlerLeak")
class IdCardHandler extends Handler {
	final IdCardActivity activity;
	
	IdCardHandler(IdCardActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		
		switch (msg.what) {
		case 0:
			new ConfirmDialog(activity,OpUtil.currentUser.getCode(),activity.nameValue,activity.idValue,R.style.my_dialog).show();
			OpUtil.currentUser.setModel(activity.nameValue);
			OpUtil.currentUser.setBrand(activity.idValue);
			break;
		case -500:
			MessageToast.makeText(activity,"").show();
			break;
		case -1:
			Toast.makeText(activity, "", 1000).show();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
