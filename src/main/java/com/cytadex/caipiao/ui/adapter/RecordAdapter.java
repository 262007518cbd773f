/*
 * Binds a list of Wager records to four-column rows, reusing each row's text views through a
 * RecordHolder tag.
 */
package com.cytadex.caipiao.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.model.Wager;

import java.util.List;

/**
 * 记录列表适配器
 *
 */
public class RecordAdapter extends BaseAdapter {

	/**
	 * Held by reference, so the caller's list is what is displayed.
	 */
	private List records;// 数据
	private Context context;

	public RecordAdapter(Context context, List records) {
		this.context = context;
		this.records = records;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecordHolder holder = null;
		// A row is inflated and its four views looked up only when no recycled view is passed in.
		if (convertView == null) {
			holder = new RecordHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listitem_record_detail, null);
			holder.serial = (TextView) convertView
					.findViewById(R.id.textView1_1);
			holder.content = (TextView) convertView
					.findViewById(R.id.textView2_1);
			holder.amount = (TextView) convertView
					.findViewById(R.id.textView3_1);
			holder.time = (TextView) convertView
					.findViewById(R.id.textView4_1);
			
			convertView.setTag(holder);
		} else {
			holder = (RecordHolder) convertView.getTag();
		}
		// Each element must be a Wager; its fields go to the views as they stand: amount into
		// serial, selection into content, detail into amount and remark into time.
		Wager record = (Wager) records.get(position);
		holder.serial.setText(record.getAmount() + "");
		holder.content.setText(record.getSelection());
		holder.amount.setText(record.getDetail());
		holder.time.setText(record.getRemark());
		return convertView;
	}

}
