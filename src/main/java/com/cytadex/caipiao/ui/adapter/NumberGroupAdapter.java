/*
 * Lists titled sections, each with an inner list of TeamStats records. rows holds one
 * dash-separated heading string per section, and groups holds the matching record list at the same
 * index; setData copies both into the adapter's own lists. Every bind gives the section's inner
 * list a new BetRecordAdapter and the shared click listener.
 */
package com.cytadex.caipiao.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.model.TeamStats;
import com.cytadex.caipiao.view.MyListView2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NumberGroupAdapter extends BaseAdapter {
	private List groups;
	private List rows;
	Context context;
	private AdapterView.OnItemClickListener clickListener;
	int layoutMode = 1;

	public NumberGroupAdapter(Context context, List rows, List groups,
			AdapterView.OnItemClickListener clickListener) {
		this.context = context;
		this.clickListener = clickListener;
		setData(rows, groups);
	}

	public NumberGroupAdapter(Context context, List rows, List groups,
			AdapterView.OnItemClickListener clickListener, int layoutMode) {
		this.context = context;
		this.clickListener = clickListener;
		this.layoutMode = layoutMode;
		setData(rows, groups);
	}

	public void setData(List rows, List groups) {
		// The internal lists are created once, then cleared and refilled, so a later setData fully
		// replaces the earlier data.
		if (this.rows == null) {
			this.rows = new ArrayList();
		}
		if (this.groups == null) {
			this.groups = new ArrayList();
		}
		this.rows.clear();
		this.groups.clear();

		Iterator it = rows.iterator();
		while (it.hasNext()) {
			// Rows must be Strings and group elements TeamStats, or the casts throw
			// ClassCastException.
			this.rows.add((String) it.next());
		}
		it = groups.iterator();
		while (it.hasNext()) {
			List group = (List) it.next();
			List row = new ArrayList();
			Iterator groupIt = group.iterator();
			while (groupIt.hasNext()) {
				TeamStats rec = (TeamStats) groupIt.next();
				row.add(rec);
			}
			this.groups.add(row);
		}
	}

	public int getCount() {
		return rows.size();
	}

	public Object getItem(int position) {
		return rows.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		BetListHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.bet_hunting_item, null);
			holder = new BetListHolder();
			holder.titleView = (TextView) convertView
					.findViewById(R.id.small_tile);
			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.big_title);
			holder.listView = (MyListView2) convertView
					.findViewById(R.id.listView1);
			convertView.setTag(holder);
		} else {
			holder = (BetListHolder) convertView.getTag();
		}

		// groups must be at least as long as rows, since getCount uses rows but this line indexes
		// groups.
		holder.listView.setAdapter(new BetRecordAdapter(this, (List) groups
				.get(position), position));
		holder.listView.setOnItemClickListener(clickListener);
		// A row needs at least three dash-separated parts: for a-b-c the title shows b and the
		// subtitle shows c, and fewer parts throw ArrayIndexOutOfBoundsException.
		String row = (String) rows.get(position);
		// 行文本以 "-" 分隔，第 2、3 段分别显示
		holder.titleView.setText(row.split("-")[1] + "");
		holder.subtitleView.setText(row.split("-")[2]);
		return convertView;
	}

}
