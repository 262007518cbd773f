/*
 * Shows the numbers array as tappable balls and keeps the picked balls as two-digit strings in a
 * static set shared by every instance. getView marks a ball selected when position+1, zero-padded,
 * is in the set. It also binds a NumberClickListener3, which edits the set and reads
 * combinationCount to update the bet count. The context must be a Select_QlcActivity, because the
 * constructor casts it.
 */
package com.cytadex.caipiao.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.ui.Select_QlcActivity;

import java.util.ArrayList;
import java.util.HashSet;

public class SelectQlcAdapter extends BaseAdapter {

	private Integer[] numbers;
	/** Color.RED:红色 red **/
	private int color;

	/**
	 * Static, so picks persist across adapter instances until setSelected clears them.
	 */
	public static HashSet<String> selectedNumbers = new HashSet<String>();

	Context context;
	Vibrator vibrator;
	Select_QlcActivity activity;

	public SelectQlcAdapter(Context context, Integer[] numbers, int color) {
		this.context = context;
		this.numbers = numbers;
		this.color = color;

		this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		this.activity = (Select_QlcActivity) context;
	}

	// 从已选号码中选7个的组合数
	public long combinationCount() {
		long count = 0L;
		// Computes C(m,7) as m·(m−1)…8 divided by (m−7)!. With 9 picks that is 72 / 2 = 36. With
		// exactly 7 picks both products stay 1 and the count is 1, and below 7 it is 0.
		if (selectedNumbers.size() >= 7) {
			int m = selectedNumbers.size();
			long numerator = 1;
			while (m > 7) {
				numerator *= m;
				m--;
			}
			int n = selectedNumbers.size() - 7;
			long denominator = 1;
			while (n > 0) {
				denominator *= n;
				n--;
			}
			count = numerator / denominator;
		}
		return count;
	}

	public void setSelected(ArrayList<String> selected) {
		// Replaces the whole set with the given strings, which must use the same two-digit form as
		// the ball text.
		this.selectedNumbers.clear();
		for (String s : selected) {
			this.selectedNumbers.add(s);
		}
	}

	@Override
	public int getCount() {
		return numbers.length;
	}

	@Override
	public Object getItem(int position) {
		return numbers[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NumberViewHolder3 holder;
		if (convertView == null) {
			holder = new NumberViewHolder3();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_item_number_ssq, null);
			holder.text = (TextView) convertView
					.findViewById(R.id.list_item_number_ssq_number);
			convertView.setTag(holder);
		} else {
			holder = (NumberViewHolder3) convertView.getTag();
		}
		// Numbers below 10 get a leading 0, so 7 shows as "07".
		holder.text.setText(numbers[position] < 10 ? "0" + numbers[position] + "" : numbers[position] + "");
		if (Color.RED == this.color) {
			holder.text.setTextColor(context.getResources().getColor(
					R.color.ssq_red));
		} else {
			holder.text.setTextColor(context.getResources().getColor(
					R.color.ssq_blue));
		}
		// 点击球未选中
		holder.text
				.setBackgroundResource(R.drawable.rounded_number_ball_selectable);

		//前面补0以后，对应起来
		String number = position + 1 < 10 ? "0" + (position + 1) : (position + 1) + "";
		if (selectedNumbers.contains(number)) {
			// 点击球已经选中
			holder.text
					.setBackgroundResource(R.drawable.rounded_number_ball_selected);
			holder.text.setTextColor(Color.WHITE);
		}

		holder.text.setOnClickListener(new NumberClickListener3(this, holder));
		return convertView;
	}

}
