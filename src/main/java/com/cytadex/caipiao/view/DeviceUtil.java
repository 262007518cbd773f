/*
 * Looks up the system vibrator only when the isVibrator flag in the app_user preferences is true
 * or unset.
 */
package com.cytadex.caipiao.view;

import android.content.Context;
import android.os.Vibrator;

public class DeviceUtil {

	// null while the vibrate setting (SettingActivity, default on) is off
	public static Vibrator getVibrator(Context context) {
		if (!context.getSharedPreferences("app_user", Context.MODE_PRIVATE).getBoolean("isVibrator", true))
			return null;
		return (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	}
}
