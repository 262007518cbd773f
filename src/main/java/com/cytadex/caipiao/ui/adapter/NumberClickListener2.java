/*
 * Same toggle as the DLT cell handler, for NumberGridAdapter2: type picks selectedFirst,
 * selectedSecond or selectedThird, and updateTotal recounts. A betCount over 10000 takes the
 * number back out and shows a toast.
 */
package com.cytadex.caipiao.ui.adapter;

import android.view.View;
import android.widget.Toast;

import java.util.HashSet;

class NumberClickListener2 implements View.OnClickListener {
	private final NumberViewHolder2 holder;
	final NumberGridAdapter2 adapter;

	NumberClickListener2(NumberGridAdapter2 adapter, NumberViewHolder2 holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if (adapter.vibrator != null) {
			adapter.vibrator.vibrate(80);
		}
		String key = holder.numberView.getText().toString();
		HashSet<String> set = adapter.type == 1 ? NumberGridAdapter2.selectedFirst
				: adapter.type == 2 ? NumberGridAdapter2.selectedSecond : NumberGridAdapter2.selectedThird;
		if (!set.remove(key)) {
			// In playMode 502, types 1 and 2 move a number between the first two sets, and type 1
			// holds at most 5 numbers. A sixth is refused before any change or recount happens.
			if (NumberGridAdapter2.playMode == 502 && adapter.type != 3) {
				if (adapter.type == 1 && set.size() >= 5) {
					Toast.makeText(adapter.context, "胆码最多选择5个", Toast.LENGTH_SHORT).show();
					return;
				}
				(adapter.type == 1 ? NumberGridAdapter2.selectedSecond : NumberGridAdapter2.selectedFirst).remove(key);
			}
			set.add(key);
		}
		adapter.updateTotal();
		if (adapter.betCount > 10000) {
			Toast.makeText(adapter.context, "投注金额不能超过20000元", Toast.LENGTH_SHORT).show();
			set.remove(key);
			adapter.updateTotal();
		}
	}
}
