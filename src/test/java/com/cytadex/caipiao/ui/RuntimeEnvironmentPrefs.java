/*
 * Writes the name, the password and a logged-in flag to the app_user preferences with a
 * synchronous commit, so an OpUtil.login that follows finds them at once.
 */
package com.cytadex.caipiao.ui;

import org.robolectric.RuntimeEnvironment;

// Saves an account in the app's prefs the way a login does, for the app's own auto-login
final class RuntimeEnvironmentPrefs {

	static void save(String name, String password) {
		RuntimeEnvironment.getApplication().getSharedPreferences("app_user", 0).edit().putString("name", name)
				.putString("pass", password).putBoolean("isLogin", true).commit();
	}
}
