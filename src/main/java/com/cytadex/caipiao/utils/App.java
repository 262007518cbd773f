/*
 * Application subclass that adds only a static, app-wide list of Activity objects; onCreate does
 * nothing beyond the superclass.
 */
package com.cytadex.caipiao.utils;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;

public class App extends Application {
	public static ArrayList<Activity> activities = new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
	}
}
