/*
 * Toggles a tapped number in Select_11X5Activity's first selection set. It enforces a cap that
 * depends on the play type, and for play types above 6212 it keeps the number out of the second
 * set.
 */
package com.cytadex.caipiao.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.view.MessageToast;

class OrderNumberClickListener implements AdapterView.OnItemClickListener {
	final Select_11X5Activity activity;

	OrderNumberClickListener(final Select_11X5Activity activity) {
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
		// Position 0 becomes "01" and position 10 becomes "11", the same padding
		// SecondaryNumberClickListener uses.
		String number = (position + 1) + "";
		if (position < 9) {
			number = "0" + (position + 1);
		}
		if (activity.firstAdapter.getSelectedNumbers().contains(number)) {
			activity.firstAdapter.removeNumber(number);
			textView.setBackgroundResource(R.drawable.item_click_del_bg);
			textView.setTextColor(activity.getResources().getColor(
					R.color.drak_red));
		} else {
			// Removing is never capped. Adding is refused once the count reaches playType minus
			// 6212: playType 6214 with 2 picked gives 6214 - 2 = 6212, so the toast shows 2 and
			// nothing is added.
			if (activity.playType > 6212 && activity.playType < 6215
					&& activity.playType
							- activity.firstAdapter.getSelectedNumberCount() <= 6212) {
				MessageToast.makeText(
						activity,
						(activity.playType - 6212) + "").show();
				return;
			}
			// From 6215 up the cap is playType minus 6214, so playType 6216 allows two numbers.
			if (activity.playType > 6214
					&& activity.playType
							- activity.firstAdapter.getSelectedNumberCount() <= 6214) {
				MessageToast.makeText(
						activity,
						(activity.playType - 6214) + "").show();
				return;
			}
			// For these play types a number sits in at most one set. The second grid is redrawn
			// because only the tapped cell is restyled by hand.
			if (activity.playType > 6212) {
				activity.secondAdapter.removeNumber(number);
				activity.secondAdapter.notifyDataSetChanged();
				activity.firstAdapter.addNumber(number);
				textView.setBackgroundResource(R.drawable.round_sjz);
				textView.setTextColor(-1);
			} else {
				activity.firstAdapter.addNumber(number);
				textView.setBackgroundResource(R.drawable.round_sjz);
				textView.setTextColor(-1);
			}
		}
		activity.updateBetDisplay();
	}
}
