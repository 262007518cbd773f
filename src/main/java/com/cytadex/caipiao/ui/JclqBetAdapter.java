/*
 * Binds each picked basketball match to a row with two option buttons and a 胆 button, reading the
 * shared pick map through the activity. Tapping an option calls toggle, which edits that map and
 * refreshes the totals. Tapping 胆 flips the row in danPositions and resets the pass types.
 */
package com.cytadex.caipiao.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.model.MatchRecord;

import java.util.HashMap;

// Rows of Bet_JCLQ_Activity: a picked match, its two options and the 胆 toggle (three rows or more)
class JclqBetAdapter extends BaseAdapter {
	final Bet_JCLQ_Activity activity;

	JclqBetAdapter(Bet_JCLQ_Activity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.rows.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.bet_jclq_sf_items, null);
		}
		MatchRecord match = activity.matchAt(position);
		// When playType is 7304 the buttons get handicap labels and show the home and away scores;
		// otherwise they show getRoundNo and getPlayType.
		boolean handicap = activity.playType == 7304;
		((TextView) convertView.findViewById(R.id.item_first_line_text)).setText(match.getHomeTeamShort());
		((TextView) convertView.findViewById(R.id.item_first_line_center)).setText(match.getAwayTeamShort());
		Button one = (Button) convertView.findViewById(R.id.jclq_bet_option1);
		Button two = (Button) convertView.findViewById(R.id.jclq_bet_option2);
		Button dan = (Button) convertView.findViewById(R.id.jclq_bet_dan);
		one.setText((handicap ? "让分主胜 " : "主胜 ") + (handicap ? match.getHomeScore() : match.getRoundNo()));
		two.setText((handicap ? "让分主负 " : "主负 ") + (handicap ? match.getAwayScore() : match.getPlayType()));
		// Picks are a digit string such as "12"; each button is highlighted when its digit is
		// present.
		String picked = activity.picksAt(position);
		style(one, picked.contains("1"));
		style(two, picked.contains("2"));
		style(dan, activity.danPositions.contains(position));
		// The 胆 button appears only when there are three or more rows.
		dan.setVisibility(activity.rows.size() >= 3 ? View.VISIBLE : View.GONE);
		// Listeners are set again on every bind, so a recycled view always acts on its current
		// position.
		one.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggle(position, "1");
			}
		});
		two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggle(position, "2");
			}
		});
		dan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// remove reports whether the row was marked; when it was not, it is added, so each
				// tap flips the row.
				if (!activity.danPositions.remove(position)) {
					activity.danPositions.add(position);
				}
				notifyDataSetChanged();
				activity.resetPassTypes();
			}
		});
		return convertView;
	}

	// Adds or removes one option of a row in the picker's map
	void toggle(int position, String option) {
		// A row is an int pair: row[0] keys the outer pick map and row[1] keys the inner map.
		int[] row = (int[]) activity.rows.get(position);
		HashMap children = (HashMap) activity.picks().get(row[0]);
		if (children == null) {
			children = new HashMap();
			activity.picks().put(row[0], children);
		}
		String digits = activity.picksAt(position);
		// Example: "1" with option "2" becomes "12", tapping "1" then leaves "2", and tapping "2"
		// leaves "".
		digits = digits.contains(option) ? digits.replace(option, "") : digits + option;
		// An empty string removes the inner entry, so no row is stored with no picks; the empty
		// inner map itself stays.
		if (digits.length() == 0) {
			children.remove(row[1]);
		} else {
			children.put(row[1], digits);
		}
		notifyDataSetChanged();
		activity.refreshTotals();
	}

	private void style(Button button, boolean selected) {
		button.setBackgroundResource(selected ? R.drawable.jc_btn_select : R.drawable.jc_btn);
		button.setTextColor(selected ? Color.WHITE : Color.BLACK);
	}
}
