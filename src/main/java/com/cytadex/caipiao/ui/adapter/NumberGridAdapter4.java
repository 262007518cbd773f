/*
 * Shows a fixed set of number strings as balls in a grid, inflating a fresh item view for every
 * position. The first highlightCount positions get the red ball background and the rest get the
 * blue one. With 7 numbers and highlightCount 5, positions 0 to 4 are red and 5 to 6 are blue.
 */
package com.cytadex.caipiao.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cytadex.caipiao.R;

public class NumberGridAdapter4 extends BaseAdapter {
	private Context context;
	private int highlightCount;
	private int itemLayoutId;
	private String[] numbers;

	public NumberGridAdapter4(Context context, String[] numbers, int highlightCount, int itemLayoutId) {
		this.context = context;
		// The strings are copied into a new array, so later changes to the caller's array do not
		// reach the grid. Each value is also written to the log.
		this.numbers = new String[numbers.length];
		for (int n = 0; n < numbers.length; n++) {
			this.numbers[n] = numbers[n];
			Log.i("x", "adapter赋值===   " + numbers[n]);
		}
		this.highlightCount = highlightCount;
		this.itemLayoutId = itemLayoutId;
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
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so every call inflates a new view.
		View view = LayoutInflater.from(context).inflate(itemLayoutId, null);
		TextView numberText = (TextView) view.findViewById(R.id.item_number_text);
		// A null element shows as "null" because of the string concatenation.
		numberText.setText(numbers[position] + "");
		if (position < highlightCount) {
			numberText.setBackgroundResource(R.drawable.red_ball);
		} else {
			numberText.setBackgroundResource(R.drawable.blue_ball);
		}
		return view;
	}
}
