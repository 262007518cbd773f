/*
 * Shows each stored 11x5 bet as a list row: bet text, an amount line, a play-type label and a
 * delete button. getView inflates list_item_bet only when no view is handed back for reuse, keeps
 * the widgets in a Bet11x5ItemHolder set as the view's tag, and fills them from the LotteryResult
 * at that position. The delete button gets a Bet11x5DeleteListener holding the row's position.
 * That listener reaches the activity through the activity field.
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
import com.cytadex.caipiao.ui.Bet_11x5Activity;

import java.util.List;

public class Bet11x5Adapter extends BaseAdapter {
	private Context context;
	private List items;

	/**
	 * Bet11x5DeleteListener reads this field to reach the activity's adapter and refreshTotals.
	 */
	Bet_11x5Activity activity;

	/**
	 * The context must be a Bet_11x5Activity, because the cast throws ClassCastException for any
	 * other context.
	 */
	public Bet11x5Adapter(Context context, List items) {
		this.context = context;
		this.items = items;
		this.activity = (Bet_11x5Activity) this.context;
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
		Bet11x5ItemHolder holder;
		// A null convertView means there is no row to reuse, so the layout is inflated and its
		// widgets are looked up once. A reused view gets them back from its tag.
		if (null == convertView) {
			holder = new Bet11x5ItemHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_bet, null);
			holder.button = (Button) convertView.findViewById(R.id.button);
			holder.contentLabel = (TextView) convertView.findViewById(R.id.bet);
			holder.amountLabel = (TextView) convertView.findViewById(R.id.amount);
			holder.typeLabel = (TextView) convertView.findViewById(R.id.type);
			convertView.setTag(holder);
		} else {
			holder = (Bet11x5ItemHolder) convertView.getTag();
		}
		// Every element of items must be a LotteryResult, or this cast throws.
		LotteryResult item = (LotteryResult) items.get(position);
		holder.contentLabel.setText(item.getPeriod());
		// getTimestamp is shown before 注 and getDeadline before 元. For example, 2 and 4 give "2注
		// 4元".
		holder.amountLabel.setText(item.getTimestamp() + "注 " + item.getDeadline() + "元");

		// Codes 6201 to 6212 (7001 to 7012) give 普通 labels and 6213 to 6220 (7013 to 7020) give 胆拖 labels. Any other code leaves
		// typeLabel as it was, which on a reused view is the text of a previous row.
		int playCode = 6200 + item.getWinCount() % 100;
		if(6201 == playCode){
			holder.typeLabel.setText("普通--前一");
		}else if(6202 == playCode){
			holder.typeLabel.setText("普通--任选二");
		}else if(6203 == playCode){
			holder.typeLabel.setText("普通--任选三");
		}else if(6204 == playCode){
			holder.typeLabel.setText("普通--任选四");
		}else if(6205 == playCode){
			holder.typeLabel.setText("普通--任选五");
		}else if(6206 == playCode){
			holder.typeLabel.setText("普通--任选六");
		}else if(6207 == playCode){
			holder.typeLabel.setText("普通--任选七");
		}else if(6208 == playCode){
			holder.typeLabel.setText("普通--任选八");
		}else if(6209 == playCode){
			holder.typeLabel.setText("普通--直选二");
		}else if(6210 == playCode){
			holder.typeLabel.setText("普通--直选三");
		}else if(6211 == playCode){
			holder.typeLabel.setText("普通--组选二");
		}else if(6212 == playCode){
			holder.typeLabel.setText("普通--组选三");
		}else if(6213 == playCode){
			holder.typeLabel.setText("胆拖--组选二");
		}else if(6214 == playCode){
			holder.typeLabel.setText("胆拖--组选三");
		}else if(6215 == playCode){
			holder.typeLabel.setText("胆拖--任选二");
		}else if(6216 == playCode){
			holder.typeLabel.setText("胆拖--任选三");
		}else if(6217 == playCode){
			holder.typeLabel.setText("胆拖--任选四");
		}else if(6218 == playCode){
			holder.typeLabel.setText("胆拖--任选五");
		}else if(6219 == playCode){
			holder.typeLabel.setText("胆拖--任选六");
		}else if(6220 == playCode){
			holder.typeLabel.setText("胆拖--任选七");
		}
		// A new listener is set on every bind, so a recycled button deletes the position it now
		// shows, not the one it was inflated for.
		holder.button.setOnClickListener(new Bet11x5DeleteListener(this, position));		
		return convertView;
	}
}
