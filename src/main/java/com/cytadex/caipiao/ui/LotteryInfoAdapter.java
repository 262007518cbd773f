/*
 * List adapter that draws one row per MatchInfo in the owning MyCommonLotteryInfo_jc's matches
 * list. Rows reuse inflated views through a LotteryViewHolder stored as the view tag. The match's
 * sequence code picks which of four panels info.showPanel makes visible and how choices and odds
 * fill it. Count, items and ids all read straight from info.matches, so changes to that list show
 * up on the next refresh.
 */
package com.cytadex.caipiao.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.model.MatchInfo;
import com.cytadex.caipiao.view.MessageToast;

class LotteryInfoAdapter extends BaseAdapter {

	final MyCommonLotteryInfo_jc info;

	private Context context;

	public LotteryInfoAdapter(MyCommonLotteryInfo_jc info, Context context) {
		this.info = info;
		this.context = context;
	}

	@Override
	public int getCount() {
		return info.matches.size();
	}

	@Override
	public Object getItem(int position) {
		return info.matches.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are stable only while the list order stays the
		// same.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MatchInfo match = info.matches.get(position);
		int s;

		LotteryViewHolder holder;

		// A null convertView means a new row: inflate it once, look up every child view, and store
		// the holder in the tag so recycled rows skip findViewById.
		if (null == convertView) {
			holder = new LotteryViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.lottery_item, null);
			holder.statusView = (TextView) convertView.findViewById(R.id.status_view);
			holder.hostView = (TextView) convertView.findViewById(R.id.left_host);
			holder.spacerView = (TextView) convertView.findViewById(R.id.point_view);
			holder.guestView = (TextView) convertView.findViewById(R.id.right_visitor);
			holder.timeView = (TextView) convertView.findViewById(R.id.match_time);
			holder.firstOddView = (TextView) convertView.findViewById(R.id.first_odds_view);
			holder.secondOddView = (TextView) convertView.findViewById(R.id.second_odds_view);
			holder.thirdOddView = (TextView) convertView.findViewById(R.id.third_odds_view);
			holder.leagueView = (TextView) convertView.findViewById(R.id.league_name_view);
			holder.dateView = (TextView) convertView.findViewById(R.id.expect);
			holder.extraView = (TextView) convertView.findViewById(R.id.odd_info);
			holder.extraLabelView = (TextView) convertView.findViewById(R.id.goal);
			holder.groupOneView = (TextView) convertView.findViewById(R.id.select_one);
			holder.groupTwoView = (TextView) convertView.findViewById(R.id.select_two);
			holder.oddOneView = (TextView) convertView.findViewById(R.id.odd_one);
			holder.oddTwoView = (TextView) convertView.findViewById(R.id.odd_two);
			holder.firstRowLayout = (LinearLayout) convertView.findViewById(R.id.panel1);
			holder.thirdRowLayout = (LinearLayout) convertView.findViewById(R.id.panel3);
			holder.secondRowLayout = (LinearLayout) convertView.findViewById(R.id.panel2);
			holder.fourthRowLayout = (LinearLayout) convertView.findViewById(R.id.panel4);

			convertView.setTag(holder);
		} else {
			holder = (LotteryViewHolder) convertView.getTag();
		}

		// 把数据附加到界面上
		holder.statusView.setText((0 == match.getStatus() ? " " : ""));
		holder.hostView.setText(match.getShortHostName());
		holder.guestView.setText(match.getShortGuestName());
		holder.spacerView.setText("");
		holder.leagueView.setText(match.getLeague());
		// Keeps the first two characters of the trimmed text, a space, then characters 2 to 4 of
		// the untrimmed text, so "ABCDE" becomes "AB CDE"; text shorter than five characters
		// throws StringIndexOutOfBoundsException.
		String time = match.getHomeTeam();
		time = time.trim().substring(0, 2) + " " + time.substring(2, 5);
		holder.timeView.setText(time);

		String text;

