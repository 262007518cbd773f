/*
 * Item-click handler for LuckNumberActivity's option list. It closes any open dialog, then stores
 * the picked position and label for whichever of the two modes is active.
 */
package com.cytadex.caipiao.ui;

import android.view.View;
import android.widget.AdapterView;

class LuckNumberItemClickListener implements AdapterView.OnItemClickListener {

	final LuckNumberActivity activity;
	
	LuckNumberItemClickListener(LuckNumberActivity activity){
		this.activity = activity;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		if (activity.dialog != null && activity.dialog.isShowing()) {
			activity.dialog.dismiss();
			activity.dialog = null;
		}

		// Only mode 1 also calls applySelection; mode 2 just records the index and label, and any
		// other mode value changes nothing.
		if (1 == activity.mode) {
			activity.firstIndex = pos;
			activity.firstModeText.setText(activity.firstModeOptions[pos]);
			activity.applySelection(pos);
		} else if (2 == activity.mode) {
			activity.secondIndex = pos;
			activity.secondModeText.setText(activity.secondModeOptions[pos]);
		}
		
	}
}
