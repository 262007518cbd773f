/*
 * Binds each LotteryResult in the given list to a row with a title, a bet-count-and-amount line
 * and a delete button. The constructor keeps the context as the owning Bet_QLC_Activity, which
 * each row's BetQlcItemClickListener reaches through the activity field to drop a record and
 * refresh the screen.
 */
package com.cytadex.caipiao.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.model.LotteryResult;
import com.cytadex.caipiao.ui.Bet_QLC_Activity;

import java.util.List;

public class BetQlcAdapter extends BaseAdapter {

	private Context context;

	private List items;

	/**
	 * Throws ClassCastException if the context is not a Bet_QLC_Activity.
	 */
	public BetQlcAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		this.activity = (Bet_QLC_Activity) this.context;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they shift when an earlier row is removed.
		return position;
	}

	/**
	 * Package-private so BetQlcItemClickListener can reach the activity's adapter and totals.
	 */
	Bet_QLC_Activity activity;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		BetQlcViewHolder holder = null;
		if (convertView == null) {
			holder = new BetQlcViewHolder();
			convertView = LayoutInflater.from(this.context).inflate(R.layout.sc_bet_ssc_item, null);
			holder.button = (Button) convertView.findViewById(R.id.delete_button_1);
			holder.title = (TextView) convertView.findViewById(R.id.info_title);
			holder.amount = (TextView) convertView.findViewById(R.id.info_amount);
			convertView.setTag(holder);
		} else {
			holder = (BetQlcViewHolder) convertView.getTag();
		}
		LotteryResult result = (LotteryResult) items.get(position);
		holder.title.setText(result.getDate());
		// The getTimestamp value goes before 注 and getDeadline before 元, so 3 and 6 give 3注6元.
		holder.amount.setText(result.getTimestamp() + "注" + result.getDeadline() + "元");
		holder.button.setOnClickListener(new BetQlcItemClickListener(this, position));
		return convertView;
	}

}
