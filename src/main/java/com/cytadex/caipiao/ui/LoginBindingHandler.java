/*
 * Main-thread handler for BindingLoginTask results. Code 0 with a current user saves the
 * credentials to the app_user preferences, marks the user logged in and closes the activity; any
 * other code shows the server message from msg.obj.
 */
package com.cytadex.caipiao.ui;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.MessageToast;

@SuppressLint("HandlerLeak")
class LoginBindingHandler extends Handler {

	final LoginBindingActivity activity;

	LoginBindingHandler(LoginBindingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (null != OpUtil.currentUser) {
				activity.prefs = activity.getSharedPreferences("app_user", 0);
				SharedPreferences.Editor editor = activity.prefs.edit();
				editor.putString("name", activity.userName);
				editor.putString("pass", activity.password);
				editor.putBoolean("isLogin", true);
				editor.commit();
				MessageToast.makeText(activity, "").show();
				// With no loginType extra the main screen switches to its center fragment before
				// closing; a caller that sets the extra returns without that switch.
				String loginType = activity.getIntent().getStringExtra("loginType");
				if(loginType==null){
					MainActivity.showCenterFragment();
				}
				activity.finish();
			}
			break;
		default:
			// msg.obj holds the reply's msg string, which BindingLoginTask sets whenever it sets a
			// non-zero what.
			MessageToast.makeText(activity, msg.obj.toString()).show();
		}
		super.handleMessage(msg);
	}

}
