/*
 * Shows each stored bet as a list row, with the main numbers in red and the extras in blue, plus
 * an amount line, a bet-type label and a delete button. Views are reused through a BetItemHolder
 * tag. Each bind attaches a BetDeleteListener for that position.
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
import com.cytadex.caipiao.ui.BetActivity;

import java.util.List;

public class BetAdapter extends BaseAdapter {
	private Context context;
	private List items;

	BetActivity activity;

	public BetAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		// Throws ClassCastException unless the context is a BetActivity.
		this.activity = (BetActivity) this.context;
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
		BetItemHolder holder;
		if (null == convertView) {
			holder = new BetItemHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_bet, null);
			holder.button = (Button) convertView.findViewById(R.id.button);
			holder.contentLabel = (TextView) convertView.findViewById(R.id.bet);
			holder.amountLabel = (TextView) convertView.findViewById(R.id.amount);
			holder.typeLabel = (TextView) convertView.findViewById(R.id.type);
			convertView.setTag(holder);
		} else {
			holder = (BetItemHolder) convertView.getTag();
		}
		LotteryResult item = (LotteryResult) items.get(position);

		String redText = "";
		String blueText = "";
		// A null or empty bets list is a plain bet, where each number is followed by one space;
		// [01, 02] gives "01 02 ".
		if (item.getBets() == null || item.getBets().size() == 0) {
			redText = "";
			for (String str : (List<String>) item.getNumbers()) {
				redText = redText + str + " ";
			}
		} else if (item.getBets().size() != 0) {

			// the first group is wrapped in parentheses
			for (int i = 0; i < item.getNumbers().size(); i++) {

				if (i == 0) {
					redText = "( ";
				}
				// For numbers [01, 02] and bets [03], the loops build "( 01 ", then "( 01 02 ) ",
				// then "( 01 02 ) 03 ".
				redText = redText + item.getNumbers().toArray()[i] + " ";
				if (i == item.getNumbers().size() - 1) {
					redText = redText + ") ";
				}
			}
			for (String str : (List<String>) item.getBets()) {
				redText = redText + str + " ";
			}
		} else {
			redText = "";
		}
		// getExtras must not be null, because the loop iterates it directly.
		for (String str : (List<String>) item.getExtras()) {
			blueText = blueText + str + " ";
		}
		// redText is drawn red and blueText blue. Both go through Html.fromHtml, so their text is
		// read as markup.
		holder.contentLabel.setText(Html.fromHtml("<font color='#BE0205'>" + redText + "</FONT>" + "<font color='#4060ff'> " + blueText
				+ "</FONT>"));
		// Shows getTimestamp before 注 and getDeadline before 元.
		holder.amountLabel.setText(item.getTimestamp() + "注 " + item.getDeadline()
				+ "元");

		// 501 gives the plain label and 502 the 胆拖 label. Any other value leaves whatever text a
		// reused view last held.
		if (501 == item.getWinCount()) {
			holder.typeLabel.setText("普通投注");
		} else if (502 == item.getWinCount()) {
			holder.typeLabel.setText("胆拖投注");
		}
		// Rebinding replaces the listener, so the button always carries the current position.
		holder.button.setOnClickListener(new BetDeleteListener(this, position));
		return convertView;
	}
}
