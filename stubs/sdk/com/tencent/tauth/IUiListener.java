// Stand-in for the QQ sign-in SDK (not available): the listener the app implements.
package com.tencent.tauth;

import org.json.JSONObject;

/**
 * onComplete takes a JSONObject here, while the Tencent SDK passes an Object.
 */
public interface IUiListener {
	void onComplete(JSONObject response);

	void onError(UiError error);

	void onCancel();
}
