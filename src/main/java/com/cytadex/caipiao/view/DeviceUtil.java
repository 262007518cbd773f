package com.cytadex.caipiao.view;

import android.content.Context;
import android.os.Vibrator;

public class DeviceUtil {

	public static Vibrator getVibrator(Context context) {
		return (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	}
}
