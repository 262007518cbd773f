/*
 * Turns a login result code into UI on the owning LoginActivity. Code 0 closes the screen once
 * OpUtil.currentUser is set. Codes -1, -500 and 108 dismiss the progress display and show a toast.
 * Code -2 opens LoginBindingActivity with the QQ openid and access token. Unlisted codes are
 * ignored.
 */
package com.cytadex.caipiao.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.MessageToast;

@SuppressLint("HandlerLeak")
class LoginResultHandler extends Handler {

	final LoginActivity owner;

	LoginResultHandler(LoginActivity host) {
		owner = host;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			owner.dismissProgress();
			if (OpUtil.currentUser != null) {
				// When no loginType extra was passed, the main activity switches to its center
				// fragment before this screen finishes.
				if (owner.getIntent().getStringExtra("loginType") == null) {
					MainActivity.showCenterFragment();
				}
				MessageToast.makeText(owner, "")
						.show();
				owner.finish();
			}
			break;
		case -1:
			owner.dismissProgress();
			MessageToast.makeText(owner,
					"").show();
			break;
		case -2:
			// This branch leaves progress alone and finishes the activity right after starting the
			// binding screen.
			Intent intent = new Intent(owner, LoginBindingActivity.class);
			intent.putExtra("openid", owner.tencentApi.getOpenId());
			intent.putExtra("token", owner.tencentApi.getAccessToken());
			owner.startActivity(intent);
			owner.finish();
			break;
		case -500:
			owner.dismissProgress();
			MessageToast.makeText(owner,
					"").show();
			break;
		case 108:
			owner.dismissProgress();
			MessageToast.makeText(owner, "")
					.show();
			break;
		}
		super.handleMessage(msg);
	}

}
