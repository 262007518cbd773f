/*
 * Text watcher that keeps JoinActivity.baseCount in step with a typed count. The count is capped
 * at the unitText number minus extraCount, and the field is rewritten when the cap applies. Empty
 * input resets baseCount to 1 and writes the result text directly; any other input ends with
 * activity.updateTotal().
 */
package com.cytadex.caipiao.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.cytadex.caipiao.view.MessageToast;

class BetAmountWatcher implements TextWatcher {
	final JoinActivity activity;

	BetAmountWatcher(final JoinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(final Editable s) { // 编辑后
		if (s.toString().trim().length() == 0) {
			activity.baseCount = 1;
			activity.totalCost = (long) (activity.baseCount * activity.multiplier);
			activity.resultText.setText(activity.multiplier + ""
					+ (activity.baseCount + activity.extraCount) + "="
					+ activity.totalCost + "");
		} else {
			// Example: unitText 10 and extraCount 3 give a cap of 7. Typing 9 shows a toast, sets
			// baseCount to 7 and rewrites the field, which fires this watcher again with 7.
			final int limitCount = Integer.parseInt(activity.unitText.getText()
					.toString()) - activity.extraCount;
			if (Integer.parseInt(s.toString()) > limitCount) {
				MessageToast.makeText(activity,
						limitCount + "").show();
				activity.baseCount = limitCount;
				activity.multipleInput.setText(limitCount + "");
				activity.multipleInput.setSelection(activity.multipleInput
						.getText().length());
			} else {
				activity.baseCount = Integer.parseInt(s.toString());
			}
			activity.updateTotal();
		}
	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start,
			final int count, final int after) { // 编辑之前
	}

	@Override
	public void onTextChanged(final CharSequence s, final int start,
			final int before, final int count) { // 编辑中
	}
}
