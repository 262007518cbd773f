/*
 * Receives QQ SDK login callbacks for LoginActivity. A completed response stores the openid and
 * the access token with its expiry on the shared tencentApi, then starts a QqLoginTask with
 * parameter 2. Cancel and error only dismiss progress, and cancel also shows a toast.
 */
package com.cytadex.caipiao.ui;

import android.util.Log;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

class QqLoginListener implements IUiListener {

	final LoginActivity owner;

	QqLoginListener(LoginActivity host) {
		owner = host;
	}

	@Override
	public void onCancel() {
		owner.dismissProgress();
		Toast.makeText(owner, "", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onComplete(JSONObject response) {
		try {
			Log.d("---LoginActivity---", "QQ--response received");
			owner.tencentApi.setOpenId(response.getString("openid"));
			owner.tencentApi.setAccessToken(response.getString("access_token"),
					response.getString("expires_in"));
			owner.qqLoginTask = new QqLoginTask(owner);
			owner.qqLoginTask.execute(2);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(UiError error) {
		owner.dismissProgress();
	}

}
