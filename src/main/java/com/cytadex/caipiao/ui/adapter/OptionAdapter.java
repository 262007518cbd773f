/*
 * Lists options, each a map whose "name" entry is shown. The row at selectedIndex gets a tick icon
 * and every other row a default icon.
 */
package com.cytadex.caipiao.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytadex.caipiao.R;

import java.util.List;
import java.util.Map;

/**
 * 显示选项列表，根据存放到adapter中的值判断哪一个是被选中的
 */
public class OptionAdapter extends BaseAdapter {

	/** 该列表适配器的列表项值 */
	private List items;
	/** 上下文 */
	private Context context;

	/**
	 * -1 matches no position, so no row is ticked.
	 */
	private int selectedIndex = -1;

	public OptionAdapter(Context context, List items, int selectedIndex) {
		this.context = context;
		this.items = items;
		this.selectedIndex = selectedIndex;
	}

	/**
	 * Does not redraw; the tick moves only when rows are bound again.
	 */
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		OptionViewHolder holder = null;
		if (convertView == null) {
			holder = new OptionViewHolder();
			convertView = LayoutInflater.from(this.context).inflate(R.layout.sc_option_list_item, null);
			holder.iconView = (ImageView) convertView.findViewById(R.id.option_icon);
			holder.nameView = (TextView) convertView.findViewById(R.id.option_name);
			convertView.setTag(holder);
		} else {
			holder = (OptionViewHolder) convertView.getTag();
		}
		// A non-Map item throws ClassCastException, and so does a value under "name" that is not a
		// CharSequence.
		Map<String, Object> item = (Map<String, Object>) items.get(position);
		holder.nameView.setText((CharSequence) item.get("name"));

		// Set the default first so a recycled row that was ticked loses its tick.
		holder.iconView.setBackgroundResource(R.drawable.btn_support);
		if(position == this.selectedIndex){
			holder.iconView.setBackgroundResource(R.drawable.ico_tick);
		}

		return convertView;
	}
}
