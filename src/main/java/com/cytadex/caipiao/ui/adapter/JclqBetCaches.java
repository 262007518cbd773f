/*
 * Expandable list adapter for JCLQ betting: each group is a List of MatchRecord under a day
 * header, and each child is one match with two pairs of option buttons. Picks are digit strings
 * kept in two static maps, one per mode, keyed by group position and then by child position. The
 * mode decides which button pair is visible and which map the row styles read. The row-1 button is
 * handled here, and every click on it ends with selectionListener, which calls updateCount on the
 * owning Select_jclqActivity. Because groups and both maps are static, every instance of this
 * adapter shares them.
 */
package com.cytadex.caipiao.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.model.MatchRecord;
import com.cytadex.caipiao.ui.Select_jclqActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// JCLQ day groups of matches with two options each; picks: group -> (child -> "1"/"2"/"12")
public class JclqBetCaches extends BaseExpandableListAdapter {
	// mode 1 (7301)
	public static final HashMap firstSelections = new HashMap();
	// mode 2 (7304)
	public static final HashMap secondSelections = new HashMap();

	/**
	 * The constructor's implementation casts the context to Select_jclqActivity, so any other kind
	 * of context throws ClassCastException as soon as this listener runs.
	 */
	interface SelectionListener {
		void onSelectionChanged();
	}

	SelectionListener selectionListener;
	private Context context;
	/**
	 * Only the values 1 and 2 show a button row; any other value hides both rows and styles every
	 * button as unpicked.
	 */
	private int mode = 1;
	// the day groups shown, as filtered by the picker; the picks' positions refer to them
	public static List groups = new ArrayList();

	public JclqBetCaches(final Context context, List data) {
		this.context = context;
		selectionListener = new SelectionListener() {
			@Override
			public void onSelectionChanged() {
				((Select_jclqActivity) context).updateCount();
			}
		};
		// setData replaces the static groups, so building a new adapter also changes what every
		// earlier instance shows.
		setData(data);
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getMode() {
		return mode;
	}

	public void setData(List data) {
		// The outer list is copied, so later changes to the caller's list do not show here, but
		// the inner match lists are still shared. Picks are not cleared and stay keyed by
		// position, so after this call they point at whichever new groups sit at those positions.
		groups = new ArrayList(data);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int group) {
		return ((List) groups.get(group)).size();
	}

	@Override
	public Object getGroup(int group) {
		return groups.get(group);
	}

	@Override
	public Object getChild(int group, int child) {
		return ((List) groups.get(group)).get(child);
	}

	@Override
	public long getGroupId(int group) {
		return group;
	}

	@Override
	public long getChildId(int group, int child) {
		return child;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int group, int child) {
		return true;
	}

	@Override
	public View getGroupView(int group, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupHolder holder;
		// Only a fresh view is inflated; a recycled view carries its GroupHolder in its tag.
		if (convertView == null) {
			holder = new GroupHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.select_jczq_spf_groups, null);
			holder.groupTitleView = (TextView) convertView.findViewById(R.id.jc_group_title_text);
			holder.countView = (TextView) convertView.findViewById(R.id.jc_group_count_text);
			convertView.setTag(holder);
		} else {
			holder = (GroupHolder) convertView.getTag();
		}
		convertView.setBackgroundResource(isExpanded ? R.drawable.group_back_up : R.drawable.group_back_bottom);
		// The header is read from the group's first match, so an empty group throws
		// IndexOutOfBoundsException, and the match id needs at least 10 characters.
		MatchRecord first = (MatchRecord) ((List) groups.get(group)).get(0);
		holder.groupTitleView.setText(first.getMatchId().substring(0, 10) + " " + first.getSportType());
		holder.countView.setText(((List) groups.get(group)).size() + "场比赛可投");
		return convertView;
	}

