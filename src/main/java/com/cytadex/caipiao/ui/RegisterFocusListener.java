/*
 * Shows a short toast when an EditText loses focus while empty.
 */
package com.cytadex.caipiao.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class RegisterFocusListener implements View.OnFocusChangeListener {
	final RegisterActivity activity;
	RegisterFocusListener(RegisterActivity activity){
		this.activity = activity;
	}
	public void onFocusChange(View view, boolean hasFocus) {
		if (!hasFocus) {
			// The cast means this listener must be attached only to EditText views.
			if (((EditText) view).getText().toString().length() == 0) {
				Toast.makeText(this.activity, "数据不能为空", 0).show();
			}
		}
	}
}
