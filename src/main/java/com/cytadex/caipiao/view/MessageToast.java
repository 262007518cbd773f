/*
 * Builds a LENGTH_SHORT toast but does not show it; callers must call show().
 */
package com.cytadex.caipiao.view;

import android.content.Context;
import android.widget.Toast;

// The app's short toast
public class MessageToast {

	public static Toast makeText(Context context, String text) {
		return Toast.makeText(context, text, Toast.LENGTH_SHORT);
	}
}
