package com.cytadex.caipiao.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.view.MessageToast;

/**
 * 第一分组
 */
class OneToNineClickListener implements AdapterView.OnItemClickListener {
	final JiangXi_11X5Activity activity;

	OneToNineClickListener(final JiangXi_11X5Activity activity) {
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
		if (activity.firstGroup.getSelectedNumbers().contains(number)) {
			activity.firstGroup.removeNumber(number);
			textView.setBackgroundResource(R.drawable.unselected_btn_bg);
			textView.setTextColor(activity.getResources().getColor(
					R.color.number));
		} else {
			if (activity.playMode > 7012 && activity.playMode < 7015
					&& activity.playMode
							- activity.firstGroup.getSelectedCount() <= 7012) {
				MessageToast.makeText(
						activity,
						(activity.playMode - 7012) + "").show();
				return;
			}
			if (activity.playMode > 7014
					&& activity.playMode
							- activity.firstGroup.getSelectedCount() <= 7014) {
				MessageToast.makeText(
						activity,
						(activity.playMode - 7014) + "").show();
				return;
			}
			if (activity.playMode > 7012) {
				activity.secondGroup.removeNumber(number);
				activity.secondGroup.notifyDataSetChanged();
				activity.firstGroup.addNumber(number);
				textView.setBackgroundResource(R.drawable.selected_btn_bg);
				textView.setTextColor(-1);
			} else {
				activity.firstGroup.addNumber(number);
				textView.setBackgroundResource(R.drawable.selected_btn_bg);
				textView.setTextColor(-1);
			}
		}
		activity.refreshTotal();
	}
}
