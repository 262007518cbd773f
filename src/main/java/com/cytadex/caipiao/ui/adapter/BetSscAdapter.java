/*
 * Binds each LotteryResult to a bet row showing its period, a bet-count-and-amount line, a
 * play-type label and a delete button. The context must be a Bet_SSCActivity, and
 * BetSscItemClickListener reaches it through the activity field to remove a record and refresh
 * totals. Rows are recycled through BetSscViewHolder.
 */
package com.cytadex.caipiao.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.model.LotteryResult;
import com.cytadex.caipiao.ui.Bet_SSCActivity;

import java.util.List;

public class BetSscAdapter extends BaseAdapter {

	private Context context;

	private List items;

	/**
	 * Throws ClassCastException when the context is not a Bet_SSCActivity.
	 */
	public BetSscAdapter(Context context, List items) {
		this.context = context;
		this.items = items;

		this.activity = (Bet_SSCActivity) this.context;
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
		return position;
	}

	/**
	 * Package-private so the click listener can reach the activity's adapter and refreshTotals.
	 */
	Bet_SSCActivity activity;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		BetSscViewHolder holder = null;
		if (convertView == null) {
			holder = new BetSscViewHolder();
			convertView = LayoutInflater.from(this.context).inflate(R.layout.sc_bet_ssc_item, null);
			holder.button = (Button) convertView.findViewById(R.id.delete_button_1);
			holder.title = (TextView) convertView.findViewById(R.id.info_title);
			holder.amount = (TextView) convertView.findViewById(R.id.info_amount);

			holder.playType = (TextView) convertView.findViewById(R.id.info_playtype);
			convertView.setTag(holder);
		} else {
			holder = (BetSscViewHolder) convertView.getTag();
		}
		LotteryResult result = (LotteryResult) items.get(position);
		holder.title.setText(result.getPeriod());
		// Unlike the QLC row there is a space after 注, so 3 and 6 give "3注 6元".
		holder.amount.setText(result.getTimestamp() + "注 " + result.getDeadline() + "元");

		Log.i("x", "betAdapter==玩法类型===" + result.getTotalCount());

		// getTotalCount selects the play-type label, one fixed label per value from 1 to 9; any
		// other value leaves the label text as it was.
		if (result.getTotalCount() == 1) {
			holder.playType.setText("一星复式");
		} else if (result.getTotalCount() == 2) {
			holder.playType.setText("二星复式");
		} else if (result.getTotalCount() == 3) {
			holder.playType.setText("二星组选");
		} else if (result.getTotalCount() == 4) {
			holder.playType.setText("三星复式");
		} else if (result.getTotalCount() == 5) {
			holder.playType.setText("三星组三");
		} else if (result.getTotalCount() == 6) {
			holder.playType.setText("三星组六");
		} else if (result.getTotalCount() == 7) {
			holder.playType.setText("五星复式");
		} else if (result.getTotalCount() == 8) {
			holder.playType.setText("五星通选");
		} else if (result.getTotalCount() == 9) {
			holder.playType.setText("大小单双");
		}

		// A new listener on each bind keeps the position the row is bound to now.
		holder.button.setOnClickListener(new BetSscItemClickListener(this, position));
		return convertView;
	}
}
