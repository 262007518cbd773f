/*
 * Shows matches grouped under expandable headers. The constructor copies the given list of lists
 * into children and derives one header title for each non-empty group from its first Article's
 * status. Because an empty group adds no title, getGroupCount counts only non-empty groups. Child
 * rows fill eight text views from Article fields, and mode picks which fields go into the result,
 * status and detail views. Views are reused through MatchHolder and GroupHolder tags.
 */
package com.cytadex.caipiao.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.model.Article;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/*
 * 赛事分组列表适配器
 */

@SuppressLint("UseSparseArrays")
public class ExpandableMatchAdapter extends BaseExpandableListAdapter {
	private List groupTitles;// group要显示的数据
	private List children;// children要显示的数据
	/**
	 * Static, so every instance shares the context of the adapter constructed most recently.
	 */
	public static Context context;
	/**
	 * 显示模式，决定结果列取哪些字段（72 或 73）
	 */
	private int mode = 1;

	public ExpandableMatchAdapter(Context context, List articles, int mode) {
		this.context = context;
		// mode can be assigned after building because building reads only the articles.
		buildChildren(articles);
		this.mode = mode;
	}

	private void buildGroupTitles() {
		this.groupTitles = new ArrayList();
		this.groupTitles.clear();
		for (int i = 0; i < this.children.size(); i++) {
			List list = (List) children.get(i);
			if (list.size() != 0) {
				System.out
						.println(((Article) ((List) children.get(i)).get(0))
								.getStatus());
				groupTitles.add(((Article) ((List) children.get(i)).get(0))
						.getStatus());
			}
		}
	}

	/**
	 * Each inner element must be an Article, or the cast throws ClassCastException; because the
	 * lists are rebuilt here, later additions or removals in the caller's lists do not reach this
	 * adapter.
	 */
	private void buildChildren(List articles) {
		this.children = new ArrayList();
		Iterator it = articles.iterator();
		while (it.hasNext()) {
			List group = (List) it.next();
			List row = new ArrayList();
			Iterator groupIt = group.iterator();
			while (groupIt.hasNext()) {
				Article rec = (Article) groupIt.next();
				row.add(rec);
			}
			children.add(row);
		}
		buildGroupTitles();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return ((List) children.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// Out-of-range positions return null instead of a row view.
		if (groupPosition <= children.size() - 1
				&& childPosition <= ((List) children.get(groupPosition)).size() - 1) {
			MatchHolder holder = null;
			if (convertView == null) {
				holder = new MatchHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.expandable_match_item, null);
				holder.matchName = (TextView) convertView.findViewById(R.id.mt);
				holder.league = (TextView) convertView
						.findViewById(R.id.league_name);
				holder.startTime = (TextView) convertView
						.findViewById(R.id.allever);
				holder.detail = (TextView) convertView
						.findViewById(R.id.team_detail);
				holder.homeOdds = (TextView) convertView
						.findViewById(R.id.home_odds);
				holder.awayOdds = (TextView) convertView
						.findViewById(R.id.away_odds);
				holder.result = (TextView) convertView.findViewById(R.id.point);
				holder.status = (TextView) convertView.findViewById(R.id.zp);
				convertView.setTag(holder);
			} else {
				holder = (MatchHolder) convertView.getTag();
			}
			Article article = ((Article) ((List) children.get(groupPosition))
					.get(childPosition));
			holder.matchName.setText(article.getContent());
			holder.league.setText(article.getAuthor());
			holder.homeOdds.setText(article.getSummary());
			holder.awayOdds.setText(article.getDescription());
			// The note must be at least 16 characters long, or substring throws; the view shows
			// the six characters at indexes 10 through 15.
			holder.startTime.setText(article.getNote().substring(10, 16));

			Log.i("", article.getNote() + "===" + article.getNote().length());
			int statusColor = Color.BLACK;
			if ("".equals(article.getUrl())
					|| "".equals(article.getCategory())) {
				statusColor = Color.RED;
			}
			if ("".equals(article.getUrl())) {
				statusColor = context.getResources().getColor(R.color.prize_red);
			}
			// Each test overrides the color set before it, so the final color is green when url or
			// category is empty and black otherwise, and the prize_red value is always replaced.
			if ("".equals(article.getUrl())
					|| "".equals(article.getCategory())) {
				statusColor = Color.GREEN;
			}
			holder.status.setTextColor(statusColor);
			holder.detail.setTextColor(statusColor);
			Log.i("", mode + "");
			// Mode 72 shows total, url and publishDate; mode 73 shows index, category and tag; any
			// other mode leaves the recycled view's previous text in those three views.
			switch (mode) {
			case 72:
				holder.result.setText("" + article.getTotal());
				holder.status.setText(article.getUrl());
				holder.detail.setText(article.getPublishDate());
				break;
			case 73:
				holder.result.setText(article.getIndex() + "");
				holder.status.setText(article.getCategory());
				holder.detail.setText(article.getTag());
				break;
			default:
			}
		} else {
			convertView = null;
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return ((List) children.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupTitles.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groupTitles.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View view = null;
		GroupHolder holder = null;
		// For a position past the last group no view is built and null is returned.
		if (groupPosition <= children.size() - 1) {
			if (convertView == null) {
				holder = new GroupHolder();
				view = LayoutInflater.from(context).inflate(
						R.layout.items_match_group, null);
				holder.groupTitleView = (TextView) view
						.findViewById(R.id.group_title);
				holder.countView = (TextView) view
						.findViewById(R.id.group_count);
				view.setTag(holder);
			} else {
				holder = (GroupHolder) convertView.getTag();
				view = convertView;
			}
			// The background marks expansion: yellow when open, gray when collapsed.
			if (isExpanded) {
				view.setBackgroundResource(R.drawable.yellow_category_bg);
			} else {
				view.setBackgroundResource(R.drawable.gray_category_bg);
			}
			holder.groupTitleView
					.setText((CharSequence) groupTitles.get(groupPosition));
			// The count is the number of children in that group.
			holder.countView
					.setText(((List) children.get(groupPosition)).size() + "");
		}
		return view;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
