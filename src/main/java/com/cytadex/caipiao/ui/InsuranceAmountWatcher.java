/*
 * Stores the typed count in JoinActivity.extraCount, capped at the unitText number minus
 * baseCount. When the cap is zero the field is cleared; otherwise the field is rewritten to the
 * cap and the cursor is moved to its end. Empty input sets extraCount to 0 without calling
 * updateTotal.
 */
package com.cytadex.caipiao.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.cytadex.caipiao.view.MessageToast;

/**
 * 保底份数监听
 */
class InsuranceAmountWatcher implements TextWatcher {
	final JoinActivity activity;

	InsuranceAmountWatcher(final JoinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(final Editable s) {
		if (s.toString().trim().length() == 0) {
			activity.extraCount = 0;
		} else {
			// Example: unitText 10 with baseCount 10 gives a cap of 0, so any entry is cleared.
			// With baseCount 6 the cap is 4, so typing 5 becomes 4.
			final int limitCount = (int) (Integer.parseInt(activity.unitText
					.getText().toString()) - activity.baseCount);
			if (Integer.parseInt(s.toString()) > limitCount) {
				if(limitCount==0 ){
					activity.extraCount = 0;
					// Clearing the text fires this watcher again with empty input, which takes the
					// first branch.
					activity.moneyInput.setText("");
					MessageToast.makeText(activity, "没有可保底份数.").show();
				}else{
					activity.extraCount = limitCount;
					activity.moneyInput.setText(limitCount + "");
					MessageToast.makeText(activity,
							"最多只能保底" + limitCount + "").show();
					activity.moneyInput.setSelection(activity.moneyInput
							.getText().length());
				}
			} else {
				activity.extraCount = Integer.parseInt(s.toString());
			}
			activity.updateTotal();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
