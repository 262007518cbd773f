/*
 * Shows one row per Announcement in a plain list, reusing inflated rows through a ViewHolder kept
 * in the view's tag. Each row gets an issue label, a name, and two number lines taken from the
 * record's url and imageUrl fields. For records whose code is "39", both number lines are split,
 * sorted and joined with spaces. Every other record shows them as stored.
 */
package com.cytadex.caipiao.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.model.Announcement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LotteryRecordAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Raw list; getView casts every element to Announcement, so any other element type throws
	 * ClassCastException when its row is drawn.
	 */
	private List items;

	public LotteryRecordAdapter(Context context, List itemList) {
		this.context = context;
		items = itemList;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Holds the row's text views: new rows look them up once and store the holder as the tag,
		// and recycled rows read it back.
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.lottery_record_item, null);
			holder.issueText = (TextView) convertView.findViewById(R.id.lottery_record_issue_text);
			holder.nameText = (TextView) convertView.findViewById(R.id.lottery_record_name_text);
			holder.firstNumbersText = (TextView) convertView.findViewById(R.id.lottery_record_first_numbers_text);
			holder.secondNumbersText = (TextView) convertView.findViewById(R.id.lottery_record_second_numbers_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Announcement item = (Announcement) items.get(position);
		// Both number lines are blanked first so a recycled row never shows the previous record's
		// numbers if a later step throws.
		holder.firstNumbersText.setText("");
		holder.secondNumbersText.setText("");

		// Sizes are reapplied on every bind; getDimensionPixelSize already returns pixels, hence
		// COMPLEX_UNIT_PX.
		holder.issueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_list_normal));
		holder.firstNumbersText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_list_small));
		holder.secondNumbersText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_list_small));
		// A type of "123" is shown as "第123期".
		if (item.getType() != null)
			holder.issueText.setText("第" + item.getType() + "期");
		holder.nameText.setText(item.getRegion());
		// getCode() must be non-null here, or equals throws NullPointerException.
		if (item.getCode().equals("39")) {
			// Commas become spaces before splitting, so "07,03,12" yields the tokens "07", "03",
			// "12".
			String[] code1 = item.getUrl().replace(",", " ").split(" ");
			List code1List = new ArrayList();
			for (int i = 0; i < code1.length; i++) {
				code1List.add(code1[i]);
			}
			// Sorting compares strings, so the order is numeric only when every number has the
			// same width; "10" sorts before "2".
			Collections.sort(code1List);
			// The sorted list prints as "[03, 07, 12]"; swapping commas and brackets for spaces
			// gives " 03  07  12 ".
			holder.firstNumbersText.setText(code1List.toString().replace(",", " ").replace("[", " ").replace("]", " "));
			String[] code2 = item.getImageUrl().replace(",", " ").split(" ");
			List code2List = new ArrayList();
			for (int i = 0; i < code2.length; i++) {
				code2List.add(code2[i]);
			}
			Collections.sort(code2List);
			holder.secondNumbersText.setText(code2List.toString().replace(",", " ").replace("[", " ").replace("]", " "));
		} else {
			// Here only commas in the first line become spaces, and the second line is shown
			// exactly as stored.
			holder.firstNumbersText.setText(item.getUrl().replace(",", " "));
			holder.secondNumbersText.setText(item.getImageUrl());
		}
		return convertView;
	}
}
