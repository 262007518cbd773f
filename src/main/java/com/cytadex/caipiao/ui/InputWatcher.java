/*
 * Recomputes the follow-info total after every edit of the watched field; the other two callbacks
 * do nothing.
 */
package com.cytadex.caipiao.ui;

import android.text.Editable;
import android.text.TextWatcher;

class InputWatcher implements TextWatcher {
	final FollowInfoActivity activity;

	InputWatcher(FollowInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.updateTotal();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
