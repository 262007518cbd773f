/*
 * Binds a list of PrizePool records to rows that show an icon looked up by the pool's name, its
 * code, a period label, and either the drawn result or the first fixture. getView reuses inflated
 * rows through a MatchViewHolder kept in the row tag and resets the result area on every call. It
 * then picks how to show the result by parsing the pool's name as an integer. For some codes the
 * result is split into entries for NumberGridAdapter4 inside the row's GridView; for the rest it
 * is shown as text.
 */
package com.cytadex.caipiao.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.model.MatchRecord;
import com.cytadex.caipiao.model.PrizePool;
import com.cytadex.caipiao.utils.OpUtil;

import java.util.List;

public class MatchAdapter extends BaseAdapter {

	/**
	 * Raw list; every element must be a PrizePool, because getView casts it without checking.
	 */
	private List items;
	private Context context;

	public MatchAdapter(Context context, List items) {
		this.context = context;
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

	// 有开奖号码时按彩种显示号码，否则显示第一场对阵
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MatchViewHolder holder;
		if (convertView == null) {
			holder = new MatchViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_item_match, null);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.list_item_match_icon);
			holder.name = (TextView) convertView
					.findViewById(R.id.list_item_match_lotteryname);
			holder.period = (TextView) convertView
					.findViewById(R.id.list_item_match_period);
			holder.grid = (GridView) convertView
					.findViewById(R.id.list_item_match_gridview);
			holder.content = (TextView) convertView
					.findViewById(R.id.list_item_match_content);

			convertView.setTag(holder);
		} else {
			holder = (MatchViewHolder) convertView.getTag();
		}
		PrizePool pool = ((PrizePool) items.get(position));
		// The icon resource is keyed by the pool name, the same name that the switch below parses
		// as a number.
		holder.icon.setBackgroundResource((Integer) OpUtil.lotteryIcons.get(pool.getName()));
		holder.name.setText(pool.getCode());

		// A null winners value leaves the period blank rather than showing "null期".
		String period = pool.getWinners() == null ? "" : pool.getWinners() + "期" ;
		holder.period.setText(period);

		// Both views are reset, and the content takes the period's colour again, because a
		// recycled row keeps the previous result and the tip colour of 74/75.
		holder.content.setText("");
		holder.content.setTextColor(holder.period.getTextColors());
		// The grid starts hidden and is shown only when a non-empty prize string exists; the
		// text-only cases hide it again.
		holder.grid.setVisibility(View.GONE);
		if (pool.getPrize() != null && pool.getPrize().length() > 0) {
			holder.grid.setVisibility(View.VISIBLE);
			String result = pool.getPrize();
			// The name must be numeric text, or parseInt throws before any branch runs.
			switch (Integer.parseInt(pool.getName())) {
			case 39:
				// Dashes become spaces before splitting, so "01 02-03" yields "01", "02" and "03";
				// 5 is the third argument.
				holder.grid
						.setAdapter(new NumberGridAdapter4(context, result
								.replace("-", " ").split(" "), 5,
								R.layout.list_item_number_dlt));
				break;
			case 5:
				holder.grid
						.setAdapter(new NumberGridAdapter4(context, result
								.replace("-", " ").split(" "), 6,
								R.layout.list_item_number_dlt));
				break;
			case 62:
				// This code splits on spaces only, so a dash stays inside its entry.
				holder.grid
						.setAdapter(new NumberGridAdapter4(context, result
								.split(" "), 5, R.layout.list_item_number_dlt));
				break;
			case 13:
				holder.grid
						.setAdapter(new NumberGridAdapter4(context, result
								.replace("-", " ").split(" "), 7,
								R.layout.list_item_number_dlt));
				break;
			case 75:
				holder.content.setTextColor(context.getResources().getColor(
						R.color.rx9_tip));
				holder.content.setText("" + result);
				holder.grid.setVisibility(View.GONE);
				break;
			case 74:
				holder.content.setTextColor(context.getResources().getColor(
						R.color.rx9_tip));
				holder.content.setText("" + result);
				holder.grid.setVisibility(View.GONE);
				break;
			case 63:
			case 64:
			case 28:
			case 3:
			case 6:
				// Each character becomes one entry: "385" gives "3", "8" and "5", and the length 3
				// is passed as the third argument.
				String[] arr = new String[result.length()];
				for (int i = 0; i < result.length(); i++) {
					arr[i] = (result.substring(i, (i + 1)) + "");
				}
				holder.grid.setAdapter(new NumberGridAdapter4(context, arr,
						result.length(), R.layout.list_item_number_dlt));
				break;
			default:
				holder.grid.setVisibility(View.GONE);
				holder.content.setText((result) + "");
				break;
			}
		} else {
			// Without a result, the row shows the short home and away names of the first record in
			// the first group; getMatches holds lists of MatchRecord, so that first group must not
			// be empty.
			if (pool.getMatches() != null && pool.getMatches().size() > 0) {
				holder.content.setText(((MatchRecord) ((List) pool.getMatches().get(0)).get(0))
						.getHomeTeamShort()
						+ " VS "
						+ ((MatchRecord) ((List) pool.getMatches().get(0)).get(0)).getAwayTeamShort());
			}
		}
		return convertView;
	}

}
