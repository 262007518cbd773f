package com.cytadex.caipiao.ui;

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
				.findViewById(R.id.request_text);
	
		if (activity.vibrator != null) {
			activity.vibrator.vibrate(150L);
		}
		String number = (position + 1) + "";
		if (position < 9) {
			number = "0" + (position + 1);
		}
		if (activity.secondGroup.getSelectedNumbers().contains(number)) {
			activity.secondGroup.removeNumber(number);
			textView.setBackgroundResource(R.drawable.unselected_btn_bg);
			textView.setTextColor(activity.getResources().getColor(
					R.color.number));
		} else {
			if (activity.playMode > 7012) {
				activity.firstGroup.removeNumber(number);
				activity.firstGroup.notifyDataSetChanged();
				activity.secondGroup.addNumber(number);
				textView.setBackgroundResource(R.drawable.selected_btn_bg);
				textView.setTextColor(-1);
			} else {
				activity.secondGroup.addNumber(number);
				textView.setBackgroundResource(R.drawable.selected_btn_bg);
				textView.setTextColor(-1);
			}
		}
		activity.refreshTotal();
	}
}
