/*
 * Keeps a match dialog's selected set in step with one check box: checking adds the row position
 * and shows the selected background, unchecking removes it and restores the plain one.
 */
package com.cytadex.caipiao.view;

import android.util.Log;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.cytadex.caipiao.R;

class MatchCheckListener implements CompoundButton.OnCheckedChangeListener {

	final JczqMatchAdapter adapter;
	private final int position;
	private final CheckBox box;

	MatchCheckListener(JczqMatchAdapter adapter, int position, CheckBox box) {
		this.adapter = adapter;
		this.position = position;
		this.box = box;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Log.i("x", "\u70b9\u51fb\u590d\u9009\u6846");
		if (isChecked) {
			buttonView.setBackgroundResource(R.drawable.chechekbox_select);
			this.adapter.dialog.selected.add(position);
			// Setting a background can replace the view's padding with the drawable's own, so the
			// left padding is put back after each swap.
			box.setPadding(37, 0, 0, 0);
		} else {
			this.adapter.dialog.selected.remove(position);
			buttonView.setBackgroundResource(R.drawable.checkbox);
			box.setPadding(37, 0, 0, 0);
		}
	}

}
