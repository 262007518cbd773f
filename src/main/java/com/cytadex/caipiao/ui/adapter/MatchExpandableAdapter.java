/*
 * Feeds an ExpandableListView with matches grouped into lists of MatchRecord, one group per list
 * passed to setData, and keeps the user's picks in three static maps keyed by group position and
 * then child position. getChildView first resets every button and odds row to the unselected look
 * and then reapplies what the maps hold, so picks survive view recycling. The Toggle listeners
 * attached to each odds row edit columnSelections and restyle through setRowStyle; setRowStyle and
 * setColumnStyle both call the activity's updateCount. Because the lists, maps and context are
 * static, all instances share them, and nothing here clears the maps.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.model.MatchRecord;
import com.cytadex.caipiao.ui.Select_jczqActivity;
import com.cytadex.caipiao.view.OddsSelectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The selection maps use boxed Integer keys in HashMap instead of SparseArray, which is what this
 * lint check would flag.
 */
@SuppressLint("UseSparseArrays")
public class MatchExpandableAdapter extends BaseExpandableListAdapter {
	/**
	 * Chooses which of the three option layouts a child row shows: 1 and 4 show the first, 2 the
	 * second and 3 the third; other values leave visibility as it was.
	 */
	private int mode = 1;
	/**
	 * Static and replaced wholesale by setData, so every adapter instance reads the most recently
	 * set data.
	 */
	public static List groups;
	/**
	 * Holds one title per non-empty group; titles line up with groups by index only when no group
	 * is empty, since getGroupCount counts titles while child lookups index groups.
	 */
	private List groupTitles;
	/**
	 * Overwritten by each constructor call, so all instances inflate with the newest context.
	 */
	public static Context context;
	// group position -> (child position -> selected option digits)
	public static HashMap rowSelections;
	/**
	 * Maps group position to (child position to a string of digits 1 to 8), where each digit marks
	 * a selected odds row; for example "15" selects rows 1 and 5.
	 */
	public static HashMap columnSelections;
	// group position -> (child position -> comma-separated 1-based option indexes)
	public static HashMap pickedNumbers;
	/**
	 * The same object as the constructor's context; the cast throws ClassCastException unless that
	 * context is a Select_jczqActivity. Used to call updateCount after any restyle.
	 */
	Select_jczqActivity activity;
	static {
		rowSelections = new HashMap();
		columnSelections = new HashMap();
		pickedNumbers = new HashMap();
	}

	/**
	 * The context must be a Select_jczqActivity; setData runs last, so groups and titles are ready
	 * before the list asks for counts.
	 */
	public MatchExpandableAdapter(Context c, List data) {
		context = c;
		activity = (Select_jczqActivity) c;
		setData(data);
	}

	/**
	 * Each title is the first 10 characters of the group's first match id, a space, and its sport
	 * type. An id shorter than 10 characters throws StringIndexOutOfBoundsException.
	 */
	public void buildGroupTitles() {
		groupTitles = new ArrayList();
		groupTitles.clear();
		for (int i = 0; i < groups.size(); i++) {
			if (((List) groups.get(i)).size() != 0)
				groupTitles.add(((MatchRecord) ((List) groups.get(i)).get(0)).getMatchId().substring(0, 10) + " " + ((MatchRecord) ((List) groups.get(i)).get(0)).getSportType());
		}
	}

	/**
	 * Only stores the mode; rows pick it up the next time getChildView binds them.
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * Records the detail-button text picked for a match in pickedNumbers, creating the group's map
	 * on first use.
	 */
	public void updateSelection(int groupId, int childId, String value) {
		Log.i("x", groupId + "--组Id---子ID--" + childId + "----输出值----" + value);
		// The placeholder is the text bindSelection shows when nothing is picked, so receiving it
		// removes the child's entry. The group's map stays, even when it becomes empty.
		if ("展开比分投注".equals(value)) {
			if (pickedNumbers.containsKey(groupId))
				((HashMap) pickedNumbers.get(groupId)).remove(Integer.valueOf(childId));
		} else {
			HashMap group = new HashMap();
			if (pickedNumbers.containsKey(groupId))
				group = (HashMap) pickedNumbers.get(groupId);
			group.put(childId, value);
			pickedNumbers.put(groupId, group);
		}
	}

