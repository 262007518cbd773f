/*
 * Lists queued tickets (LotteryResult objects) on a bet screen, each row showing its numbers text,
 * a play label and its bet count and money, plus a delete button. The adapter reads the list it
 * was given, while a delete removes the row's position from OpUtil.recordList and then asks the
 * hosting screen, FC3D or PL5/QXC, to recompute its totals.
 */
package com.cytadex.caipiao.fc3d_pl3_pl5_qxc;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.model.LotteryResult;
import com.cytadex.caipiao.utils.OpUtil;

import java.util.List;

public class FC3DBetAdapter extends BaseAdapter {
	/**
	 * Indexed by the play type, the last two digits of getWinCount; index 2 is empty because that
	 * type's label is chosen from the numbers text in getView.
	 */
	private static final String[] TYPES = {"", "直选", "", "组六复式", "组三复式"};
	final Activity activity;
	private final List items;

	public FC3DBetAdapter(Activity activity, List items) {
		this.activity = activity;
		this.items = items;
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
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.list_item_bet, null);
		}
		LotteryResult item = (LotteryResult) items.get(position);
		// Only the remainder by 100 picks the label; e.g. 104 and 4 both give index 4.
		int type = item.getWinCount() % 100;
		// For type 2 the label is picked by whether getPeriod contains a space, one label with a
		// space and the other without.
		String label = type == 2 ? (item.getPeriod().contains(" ") ? "组六单式" : "组三单式") : TYPES[type];
		((TextView) convertView.findViewById(R.id.bet)).setText(item.getPeriod());
		((TextView) convertView.findViewById(R.id.type)).setText(label);
		((TextView) convertView.findViewById(R.id.amount)).setText(item.getTimestamp() + "注" + item.getDeadline() + "元");
		((Button) convertView.findViewById(R.id.button)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the position captured when this row was bound, then notifies this adapter
				// and refreshes the host's totals.
				OpUtil.recordList.remove(position);
				notifyDataSetChanged();
				// Any host that is not the FC3D bet screen is cast to the PL5/QXC one.
				if (activity instanceof BetActivityFC3D) {
					((BetActivityFC3D) activity).updateSummary();
				} else {
					((BetActivityPL5_QXC) activity).refreshTotals();
				}
			}
		});
		return convertView;
	}
}
