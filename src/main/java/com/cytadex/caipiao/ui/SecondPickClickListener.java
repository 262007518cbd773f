/*
 * Toggles a number in adapter2 on a grid tap, with vibration and cell restyling, and recomputes
 * the bet count afterwards. Unlike the first group it applies no count limit.
 */
package com.cytadex.caipiao.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cytadex.caipiao.R;

/**
 * 第二分组
 */
class SecondPickClickListener implements AdapterView.OnItemClickListener {
	final JiangXi_11X5Activity activity;

	SecondPickClickListener(final JiangXi_11X5Activity activity) {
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
		// Zero-based position 4 gives 05, the same padded form the first group uses.
		String number = (position + 1) + "";
		if (position < 9) {
			number = "0" + (position + 1);
		}
		if (activity.adapter2.getSelectedNumbers().contains(number)) {
			activity.adapter2.removeNumber(number);
			textView.setBackgroundResource(R.drawable.item_click_del_bg);
			textView.setTextColor(activity.getResources().getColor(
					R.color.drak_red));
		} else {
			// For playType above 7012 a number may sit in only one group. Adding it here removes
			// it from adapter1 and refreshes that grid.
			if (activity.playType > 7012) {
				activity.adapter1.removeNumber(number);
				activity.adapter1.notifyDataSetChanged();
				activity.adapter2.addNumber(number);
				textView.setBackgroundResource(R.drawable.round_sjz);
				textView.setTextColor(Color.WHITE);
			} else {
				activity.adapter2.addNumber(number);
				textView.setBackgroundResource(R.drawable.round_sjz);
				textView.setTextColor(Color.WHITE);
			}
		}
		activity.updateBetCount();
	}
}
