/*
 * Toggles the tapped number in fourAdapter's selection, restyles only the tapped cell and
 * recomputes the bet from all the grids.
 */
package com.cytadex.caipiao.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cytadex.caipiao.R;

class FourGridClickListener implements AdapterView.OnItemClickListener {

	final Select_SSCActivity activity;

	FourGridClickListener(Select_SSCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TextView textView = (TextView) view.findViewById(R.id.number_button);
		if (activity.vibrator != null) {
			activity.vibrator.vibrate(150L);
		}
		// The cell position as text is the key, so position 3 adds or removes "3".
		String number = String.valueOf(position);
		if (activity.fourAdapter.getSelectedNumbers().contains(number)) {
			activity.fourAdapter.removeNumber(number);
			textView.setBackgroundResource(R.drawable.item_click_del_bg);
			textView.setTextColor(activity.getResources().getColor(R.color.drak_red));
		} else {
			activity.fourAdapter.addNumber(number);
			textView.setBackgroundResource(R.drawable.round_sjz);
			// -1 is the colour int 0xFFFFFFFF, which is white.
			textView.setTextColor(-1);
		}
		activity.calculateBet();
	}
}
