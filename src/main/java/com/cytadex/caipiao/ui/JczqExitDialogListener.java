/*
 * Handles a click on the JCZQ picker's exit dialog by clearing MatchExpandableAdapter's three
 * static selection collections and then finishing the activity. The clear has to come first
 * because static state outlives the finished activity.
 */
package com.cytadex.caipiao.ui;

import android.content.DialogInterface;

import com.cytadex.caipiao.ui.adapter.MatchExpandableAdapter;

class JczqExitDialogListener implements DialogInterface.OnClickListener {
	final Select_jczqActivity activity;

	JczqExitDialogListener(Select_jczqActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		MatchExpandableAdapter.rowSelections.clear();
		MatchExpandableAdapter.columnSelections.clear();
		MatchExpandableAdapter.pickedNumbers.clear();
		activity.finish();
	}
}
