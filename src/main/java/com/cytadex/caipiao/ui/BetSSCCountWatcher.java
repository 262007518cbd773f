/*
 * Keeps the periods input between 1 and the number of tags on the current lottery. When the value
 * falls outside that range, it rewrites the field and shows a toast, then recomputes the activity
 * totals after every edit.
 */
package com.cytadex.caipiao.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.MessageToast;

class BetSSCCountWatcher implements TextWatcher {

	final Bet_SSCActivity activity;
	
	BetSSCCountWatcher(Bet_SSCActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		if (s.toString().trim().length() != 0) {
			// parseInt throws on text that is not a number, so the field must hold digits only.
			// Example: 12 typed with 10 tags rewrites the field to 10 and moves the cursor to its
			// end.
			if (Integer.parseInt(s.toString().trim()) > OpUtil.currentLottery.getTags().size()) {	
				
				activity.periodsInput.setText(String.valueOf(OpUtil.currentLottery.getTags().size()));
				activity.periodsInput.setSelection(activity.periodsInput.getText().length());
				MessageToast.makeText(activity.getApplicationContext(), OpUtil.currentLottery.getTags().size()+"").show();
			}

			// A zero is replaced with 1, so a non-empty field never asks for fewer than one
			// period.
			if (Integer.parseInt(s.toString().trim()) == 0) {
				activity.periodsInput.setText("1");
				activity.periodsInput.setSelection(activity.periodsInput.getText().length());
				MessageToast.makeText(activity.getApplicationContext(), "").show();
			}
		}
		// This runs even when the field is empty, so the totals follow every change.
		activity.refreshTotals();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
