// Stand-in for the ShareSDK library (not available): the members the app calls, doing nothing outside the app.
package cn.sharesdk.framework;

import android.content.Context;

/**
 * Both calls do nothing here, unlike ShareSDK, which sets up and stops its SDK.
 */
public class ShareSDK {

	public static void initSDK(Context context) {
	}

	public static void stopSDK(Context context) {
	}
}
