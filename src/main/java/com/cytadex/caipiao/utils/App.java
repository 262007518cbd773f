package com.cytadex.caipiao.utils;

import android.app.Application;

import java.util.ArrayList;

public class App extends Application {
	public static ArrayList activities = new ArrayList();

	@Override
	public void onCreate() {
		super.onCreate();
	}
}
