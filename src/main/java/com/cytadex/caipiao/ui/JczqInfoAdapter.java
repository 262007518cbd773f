/*
 * Shows each match of a JC co-buy from activity.bets as one row, reusing row views through a
 * LotteryViewHolder kept in the view's tag. Each row gets its status, teams, league and time, plus
 * one text that joins every picked option with its odds. The match's sequence decides which of
 * four row panels activity.showPanel is asked to show and which text view inside it gets that
 * text. The list itself is filled by JczqInfoLoadTask before the handler asks for views.
 */
package com.cytadex.caipiao.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.model.MatchInfo;

// The matches of a JC co-buy: teams, league, kick-off and the options picked with their odds
class JczqInfoAdapter extends BaseAdapter {
	final MyLotteryInfoActivity_JCZQ activity;
	private Context context;

	JczqInfoAdapter(MyLotteryInfoActivity_JCZQ activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public int getCount() {
		return activity.bets.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.bets.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Rows have no stable ids, so the position itself serves as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MatchInfo match = activity.bets.get(position);
		LotteryViewHolder holder;
		// Views are looked up only when a row view is inflated. Recycled views bring their holder
		// back through getTag, so findViewById runs once per row view.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.lottery_item, null);
			holder = new LotteryViewHolder();
			holder.statusView = (TextView) convertView.findViewById(R.id.status_view);
			holder.hostView = (TextView) convertView.findViewById(R.id.left_host);
			holder.guestView = (TextView) convertView.findViewById(R.id.right_visitor);
			holder.timeView = (TextView) convertView.findViewById(R.id.match_time);
			holder.leagueView = (TextView) convertView.findViewById(R.id.league_name_view);
			holder.dateView = (TextView) convertView.findViewById(R.id.expect);
			holder.firstOddView = (TextView) convertView.findViewById(R.id.first_odds_view);
			holder.groupOneView = (TextView) convertView.findViewById(R.id.select_one);
			holder.groupTwoView = (TextView) convertView.findViewById(R.id.select_two);
			holder.oddOneView = (TextView) convertView.findViewById(R.id.odd_one);
			holder.firstRowLayout = (LinearLayout) convertView.findViewById(R.id.panel1);
			holder.secondRowLayout = (LinearLayout) convertView.findViewById(R.id.panel2);
			holder.thirdRowLayout = (LinearLayout) convertView.findViewById(R.id.panel3);
			holder.fourthRowLayout = (LinearLayout) convertView.findViewById(R.id.panel4);
			convertView.setTag(holder);
		} else {
			holder = (LotteryViewHolder) convertView.getTag();
		}
		// Status 0 shows 未开 and any other value shows 已开.
		holder.statusView.setText(match.getStatus() == 0 ? "未开" : "已开");
		holder.hostView.setText(match.getShortHostName());
		holder.guestView.setText(match.getShortGuestName());
		holder.leagueView.setText(match.getLeague());
		// The home-team field is split after its second character and cut off after its fifth, so
		// it must hold at least five characters. For example, "ABCDE" becomes "AB CDE".
		holder.timeView.setText(match.getHomeTeam().substring(0, 2) + " " + match.getHomeTeam().substring(2, 5));
		holder.dateView.setText(match.getDate());
		// Each choice is paired with the odds at the same index, and pairs are joined by commas.
		// For example, choices ["3","1"] with odds [1.85, 3.2] give "3 1.85,1 3.2". parseMatches
		// builds both arrays with the same length.
		StringBuilder picks = new StringBuilder();
		for (int i = 0; i < match.getChoices().length; i++) {
			picks.append(i == 0 ? "" : ",").append(match.getChoices()[i]).append(" ").append(match.getOdds()[i]);
		}
		// 7202 goes to the second panel, 7203 to the third, 7301 and 7304 to the fourth, and every
		// other sequence to the first panel.
		switch (match.getSequence()) {
		case 7202:
			activity.showPanel(holder, holder.secondRowLayout);
			holder.groupTwoView.setText(picks);
			break;
		case 7203:
			activity.showPanel(holder, holder.thirdRowLayout);
			holder.groupOneView.setText(picks);
			break;
		case 7301:
		case 7304:
			activity.showPanel(holder, holder.fourthRowLayout);
			holder.oddOneView.setText(picks);
			break;
		default:
			activity.showPanel(holder, holder.firstRowLayout);
			holder.firstOddView.setText(picks);
			break;
		}
		return convertView;
	}
}
