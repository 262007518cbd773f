/*
 * Shows a list of TeamStats as game rows: a display name, a number, two amounts prefixed with ￥:,
 * a count, a percentage and an optional mark. setItems refills the adapter's own list, and
 * getItems hands back that same list. Neither setItems nor clear redraws by itself; the list
 * changes on screen only when rows are next bound.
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
import com.cytadex.caipiao.model.TeamStats;

import java.util.ArrayList;
import java.util.List;

public class GameListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * setItems copies into this list rather than replacing it, so getItems returns the live list.
	 */
	private List items = new ArrayList();

	public GameListAdapter(Context context) {
		this.context = context;
	}

	public void clear() {
		this.items.clear();
	}

	public void setItems(List items) {
		clear();
		// Every element is cast to TeamStats; any other element type throws ClassCastException.
		for (TeamStats item : (List<TeamStats>) items) {
			this.items.add(item);
		}
	}

	public List getItems() {
		return items;
	}

	@Override
	public int getCount() {
		return this.items.size();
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

		GameViewHolder holder = null;
		if (convertView == null) {
			holder = new GameViewHolder();
			convertView = LayoutInflater.from(this.context).inflate(R.layout.sc_game_item, null);
			holder.percentView = (TextView) convertView.findViewById(R.id.game_percent);
			holder.nameView = (TextView) convertView.findViewById(R.id.game_name);
			holder.numberView = (TextView) convertView.findViewById(R.id.game_number);
			holder.firstAmountView = (TextView) convertView.findViewById(R.id.game_amount1);
			holder.secondAmountView = (TextView) convertView.findViewById(R.id.game_amount2);
			holder.countView = (TextView) convertView.findViewById(R.id.game_count);

			holder.markView = (TextView) convertView.findViewById(R.id.game_mark);

			convertView.setTag(holder);
		} else {
			holder = (GameViewHolder) convertView.getTag();
		}
		// Sizes are set in pixels from the smallTextSize dimension on every bind.
		holder.firstAmountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimensionPixelSize(R.dimen.smallTextSize));
		holder.secondAmountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimensionPixelSize(R.dimen.smallTextSize));
		holder.countView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimensionPixelSize(R.dimen.smallTextSize));
		TeamStats item = (TeamStats) items.get(position);
		// Two fixed coach values map to shorter display names, and any other shows as is. A null
		// getCoach result throws here.
		if (item.getCoach().equals("胜负彩任九")) {
			holder.nameView.setText("任选九");
		} else if (item.getCoach().equals("14场胜负彩")) {
			holder.nameView.setText("胜负彩");
		} else {
			holder.nameView.setText(new StringBuilder().append(item.getCoach()).toString());
		}
		holder.numberView.setText(new StringBuilder().append(item.getKit()).toString());
		holder.firstAmountView.setText(new StringBuilder("￥:").append(item.getRating()).toString());
		holder.secondAmountView.setText(new StringBuilder("￥:").append(item.getCleanSheets()).toString());
		holder.countView.setText("" + item.getCorners());

		// The mark shows only for a nonzero getPossession value; hiding it with GONE also clears
		// it on rows recycled from a marked one.
		if (item.getPossession() != 0.0) {
			holder.markView.setVisibility(View.VISIBLE);
		} else {
			holder.markView.setVisibility(View.GONE);
		}

		// The getDraws value followed by a percent sign.
		holder.percentView.setText(new StringBuilder().append(item.getDraws()).append("%").toString());

		return convertView;
	}
}
