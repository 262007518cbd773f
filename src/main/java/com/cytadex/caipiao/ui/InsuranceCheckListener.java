/*
 * Shows the activity's hidden layout while the box is checked. Unchecking hides the layout and
 * resets selectedNumber to 0.
 */
package com.cytadex.caipiao.ui;

import android.view.View;
import android.widget.CompoundButton;

class InsuranceCheckListener implements CompoundButton.OnCheckedChangeListener {
	final JoinActivity activity;

	InsuranceCheckListener(final JoinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(final CompoundButton button,
			final boolean checked) {
		if (checked) {
			activity.hiddenLayout.setVisibility(View.VISIBLE);
		} else {
			activity.hiddenLayout.setVisibility(View.GONE);
			// Resetting here keeps an earlier selection from lingering once the section is hidden.
			activity.selectedNumber = 0;
		}
	}
}