	/**
	 * Copies every inner list into a fresh ArrayList, casting each element to MatchRecord, so the
	 * caller's lists are not kept. The selection maps are keyed by position and are not reset, so
	 * old picks apply to whatever now sits at the same group and child positions.
	 */
	public void setData(List list) {
		groups = new ArrayList();
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			List match = new ArrayList();
			for (Iterator childIter = ((List) iter.next()).iterator(); childIter.hasNext();)
				match.add((MatchRecord) childIter.next());
			groups.add(match);
		}
		buildGroupTitles();
	}

	public int getMode() {
		return mode;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return ((List) groups.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getChildId(int group, int child) {
		return child;
	}

	/**
	 * Returns null for positions beyond the current data. Otherwise it reuses or inflates the row,
	 * then binds it in three steps: layout for the mode, styles reset and reapplied from the maps,
	 * then texts and fresh listeners.
	 */
	@Override
	public View getChildView(final int group, final int child, boolean isLastChild, View convertView, ViewGroup parent) {
		if (group > (groups.size() - 1) || child > (((List) groups.get(group)).size() - 1))
			return null;
		MatchRecord match = (MatchRecord) ((List) groups.get(group)).get(child);
		final ChildViewHolder holder;
		if (convertView == null) {
			holder = new ChildViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.select_jczq_spf_items, null);
			holder.typeOneLayout = (LinearLayout) convertView.findViewById(R.id.jc_match_type1_layout);
			holder.typeTwoLayout = (LinearLayout) convertView.findViewById(R.id.jc_match_type2_layout);
			holder.typeThreeLayout = (LinearLayout) convertView.findViewById(R.id.jc_match_type3_layout);
			holder.winButton = (Button) convertView.findViewById(R.id.jc_match_type1_button1);
			holder.drawButton = (Button) convertView.findViewById(R.id.jc_match_type1_button2);
			holder.loseButton = (Button) convertView.findViewById(R.id.jc_match_type1_button3);
			holder.detailButton = (Button) convertView.findViewById(R.id.jc_match_type_submit_button);
			findChildViews(holder, convertView);
			holder.issueNameText = (TextView) convertView.findViewById(R.id.jc_match_layout_issue_text);
			holder.leagueText = (TextView) convertView.findViewById(R.id.jc_match_layout_league_text);
			holder.timeText = (TextView) convertView.findViewById(R.id.jc_match_layout_time_text);
			holder.homeTeamText = (TextView) convertView.findViewById(R.id.jc_match_type1_home_team_text);
			holder.awayTeamText = (TextView) convertView.findViewById(R.id.jc_match_type1_away_team_text);
			holder.vsText = (TextView) convertView.findViewById(R.id.jc_match_type1_vs_text);
			// The odds view is built once per inflated row from the match bound at that moment,
			// and it stays with the holder when the row is recycled for another match.
			holder.oddsView = new OddsSelectView(context, match, match.getHomeTeamShort(), match.getAwayTeamShort(), R.layout.select_score_dialog);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}

		int color = Color.BLACK;
		switch (mode) {
		case 1:
		case 4:
			holder.typeOneLayout.setVisibility(View.VISIBLE);
			holder.typeTwoLayout.setVisibility(View.GONE);
			holder.typeThreeLayout.setVisibility(View.GONE);
			// In mode 1 the middle label shows the match's count: 0 prints "VS", -1 prints "-1" in
			// green, and 2 prints "2" in black.
			if (mode == 1) {
				if (match.getCount() == 0) {
					holder.vsText.setTextColor(color);
					holder.vsText.setText("VS");
				} else if (match.getCount() < 0) {
					holder.vsText.setTextColor(Color.GREEN);
					holder.vsText.setText(match.getCount() + "");
				} else if (match.getCount() > 0) {
					holder.vsText.setTextColor(color);
					holder.vsText.setText(match.getCount() + "");
				}

			}
			if (mode == 4) {
				holder.vsText.setTextColor(color);
				holder.vsText.setText("VS");
			}
			break;
		case 2:
			holder.typeTwoLayout.setVisibility(View.VISIBLE);
			holder.typeOneLayout.setVisibility(View.GONE);
			holder.typeThreeLayout.setVisibility(View.GONE);
			holder.vsText.setTextColor(color);
			holder.vsText.setText("VS");
			break;
		case 3:
			holder.typeThreeLayout.setVisibility(View.VISIBLE);
			holder.typeTwoLayout.setVisibility(View.GONE);
			holder.typeOneLayout.setVisibility(View.GONE);
			holder.vsText.setTextColor(color);
			holder.vsText.setText("VS");
			break;
		}

		// The three buttons are reset to the unselected look before applyRowSelection runs,
		// because a recycled row still carries the previous match's highlights.
		holder.winButton.setBackgroundResource(R.drawable.jc_btn);
		holder.drawButton.setBackgroundResource(R.drawable.jc_btn);
		holder.loseButton.setBackgroundResource(R.drawable.jc_btn);
		holder.winButton.setTextColor(Color.BLACK);
		holder.drawButton.setTextColor(Color.BLACK);
		holder.loseButton.setTextColor(Color.BLACK);
		// The placeholder is written first and then replaced by bindSelection whenever the match
		// has stored picks.
		holder.detailButton.setText("展开比分投注");
		bindSelection(holder, group, child);

		// Row backgrounds are reset for the same reason as the buttons, before columnSelections is
		// reapplied.
		resetRowStyle(holder);
		if (rowSelections.containsKey(group)) {
			applyRowSelection(holder, (HashMap) rowSelections.get(group), child);
		}

		if (columnSelections.containsKey(group)) {
			applyColumnSelection(holder, (HashMap) columnSelections.get(group), child);
		}

		// Mode 1 labels the buttons from the round number, play type and week fields; every other
		// mode uses the home score, away score and score detail.
		if (mode == 1) {
			holder.winButton.setText("胜" + match.getRoundNo());
			holder.drawButton.setText("平" + match.getPlayType());
			holder.loseButton.setText("负" + match.getWeek());
		} else {
			holder.winButton.setText("胜" + match.getHomeScore());
			holder.drawButton.setText("平" + match.getAwayScore());
			holder.loseButton.setText("负" + match.getScoreDetail());
		}

		bindOdds(holder, match);

		holder.issueNameText.setText(match.getIssueName());
		holder.homeTeamText.setText(match.getHomeTeamShort());
		holder.awayTeamText.setText(match.getAwayTeamShort());
		holder.leagueText.setText(match.getLeagueShort());
		// Takes characters from length-8 up to index 16; for a 16-character id this is the last 8
		// characters. An id shorter than 8 characters throws.
		holder.timeText.setText(match.getMatchId().substring(match.getMatchId().length() - 8, 16));

		// New listeners are attached on every bind so they carry this bind's group, child and
		// holder rather than those of the row the view was recycled from.
		holder.homeTeamText.setOnClickListener(new EmptyClickListener(this));

		holder.winButton.setOnClickListener(new Button1ClickListener(this, group, child, holder));
		holder.drawButton.setOnClickListener(new Button2ClickListener(this, group, child, holder));
		holder.loseButton.setOnClickListener(new Button3ClickListener(this, group, child, holder));

		holder.detailButton.setOnClickListener(new BetDetailClickListener(this, group, child, holder, match));

		// Each of the eight odds rows gets its own toggle listener, which adds or removes that
		// row's digit in columnSelections.
		holder.row1Layout.setOnClickListener(new Toggle1ClickListener(this, group, child, holder));
		holder.row2Layout.setOnClickListener(new Toggle2ClickListener(this, group, child, holder));
		holder.row3Layout.setOnClickListener(new Toggle3ClickListener(this, group, child, holder));
		holder.row4Layout.setOnClickListener(new Toggle4ClickListener(this, group, child, holder));
		holder.row5Layout.setOnClickListener(new Toggle5ClickListener(this, group, child, holder));
		holder.row6Layout.setOnClickListener(new Toggle6ClickListener(this, group, child, holder));
		holder.row7Layout.setOnClickListener(new Toggle7ClickListener(this, group, child, holder));
		holder.row8Layout.setOnClickListener(new Toggle8ClickListener(this, group, child, holder));

		return convertView;
	}

	@Override
	public int getChildrenCount(int group) {
		return ((List) groups.get(group)).size();
	}

	@Override
	public Object getGroup(int group) {
		return groupTitles.get(group);
	}

	/**
	 * Counts titles rather than groups, so empty groups are not listed.
	 */
	@Override
	public int getGroupCount() {
		return groupTitles.size();
	}

	@Override
	public long getGroupId(int group) {
		return group;
	}

	/**
	 * Returns null past the end of groups. The background shows whether the group is expanded, and
	 * the count line reads, for example, "5场比赛可投" for five matches.
	 */
	@Override
	public View getGroupView(int group, boolean isExpanded, View convertView, ViewGroup parent) {
		if (group > (groups.size() - 1))
			return null;
		GroupHolder holder;
		if (convertView == null) {
			holder = new GroupHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.select_jczq_spf_groups, null);
			holder.groupTitleView = (TextView) convertView.findViewById(R.id.jc_group_title_text);
			holder.countView = (TextView) convertView.findViewById(R.id.jc_group_count_text);
			convertView.setTag(holder);
		} else
			holder = (GroupHolder) convertView.getTag();

		if (isExpanded)
			convertView.setBackgroundResource(R.drawable.group_back_up);
		else
			convertView.setBackgroundResource(R.drawable.group_back_bottom);
		holder.groupTitleView.setText((CharSequence) groupTitles.get(group));
		holder.countView.setText(((List) groups.get(group)).size() + "场比赛可投");
		return convertView;
	}

	/**
	 * Ids are plain positions, so they stay stable only while setData is not called with different
	 * data.
	 */
	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Looks up the eight odds rows, each with a left and a right text, once per inflated view.
	 */
	private void findChildViews(ChildViewHolder holder, View convertView) {
		holder.row1Layout = (LinearLayout) convertView.findViewById(R.id.jc_match_row1_layout);
		holder.row2Layout = (LinearLayout) convertView.findViewById(R.id.jc_match_row2_layout);
		holder.row3Layout = (LinearLayout) convertView.findViewById(R.id.jc_match_row3_layout);
		holder.row4Layout = (LinearLayout) convertView.findViewById(R.id.jc_match_row4_layout);
		holder.row5Layout = (LinearLayout) convertView.findViewById(R.id.jc_match_row5_layout);
		holder.row6Layout = (LinearLayout) convertView.findViewById(R.id.jc_match_row6_layout);
		holder.row7Layout = (LinearLayout) convertView.findViewById(R.id.jc_match_row7_layout);
		holder.row8Layout = (LinearLayout) convertView.findViewById(R.id.jc_match_row8_layout);
		holder.row1LeftText = (TextView) convertView.findViewById(R.id.jc_match_row1_left_text);
		holder.row2LeftText = (TextView) convertView.findViewById(R.id.jc_match_row2_left_text);
		holder.row3LeftText = (TextView) convertView.findViewById(R.id.jc_match_row3_left_text);
		holder.row4LeftText = (TextView) convertView.findViewById(R.id.jc_match_row4_left_text);
		holder.row5LeftText = (TextView) convertView.findViewById(R.id.jc_match_row5_left_text);
		holder.row6LeftText = (TextView) convertView.findViewById(R.id.jc_match_row6_left_text);
		holder.row7LeftText = (TextView) convertView.findViewById(R.id.jc_match_row7_left_text);
		holder.row8LeftText = (TextView) convertView.findViewById(R.id.jc_match_row8_left_text);
		holder.row1RightText = (TextView) convertView.findViewById(R.id.jc_match_row1_right_text);
		holder.row2RightText = (TextView) convertView.findViewById(R.id.jc_match_row2_right_text);
		holder.row3RightText = (TextView) convertView.findViewById(R.id.jc_match_row3_right_text);
		holder.row4RightText = (TextView) convertView.findViewById(R.id.jc_match_row4_right_text);
		holder.row5RightText = (TextView) convertView.findViewById(R.id.jc_match_row5_right_text);
		holder.row6RightText = (TextView) convertView.findViewById(R.id.jc_match_row6_right_text);
		holder.row7RightText = (TextView) convertView.findViewById(R.id.jc_match_row7_right_text);
		holder.row8RightText = (TextView) convertView.findViewById(R.id.jc_match_row8_right_text);
	}

	/**
	 * Right-hand texts of rows 1 to 8 get, in order: win, draw and lose odds; handicap win, draw
	 * and lose; best odds; and result code.
	 */
	private void bindOdds(ChildViewHolder holder, MatchRecord match) {
		holder.row1RightText.setText(match.getOddsWin());
		holder.row2RightText.setText(match.getOddsDraw());
		holder.row3RightText.setText(match.getOddsLose());
		holder.row4RightText.setText(match.getHandicapWin());
		holder.row5RightText.setText(match.getHandicapDraw());
		holder.row6RightText.setText(match.getHandicapLose());
		holder.row7RightText.setText(match.getBestOdds());
		holder.row8RightText.setText(match.getResultCode());
	}

	/**
	 * Turns the stored 1-based indexes into labels from the row's odds view. For example, "2,5"
	 * yields ",labels[1],labels[4]" and the leading comma is then dropped. A token that is not a
	 * number throws NumberFormatException, and one outside the labels array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private void bindSelection(ChildViewHolder holder, int group, int child) {
		String value = "";
		if (pickedNumbers.containsKey(group) && ((HashMap) pickedNumbers.get(group)).containsKey(child)) {
			String selectionString = (String) ((HashMap) pickedNumbers.get(group)).get(child);
			String[] splitedString = selectionString.split(",");
			for (int i = 0; i < splitedString.length; i++) {
				int index = Integer.parseInt(splitedString[i]) - 1;
				value += "," + holder.oddsView.labels[index];
			}
		}

		String showValue = "";
		// Any stored pick adds a comma and a label, so a length over 1 means at least one pick
		// exists.
		if (value.length() > 1)
			showValue = value.substring(1);
		else
			showValue = "展开比分投注";

		holder.detailButton.setText(showValue);
	}

	/**
	 * Columns 1, 2 and 3 are the win, draw and lose buttons. Any other value changes nothing, but
	 * updateCount still runs.
	 */
	final void setColumnStyle(ChildViewHolder holder, int column, int image, int textColor) {
		switch (column) {
		case 1:
			holder.winButton.setBackgroundResource(image);
			holder.winButton.setTextColor(textColor);
			break;
		case 2:
			holder.drawButton.setBackgroundResource(image);
			holder.drawButton.setTextColor(textColor);
			break;
		case 3:
			holder.loseButton.setBackgroundResource(image);
			holder.loseButton.setTextColor(textColor);
			break;
		}

		this.activity.updateCount();
	}

	/**
	 * Highlights each button whose digit appears in the child's string. Order does not matter, so
	 * "31" and "13" both highlight win and lose.
	 */
	private void applyRowSelection(ChildViewHolder holder, HashMap rows, int child) {
		if ((rows != null) && (rows.containsKey(child))) {
			if (((String) rows.get(child)).contains("1")) {
				holder.winButton.setBackgroundResource(R.drawable.jc_btn_select);
				holder.winButton.setTextColor(Color.WHITE);
			}

			if (((String) rows.get(child)).contains("2")) {
				holder.drawButton.setBackgroundResource(R.drawable.jc_btn_select);
				holder.drawButton.setTextColor(Color.WHITE);
			}
			if (((String) rows.get(child)).contains("3")) {
				holder.loseButton.setBackgroundResource(R.drawable.jc_btn_select);
				holder.loseButton.setTextColor(Color.WHITE);
			}
		}
	}

	/**
	 * Rows 1 to 8 only; as with setColumnStyle, the activity's updateCount runs even when the row
	 * number matches no case.
	 */
	final void setRowStyle(ChildViewHolder holder, int row, int image, int textColor) {
		switch (row) {
		case 1:
			holder.row1Layout.setBackgroundResource(image);
			holder.row1LeftText.setTextColor(textColor);
			holder.row1RightText.setTextColor(textColor);
			break;
		case 2:
			holder.row2Layout.setBackgroundResource(image);
			holder.row2LeftText.setTextColor(textColor);
			holder.row2RightText.setTextColor(textColor);
			break;
		case 3:
			holder.row3Layout.setBackgroundResource(image);
			holder.row3LeftText.setTextColor(textColor);
			holder.row3RightText.setTextColor(textColor);
			break;
		case 4:
			holder.row4Layout.setBackgroundResource(image);
			holder.row4LeftText.setTextColor(textColor);
			holder.row4RightText.setTextColor(textColor);
			break;
		case 5:
			holder.row5Layout.setBackgroundResource(image);
			holder.row5LeftText.setTextColor(textColor);
			holder.row5RightText.setTextColor(textColor);
			break;
		case 6:
			holder.row6Layout.setBackgroundResource(image);
			holder.row6LeftText.setTextColor(textColor);
			holder.row6RightText.setTextColor(textColor);
			break;
		case 7:
			holder.row7Layout.setBackgroundResource(image);
			holder.row7LeftText.setTextColor(textColor);
			holder.row7RightText.setTextColor(textColor);
			break;
		case 8:
			holder.row8Layout.setBackgroundResource(image);
			holder.row8LeftText.setTextColor(textColor);
			holder.row8RightText.setTextColor(textColor);
			break;
		}

		this.activity.updateCount();
	}

	/**
	 * Puts all eight rows back to the unselected background with black text.
	 */
	private void resetRowStyle(ChildViewHolder holder) {
		holder.row1Layout.setBackgroundResource(R.drawable.jc_btn);
		holder.row2Layout.setBackgroundResource(R.drawable.jc_btn);
		holder.row3Layout.setBackgroundResource(R.drawable.jc_btn);
		holder.row4Layout.setBackgroundResource(R.drawable.jc_btn);
		holder.row5Layout.setBackgroundResource(R.drawable.jc_btn);
		holder.row6Layout.setBackgroundResource(R.drawable.jc_btn);
		holder.row7Layout.setBackgroundResource(R.drawable.jc_btn);
		holder.row8Layout.setBackgroundResource(R.drawable.jc_btn);
		holder.row1LeftText.setTextColor(Color.BLACK);
		holder.row1RightText.setTextColor(Color.BLACK);
		holder.row2LeftText.setTextColor(Color.BLACK);
		holder.row2RightText.setTextColor(Color.BLACK);
		holder.row3LeftText.setTextColor(Color.BLACK);
		holder.row3RightText.setTextColor(Color.BLACK);
		holder.row4LeftText.setTextColor(Color.BLACK);
		holder.row4RightText.setTextColor(Color.BLACK);
		holder.row5LeftText.setTextColor(Color.BLACK);
		holder.row5RightText.setTextColor(Color.BLACK);
		holder.row6LeftText.setTextColor(Color.BLACK);
		holder.row6RightText.setTextColor(Color.BLACK);
		holder.row7LeftText.setTextColor(Color.BLACK);
		holder.row7RightText.setTextColor(Color.BLACK);
		holder.row8LeftText.setTextColor(Color.BLACK);
		holder.row8RightText.setTextColor(Color.BLACK);
	}

	/**
	 * A child string such as "158" highlights odds rows 1, 5 and 8; a group with no entry for the
	 * child leaves every row as reset.
	 */
	private void applyColumnSelection(ChildViewHolder holder, HashMap columns, int child) {
		if (columns != null) {
			if ((columns.containsKey(child)) && (((String) columns.get(child)).contains("1"))) {
				holder.row1Layout.setBackgroundResource(R.drawable.jc_btn_select);
				holder.row1LeftText.setTextColor(Color.WHITE);
				holder.row1RightText.setTextColor(Color.WHITE);
			}
			if ((columns.containsKey(child)) && (((String) columns.get(child)).contains("2"))) {
				holder.row2Layout.setBackgroundResource(R.drawable.jc_btn_select);
				holder.row2LeftText.setTextColor(Color.WHITE);
				holder.row2RightText.setTextColor(Color.WHITE);
			}

			if ((columns.containsKey(child)) && (((String) columns.get(child)).contains("3"))) {
				holder.row3Layout.setBackgroundResource(R.drawable.jc_btn_select);
				holder.row3LeftText.setTextColor(Color.WHITE);
				holder.row3RightText.setTextColor(Color.WHITE);
			}

			if ((columns.containsKey(child)) && (((String) columns.get(child)).contains("4"))) {
				holder.row4Layout.setBackgroundResource(R.drawable.jc_btn_select);
				holder.row4LeftText.setTextColor(Color.WHITE);
				holder.row4RightText.setTextColor(Color.WHITE);
			}

			if ((columns.containsKey(child)) && (((String) columns.get(child)).contains("5"))) {
				holder.row5Layout.setBackgroundResource(R.drawable.jc_btn_select);
				holder.row5LeftText.setTextColor(Color.WHITE);
				holder.row5RightText.setTextColor(Color.WHITE);
			}

			if ((columns.containsKey(child)) && (((String) columns.get(child)).contains("6"))) {
				holder.row6Layout.setBackgroundResource(R.drawable.jc_btn_select);
				holder.row6LeftText.setTextColor(Color.WHITE);
				holder.row6RightText.setTextColor(Color.WHITE);
			}

			if ((columns.containsKey(child)) && (((String) columns.get(child)).contains("7"))) {
				holder.row7Layout.setBackgroundResource(R.drawable.jc_btn_select);
				holder.row7LeftText.setTextColor(Color.WHITE);
				holder.row7RightText.setTextColor(Color.WHITE);
			}

			if ((columns.containsKey(child)) && (((String) columns.get(child)).contains("8"))) {
				holder.row8Layout.setBackgroundResource(R.drawable.jc_btn_select);
				holder.row8LeftText.setTextColor(Color.WHITE);
				holder.row8RightText.setTextColor(Color.WHITE);
			}
		}
	}
}