		// The sequence code decides the panel: 7201 and 7207 use the first, 7202 the second, 7203
		// the third, and 7301 and 7304 the fourth.
		switch (match.getSequence()) {
		case 7201:
		case 7207:
			// Colours are reset to white and black first because a recycled row may still carry
			// red highlights from a match drawn earlier.
			info.showPanel(holder, holder.firstRowLayout);
			holder.firstOddView.setBackgroundColor(Color.WHITE);
			holder.firstOddView.setTextColor(Color.BLACK);
			holder.secondOddView.setBackgroundColor(Color.WHITE);
			holder.secondOddView.setTextColor(Color.BLACK);
			holder.thirdOddView.setBackgroundColor(Color.WHITE);
			holder.thirdOddView.setTextColor(Color.BLACK);
			// The three checks are independent, so one choice can mark several views, and a later
			// index overwrites an earlier one; getOdds must be at least as long as getChoices.
			for (int i = 0; i < match.getChoices().length; i++) {
				if ("".equals(match.getChoices()[i])) {
					holder.firstOddView.setText(match.getChoices()[i] + " " + match.getOdds()[i]);
					holder.firstOddView.setBackgroundColor(Color.RED);
					holder.firstOddView.setTextColor(Color.WHITE);
				}
				if ("".equals(match.getChoices()[i])) {
					holder.thirdOddView.setText(match.getChoices()[i] + " " + match.getOdds()[i]);
					holder.thirdOddView.setBackgroundColor(Color.RED);
					holder.thirdOddView.setTextColor(Color.WHITE);
				}
				if ("".equals(match.getChoices()[i])) {
					holder.secondOddView.setText(match.getChoices()[i] + " " + match.getOdds()[i]);
					holder.secondOddView.setBackgroundColor(Color.RED);
					holder.secondOddView.setTextColor(Color.WHITE);
				}
			}
			break;
		case 7202:
			info.showPanel(holder, holder.secondRowLayout);
			text = "";
			// Joins the choices with commas, so ["3","1"] gives "3,1"; an empty array leaves the
			// text empty.
			for (s = 0; s < match.getChoices().length; s++) {
				if (0 == s) {
					text = match.getChoices()[s];
				} else {
					text += ("," + match.getChoices()[s]);
				}
			}

			holder.groupTwoView.setText(text);
			break;
		case 7203:
			info.showPanel(holder, holder.thirdRowLayout);
			String numbers = "";
			// Same comma join as above, shown in the third panel's view instead of the second.
			for (s = 0; s < match.getChoices().length; s++) {
				if (0 == s) {
					numbers = match.getChoices()[s];
				} else {
					numbers += ("," + match.getChoices()[s]);
				}
			}
			Log.i("", numbers + "");
			holder.groupOneView.setText(numbers);
			break;
		case 7301:
			info.showPanel(holder, holder.fourthRowLayout);
			// Both odd views are cleared in text and colour before the loop, so a recycled row
			// shows nothing unless a choice matches.
			holder.oddOneView.setBackgroundColor(Color.WHITE);
			holder.oddOneView.setTextColor(Color.BLACK);
			holder.oddTwoView.setBackgroundColor(Color.WHITE);
			holder.oddTwoView.setTextColor(Color.BLACK);
			holder.oddOneView.setText("");
			holder.oddTwoView.setText("");
			for (s = 0; s < match.getChoices().length; s++) {
				if ("".equals(match.getChoices()[s])) {
					holder.oddOneView.setText(match.getChoices()[s] + " " + match.getOdds()[s]);
					holder.oddOneView.setBackgroundColor(Color.RED);
					holder.oddOneView.setTextColor(Color.WHITE);
				}
				if ("".equals(match.getChoices()[s])) {
					holder.oddTwoView.setText(match.getChoices()[s] + " " + match.getOdds()[s]);
					holder.oddTwoView.setBackgroundColor(Color.RED);
					holder.oddTwoView.setTextColor(Color.WHITE);
				}
			}

			break;
		case 7304:
			// Uses the same fourth panel and highlighting as 7301.
			info.showPanel(holder, holder.fourthRowLayout);
			holder.oddOneView.setBackgroundColor(Color.WHITE);
			holder.oddOneView.setTextColor(Color.BLACK);
			holder.oddTwoView.setBackgroundColor(Color.WHITE);
			holder.oddTwoView.setTextColor(Color.BLACK);
			holder.oddOneView.setText("");
			holder.oddTwoView.setText("");
			for (s = 0; s < match.getChoices().length; s++) {
				if ("".equals(match.getChoices()[s])) {
					holder.oddOneView.setText(match.getChoices()[s] + " " + match.getOdds()[s]);
					holder.oddOneView.setBackgroundColor(Color.RED);
					holder.oddOneView.setTextColor(Color.WHITE);
				}
				if ("".equals(match.getChoices()[s])) {
					holder.oddTwoView.setText(match.getChoices()[s] + " " + match.getOdds()[s]);
					holder.oddTwoView.setBackgroundColor(Color.RED);
					holder.oddTwoView.setTextColor(Color.WHITE);
				}
			}
			break;
		case -500:
			// The owning info object is passed as the toast's context.
			MessageToast.makeText(info, "").show();
			break;
		default:
			break;
		}

		// The league is set again after the switch, together with the date, so both reflect this
		// match whichever branch ran.
		holder.leagueView.setText(match.getLeague());
		holder.dateView.setText(match.getDate());
		return convertView;
	}

}
