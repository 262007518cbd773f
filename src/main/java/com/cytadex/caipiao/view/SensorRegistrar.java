/*
 * Static register and unregister for one listener on the accelerometer, gated by the isSensor flag
 * in the app_user preferences.
 */
package com.cytadex.caipiao.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

// Registers the pickers' shake listener on the accelerometer while the shake setting (SettingActivity, default on) is on
public class SensorRegistrar {

	public static void register(SensorManager manager, Context context, SensorEventListener listener) {
		if (!context.getSharedPreferences("app_user", Context.MODE_PRIVATE).getBoolean("isSensor", true))
			return;
		// Events arrive at the SENSOR_DELAY_NORMAL rate.
		manager.registerListener(listener, manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);
	}

	public static void unregister(SensorManager manager, SensorEventListener listener) {
		// Removes the listener from every sensor it is registered on, so it can be called whether
		// or not register added it.
		manager.unregisterListener(listener);
	}
}
