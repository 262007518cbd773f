/*
 * One instance is attached per field, and the periods flag picks the upper bound.
 */
package com.cytadex.caipiao.fc3d_pl3_pl5_qxc;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.MessageToast;

// Keeps the PL5/QXC multiple in 1..999 and the periods in 1..the chaseable issues
class Pl5InputWatcher implements TextWatcher {
	final BetActivityPL5_QXC activity;
	private final EditText input;
	private final boolean periods;

	Pl5InputWatcher(BetActivityPL5_QXC activity, EditText input, boolean periods) {
		this.activity = activity;
		this.input = input;
		this.periods = periods;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.toString().trim().length() != 0) {
			// For the periods field the bound is the number of tags on the current lottery; e.g.
			// 10 tags cap the field at 10.
			int max = periods ? OpUtil.currentLottery.getTags().size() : 999;
			int value = Integer.parseInt(s.toString().trim());
			// Out of range text is replaced, 0 by 1 and too large a value by the bound; setText
			// runs this watcher again with the valid value.
			if (value > max || value == 0) {
				input.setText(value == 0 ? "1" : max + "");
				input.setSelection(input.getText().length());
				MessageToast.makeText(activity.getApplicationContext(), "").show();
			}
		}
		// Runs on every edit, an empty field included, so the totals follow the fields.
		activity.refreshTotals();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
