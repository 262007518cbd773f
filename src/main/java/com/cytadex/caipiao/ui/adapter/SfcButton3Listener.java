/*
 * Toggles "3" for one Sfc row, restyling the three button and writing the value back to
 * SfcAdapter.selections before the count is recomputed. Over 10000 the "3" is taken out again and
 * OpUtil.betCount keeps its old value; otherwise betCount takes the new count.
 */
package com.cytadex.caipiao.ui.adapter;

import android.graphics.Color;
import android.view.View;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.MessageToast;

class SfcButton3Listener implements View.OnClickListener {
	final SfcAdapter adapter;
	private final int position;
	private final SfcViewHolder holder;

	SfcButton3Listener(SfcAdapter adapter, int position, SfcViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}
	@Override
	public void onClick(View v) {
		adapter.vibrator.vibrate(100);
		String temp = "";
		if (adapter.selections.get(this.position) != null) {
			temp = (String) adapter.selections.get(this.position);
		}
		if (temp.contains("3")) {
			temp = temp.replace("3", "");
			holder.buttonThree
					.setBackgroundResource(R.drawable.select_num);
			holder.buttonThree.setTextColor(Color.BLACK);
		} else {
			temp = temp + "3";
			holder.buttonThree
					.setBackgroundResource(R.drawable.select_num_select);
			holder.buttonThree.setTextColor(Color.WHITE);
		}
		// The count must come from the edited map, so put runs before updateTotal; in the reverse
		// order the limit would be judged on the previous picks.
		adapter.selections.put(this.position, temp);
		adapter.updateTotal(adapter.selections);
		// Above 10000 the toggle is undone and the map is rewritten. adapter.total keeps the
		// rejected count; betCount takes only accepted counts.
		if (adapter.total > 10000) {
			MessageToast.makeText(adapter.context, "投注金额不能超过20000").show();
			temp = temp.replace("3", "");
			holder.buttonThree
					.setBackgroundResource(R.drawable.select_num);
			holder.buttonThree.setTextColor(Color.BLACK);
			adapter.selections.put(this.position, temp);
		} else {
			OpUtil.betCount = adapter.total;// 最后更新总金额
		}
		adapter.activity.updateTotals();
	}
}
