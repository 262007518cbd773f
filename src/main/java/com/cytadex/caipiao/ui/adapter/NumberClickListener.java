/*
 * Click handler for one number cell of DltNumberAdapter. It toggles the cell's text in the static
 * set chosen by adapter.stage (1 for front, 2 for back, anything else for extra) and then
 * recomputes the total. If betCount passes 10000, it shows a toast and takes the number back out.
 */
package com.cytadex.caipiao.ui.adapter;

import android.view.View;
import android.widget.Toast;

import java.util.HashSet;

class NumberClickListener implements View.OnClickListener {
	private final DltNumberHolder holder;
	final DltNumberAdapter adapter;

	NumberClickListener(DltNumberAdapter adapter, DltNumberHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if (adapter.vibrator != null) {
			adapter.vibrator.vibrate(80);
		}
		String key = holder.numberView.getText().toString();
		HashSet<String> set = adapter.stage == 1 ? DltNumberAdapter.frontSelected
				: adapter.stage == 2 ? DltNumberAdapter.backSelected : DltNumberAdapter.extraSelected;
		if (!toggle(set, key)) {
			return;
		}
		adapter.refreshTotal();
		if (adapter.betCount > 10000) {
			Toast.makeText(adapter.context, "投注金额不能超过20000元", Toast.LENGTH_SHORT).show();
			set.remove(key);
			adapter.refreshTotal();
		}
	}

	private boolean toggle(HashSet<String> set, String key) {
		if (set.remove(key)) {
			return true;
		}
		// In game 3903, stages 1 and 2 keep a number in only one of the front and back sets. Stage
		// 1 refuses a fifth number without changing anything.
		if (DltNumberAdapter.gameType == 3903 && adapter.stage != 3) {
			HashSet<String> other = adapter.stage == 1 ? DltNumberAdapter.backSelected : DltNumberAdapter.frontSelected;
			if (adapter.stage == 1 && set.size() >= 4) {
				Toast.makeText(adapter.context, "胆码最多选择4个", Toast.LENGTH_SHORT).show();
				return false;
			}
			other.remove(key);
		}
		set.add(key);
		return true;
	}
}
