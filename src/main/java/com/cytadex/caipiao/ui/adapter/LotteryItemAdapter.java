/*
 * Binds a list of Notice items to three-column rows, putting each notice's subtitle, title and url
 * into the first, second and third text views, and recycles rows through a LotteryItemHolder tag.
 */
package com.cytadex.caipiao.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.model.Notice;

import java.util.List;

/**
 * 三列文字的 list 适配器
 *
 */
public class LotteryItemAdapter extends BaseAdapter {

	/**
	 * Kept by reference, so the caller's later changes appear once the data set is reported as
	 * changed.
	 */
	private List items;// 数据
	private Context context;

	public LotteryItemAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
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
		LotteryItemHolder holder = null;
		if (convertView == null) {
			holder = new LotteryItemHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.bet_home_item, null);
			holder.firstText = (TextView) convertView
					.findViewById(R.id.item_subtitle);
			holder.secondText = (TextView) convertView
					.findViewById(R.id.item_title);
			holder.thirdText = (TextView) convertView
					.findViewById(R.id.cost_amount);
			convertView.setTag(holder);
		} else {
			holder = (LotteryItemHolder) convertView.getTag();
		}
		// The third column's size is set in pixels from the txt_22 dimension on each bind, so
		// reused views always get it.
		holder.thirdText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context
				.getResources().getDimensionPixelSize(R.dimen.txt_22));
		Log.i("ss", position + "");

		// Each element must be a Notice, or the cast throws.
		Notice notice = (Notice) items.get(position);
		System.out.println("shijian"+notice.getUrl());
		if (notice != null) {
			holder.firstText.setText(notice.getSubtitle());
			holder.secondText.setText(notice.getTitle());
			holder.thirdText.setText(notice.getUrl());
		}
		return convertView;
	}

}
