/*
 * Lists number strings in a layout the caller chooses. The first highlightCount positions use
 * red_color and the rest use blue_color, and a row is underlined when its text equals an entry in
 * the matching highlight array. setItems must run before the list reads the count, since texts
 * starts null, while setHighlights is optional.
 */
package com.cytadex.caipiao.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cytadex.caipiao.R;

/**
 * 显示号码列表，前highlightCount个与其余号码分色，并为匹配的号码加下划线
 */
public class NumberTextAdapter extends BaseAdapter {

	private Context context;

	private int layoutId;

	private String[] texts;

	private String[] highlightedItems;

	private String[] otherHighlightedItems;

	private int highlightCount;

	public NumberTextAdapter(Context context, int layoutId) {
		this.context = context;
		this.layoutId = layoutId;
	}

	/**
	 * Copies the strings into a new array, so later changes to the caller's array do not show.
	 */
	public void setItems(String[] items, int highlightCount) {
		this.texts = new String[items.length];
		for (int i = 0; i < items.length; i++) {
			texts[i] = items[i];
			Log.i("x", "adapter赋值===   " + items[i]);
		}
		this.highlightCount = highlightCount;
	}

	/**
	 * A null first array returns at once, leaving both stored arrays as they were; a null second
	 * array leaves only otherHighlightedItems unchanged.
	 */
	public void setHighlights(String[] highlightedItems, String[] otherHighlightedItems) {
		if (highlightedItems != null) {
			this.highlightedItems = new String[highlightedItems.length];
			for (int i = 0; i < highlightedItems.length; i++) {
				this.highlightedItems[i] = highlightedItems[i];
			}
		} else {
			return;
		}

		if (otherHighlightedItems != null) {
			this.otherHighlightedItems = new String[otherHighlightedItems.length];
			for (int i = 0; i < otherHighlightedItems.length; i++) {
				this.otherHighlightedItems[i] = otherHighlightedItems[i];
			}
		}
	}

	@Override
	public int getCount() {
		return texts.length;
	}

	@Override
	public Object getItem(int position) {
		return texts[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Inflates a new view on every call instead of reusing convertView, so no colour or
		// underline from another row carries over.
		convertView = LayoutInflater.from(this.context).inflate(layoutId, null);
		TextView text = (TextView) convertView.findViewById(R.id.coupon_amount);
		Log.i("x", "adapter--num---  " + texts[position]);
		text.setText(texts[position]+"");
		// With highlightCount 2, positions 0 and 1 are checked against highlightedItems, and
		// position 2 onward against otherHighlightedItems.
		if (position < highlightCount) {
			text.setTextColor(context.getResources().getColor(R.color.red_color));
			if (null != highlightedItems) {
				for (String item : highlightedItems) {
					if (texts[position].equals(item)) {
						text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
					}
				}
			}
		} else {
			text.setTextColor(context.getResources().getColor(R.color.blue_color));
			if (null != otherHighlightedItems) {
				for (String item : otherHighlightedItems) {
					if (texts[position].equals(item)) {
						text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
					}
				}
			}
		}
		return convertView;
	}

}
