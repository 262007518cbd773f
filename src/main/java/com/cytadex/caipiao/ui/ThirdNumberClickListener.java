/*
 * Toggles one number in the third grid of Select_11X5Activity. It vibrates briefly when a vibrator
 * exists, then adds the number to thirdAdapter or removes it and restyles the cell to match.
 * Finally updateBetDisplay recounts the bet.
 */
package com.cytadex.caipiao.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cytadex.caipiao.R;

class ThirdNumberClickListener implements AdapterView.OnItemClickListener {
	final Select_11X5Activity activity;

	ThirdNumberClickListener(final Select_11X5Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView parent, final View view,
			final int position, final long id) {
		final TextView textView = (TextView) view
				.findViewById(R.id.number_button);
		if (activity.vibrator != null) {
			activity.vibrator.vibrate(150L);
		}
		String number = (position + 1) + "";
		// Numbers are kept as two-digit strings: position 0 gives "01" and position 10 gives "11",
		// so the membership test must use the same padded form.
		if (position < 9) {
			number = "0" + (position + 1);
		}
		if (activity.thirdAdapter.getSelectedNumbers().contains(number)) {
			activity.thirdAdapter.removeNumber(number);
			textView.setBackgroundResource(R.drawable.item_click_del_bg);
			textView.setTextColor(activity.getResources().getColor(
					R.color.drak_red));
		} else {
			activity.thirdAdapter.addNumber(number);
			textView.setBackgroundResource(R.drawable.round_sjz);
			textView.setTextColor(Color.WHITE);
		}
		activity.updateBetDisplay();
	}
}