	@Override
	public View getChildView(final int group, final int child, boolean isLastChild, View convertView, ViewGroup parent) {
		final BallViewHolder holder;
		if (convertView == null) {
			holder = new BallViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.select_jclq_items, null);
			holder.titleText = (TextView) convertView.findViewById(R.id.jclq_item_title);
			holder.dateText = (TextView) convertView.findViewById(R.id.jclq_item_date);
			holder.timeText = (TextView) convertView.findViewById(R.id.jclq_item_time);
			holder.issueText = (TextView) convertView.findViewById(R.id.jclq_item_issue);
			holder.countText = (TextView) convertView.findViewById(R.id.jclq_item_count);
			holder.moneyText = (TextView) convertView.findViewById(R.id.jclq_item_money);
			holder.topRow = (LinearLayout) convertView.findViewById(R.id.jclq_item_top_row);
			holder.bottomRow = (LinearLayout) convertView.findViewById(R.id.jclq_item_bottom_row);
			holder.actionButton = (Button) convertView.findViewById(R.id.jclq_item_action);
			holder.optionTwoButton = (Button) convertView.findViewById(R.id.jclq_item_option_two);
			holder.optionOneButton = (Button) convertView.findViewById(R.id.jclq_item_option_one);
			holder.optionTwoAltButton = (Button) convertView.findViewById(R.id.jclq_item_option_two_alt);
			convertView.setTag(holder);
		} else {
			holder = (BallViewHolder) convertView.getTag();
		}
		MatchRecord match = (MatchRecord) getChild(group, child);
		holder.titleText.setText(match.getHomeTeamShort() + " VS " + match.getAwayTeamShort());
		holder.dateText.setText(match.getLeagueShort());
		// Characters 11 to 15 of the match id become the time text, so an id shorter than 16
		// characters throws.
		holder.timeText.setText(match.getMatchId().substring(11, 16));
		holder.issueText.setText(match.getIssueName());
		holder.countText.setText(mode == 2 ? match.getCount() + "" : "");
		holder.moneyText.setText("");
		holder.topRow.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
		holder.bottomRow.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
		holder.actionButton.setText("主胜 " + match.getRoundNo());
		holder.optionTwoButton.setText("主负 " + match.getPlayType());
		holder.optionOneButton.setText("让分主胜 " + match.getHomeScore());
		holder.optionTwoAltButton.setText("让分主负 " + match.getAwayScore());
		// A missing group map or a missing child entry reads as no pick. Every button is restyled
		// on each bind, so a recycled view never keeps the look of its previous match.
		HashMap picks = (HashMap) (mode == 1 ? firstSelections : secondSelections).get(group);
		String picked = picks != null && picks.get(child) != null ? (String) picks.get(child) : "";
		style(holder.actionButton, mode == 1 && picked.contains("1"));
		style(holder.optionTwoButton, mode == 1 && picked.contains("2"));
		style(holder.optionOneButton, mode == 2 && picked.contains("1"));
		style(holder.optionTwoAltButton, mode == 2 && picked.contains("2"));
		holder.actionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This button is visible only in mode 1, and its edits always go to
				// firstSelections, creating the group's map on first use. For example, "" becomes
				// "1", "2" becomes "21", "21" becomes "2", and "1" becomes empty, which removes
				// the child's entry.
				HashMap children = (HashMap) firstSelections.get(group);
				if (children == null) {
					children = new HashMap();
					firstSelections.put(group, children);
				}
				String digits = children.get(child) == null ? "" : (String) children.get(child);
				digits = digits.contains("1") ? digits.replace("1", "") : digits + "1";
				if (digits.length() == 0) {
					children.remove(child);
				} else {
					children.put(child, digits);
				}
				// Only this button is restyled, and the count is refreshed after both selecting
				// and deselecting.
				style(holder.actionButton, digits.contains("1"));
				selectionListener.onSelectionChanged();
			}
		});
		holder.optionTwoButton.setOnClickListener(new OptionTwoClickListener(this, group, child, holder));
		holder.optionOneButton.setOnClickListener(new OptionOneClickListener(this, group, child, holder));
		holder.optionTwoAltButton.setOnClickListener(new OptionTwoAltClickListener(this, group, child, holder));
		return convertView;
	}

	private void style(Button button, boolean selected) {
		button.setBackgroundResource(selected ? R.drawable.jc_btn_select : R.drawable.jc_btn);
		button.setTextColor(selected ? Color.WHITE : Color.BLACK);
	}
}
