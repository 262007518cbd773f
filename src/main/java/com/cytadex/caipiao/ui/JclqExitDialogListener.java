/*
 * Handles a click on the JCLQ picker's exit dialog by emptying both static selection caches in
 * JclqBetCaches and then finishing the activity. Because those caches are static, they outlive the
 * activity, and only this clear drops the picks.
 */
package com.cytadex.caipiao.ui;

import android.content.DialogInterface;

import com.cytadex.caipiao.ui.adapter.JclqBetCaches;

class JclqExitDialogListener implements DialogInterface.OnClickListener {
	final Select_jclqActivity activity;

	JclqExitDialogListener(Select_jclqActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		JclqBetCaches.firstSelections.clear();
		JclqBetCaches.secondSelections.clear();
		activity.finish();
	}
}
