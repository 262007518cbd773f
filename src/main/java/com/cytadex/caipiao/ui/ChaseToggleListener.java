/*
 * Switches the DLT unit price to 3 when checked and 2 when not, then recomputes the totals at
 * once.
 */
package com.cytadex.caipiao.ui;

import android.widget.CompoundButton;

class ChaseToggleListener implements CompoundButton.OnCheckedChangeListener {
	final Bet_DLT_Activity activity;

	ChaseToggleListener(Bet_DLT_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.unitPrice = isChecked ? 3 : 2;
		activity.refreshTotals();
	}
}
