/*
 * Toggles a digit in the grid backed by twoAdapter of Select_SSCActivity, with a short vibration
 * when one is available. It then flips the cell's background and text colour and recalculates the
 * bet through calculateBet.
 */
package com.cytadex.caipiao.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cytadex.caipiao.R;

class TwoGridClickListener implements AdapterView.OnItemClickListener {

	final Select_SSCActivity activity;

	TwoGridClickListener(Select_SSCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TextView textView = (TextView) view.findViewById(R.id.number_button);
		if (activity.vibrator != null) {
			activity.vibrator.vibrate(150L);
		}
		// The label is the bare position, so position 3 selects "3". contains only matches when
		// addNumber stored the same string form.
		String number = String.valueOf(position);
		if (activity.twoAdapter.getSelectedNumbers().contains(number)) {
			activity.twoAdapter.removeNumber(number);
			textView.setBackgroundResource(R.drawable.item_click_del_bg);
			textView.setTextColor(activity.getResources().getColor(R.color.drak_red));
		} else {
			activity.twoAdapter.addNumber(number);
			textView.setBackgroundResource(R.drawable.round_sjz);
			textView.setTextColor(Color.WHITE);
		}
		activity.calculateBet();
	}
}
