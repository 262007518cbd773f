/*
 * Clamps the multiple input to 1 through 999 and recomputes totals after every edit. An empty
 * field stays empty but still triggers a recompute.
 */
package com.cytadex.caipiao.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.cytadex.caipiao.view.MessageToast;

class Bet11x5TimesWatcher implements TextWatcher {

	final Bet_11x5Activity activity;
	
	Bet11x5TimesWatcher(Bet_11x5Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		if (s.toString().trim().length() != 0) {
			// Example: typing 1500 becomes 999 with the cursor at the end. Replacing the text
			// re-enters this watcher, which then finds the value in range.
			if (Integer.parseInt(s.toString().trim()) > 999) {
				activity.timesInput.setText("999");
				activity.timesInput.setSelection(activity.timesInput.getText().length());
				MessageToast.makeText(activity.getApplicationContext(), "").show();
			}
			
			if (Integer.parseInt(s.toString().trim()) == 0) {
				activity.timesInput.setText("1");
				activity.timesInput.setSelection(activity.timesInput.getText().length());
				MessageToast.makeText(activity.getApplicationContext(), "").show();
			}
		}
		activity.refreshTotals();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
