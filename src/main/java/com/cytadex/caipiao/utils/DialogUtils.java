/*
 * Static helpers for progress and message dialogs, info logging, and parsing key=value text into
 * JSON; the methods share no state.
 */
package com.cytadex.caipiao.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogUtils {

	public static ProgressDialog showProgressDialog(Context context, String title, String message,
			boolean indeterminate, boolean cancelable) {
		return ProgressDialog.show(context, title, message, indeterminate, cancelable);
	}

	/**
	 * OK has no listener of its own, so pressing it only closes the dialog.
	 */
	public static void showDialog(Activity activity, String title, String message, int icon) {
		new AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	public static void log(String tag, String message) {
		Log.i(tag, message);
	}

	// Splits "k=v" pairs on the separator into a JSON object
	public static JSONObject parseParams(String text, String separator) {
		JSONObject params = new JSONObject();
		try {
			// The separator is a regex, as String.split takes one. Example with "&":
			// "a=1&b=2=3&=x&c" gives {a:"1", b:"2=3"}, because only the first '=' splits a pair
			// and pairs with no key or no '=' are skipped.
			for (String pair : text.split(separator)) {
				int at = pair.indexOf('=');
				if (at > 0) {
					params.put(pair.substring(0, at), pair.substring(at + 1));
				}
			}
		} catch (JSONException e) {
			Log.i("DialogUtils", "" + e.getMessage());
		}
		return params;
	}
}
