/*
 * Shows each stored bet for the Bet_DLT_Activity screen as a list row, with red main numbers, blue
 * extras, an amount line, a type label and a delete button. Row widgets are cached in a
 * BetDltItemHolder tag. Each bind gives the button a BetDltDeleteListener for its position.
 */
package com.cytadex.caipiao.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.model.LotteryResult;
import com.cytadex.caipiao.ui.Bet_DLT_Activity;

import java.util.List;

public class BetDltAdapter extends BaseAdapter {
	private Context context;
	private List items;

	Bet_DLT_Activity activity;

	public BetDltAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		// The context must be a Bet_DLT_Activity, or this cast throws ClassCastException.
		this.activity = (Bet_DLT_Activity) this.context;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		BetDltItemHolder holder;
		if (null == convertView) {
			holder = new BetDltItemHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_bet, null);
			holder.button = (Button) convertView.findViewById(R.id.button);
			holder.contentLabel = (TextView) convertView.findViewById(R.id.bet);
			holder.amountLabel = (TextView) convertView.findViewById(R.id.amount);
			holder.typeLabel = (TextView) convertView.findViewById(R.id.type);
			convertView.setTag(holder);
		} else {
			holder = (BetDltItemHolder) convertView.getTag();
		}
		LotteryResult item = (LotteryResult) items.get(position);
		String redText = "";
		String blueText = "";
		// Only a null bets list takes the plain path. An empty list fails both tests and falls to
		// the final else, so no red numbers are shown.
		if (item.getBets() == null) {
			redText = "";
			for (String str : (List<String>) item.getNumbers()) {
				redText = redText + str + " ";
			}
		} else if (item.getBets().size() != 0) {

			// the first group is wrapped in parentheses
			for (int i = 0; i < item.getNumbers().size(); i++) {

				// Numbers [01, 02, 03] build "(01 ", then "(01 02 ", then "(01 02  03) ", with two
				// spaces before the last number; a single number [01] gives "(01) ".
				if (i == 0) {
					redText = "(" + item.getNumbers().toArray()[i] + " ";
				}
				if (i == item.getNumbers().size() - 1) {
					redText = (i == 0 ? "(" : redText + " ") + item.getNumbers().toArray()[i] + ") ";
				}
				if (i != 0 && i != item.getNumbers().size() - 1) {
					redText = redText + item.getNumbers().toArray()[i] + " ";
				}
			}
			// Bets follow the bracketed group; [01] with [05, 06] gives "(01) 05 06 ".
			for (String str : (List<String>) item.getBets()) {
				redText = redText + str + " ";
			}
		} else {
			redText = "";
		}
		// Extras form blueText, which is drawn in blue after the red numbers.
		for (String str : (List<String>) item.getExtras()) {
			blueText = blueText + str + " ";
		}
		holder.contentLabel.setText(Html.fromHtml("<font color='#BE0205'>" + redText + "</FONT>" + "<font color='#4060ff'> " + blueText
				+ "</FONT>"));

		// There is no space after 注 here, so 2 and 4 give "2注4元".
		holder.amountLabel.setText(item.getTimestamp() + "注"
				+ item.getDeadline() + "元");

		// 3901 gives the plain label and 3903 the 胆拖 label. Other values keep the view's previous
		// label.
		if (3901 == item.getWinCount()) {
			holder.typeLabel.setText("普通投注");
		} else if (3903 == item.getWinCount()) {
			holder.typeLabel.setText("胆拖投注");
		}
		holder.button.setOnClickListener(new BetDltDeleteListener(this, position));
		return convertView;
	}
}
