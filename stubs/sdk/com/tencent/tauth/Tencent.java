// Stand-in for the QQ sign-in SDK (not available): login answers at once with the openid and token
// of a stand-in identity for this device; sign-in itself is not rebuilt.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
	private final String appId;
	private final Context context;
	private String openId, accessToken;

	private Tencent(String appId, Context context) {
		this.appId = appId;
		this.context = context;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId, context);
	}

	/**
	 * Calls onComplete at once with an openid and token built from appId and ANDROID_ID, with no
	 * QQ sign-in; scope is ignored, and setAccessToken drops expiresIn.
	 */
	public void login(Activity activity, String scope, IUiListener listener) {
		String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		try {
			listener.onComplete(new JSONObject().put("openid", "qq-" + appId + "-" + device)
					.put("access_token", "token-" + device).put("expires_in", "7776000"));
		} catch (JSONException e) {
			listener.onError(new UiError());
		}
	}

	public String getOpenId() {
		return openId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public void setAccessToken(String token, String expiresIn) {
		this.accessToken = token;
	}
}
