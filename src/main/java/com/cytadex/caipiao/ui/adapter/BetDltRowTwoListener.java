package com.cytadex.caipiao.ui.adapter;

import android.graphics.Color;
import android.view.View;

import com.cytadex.caipiao.R;

import java.util.HashMap;

/**
 * Toggles choice 2 for one ball of one row. The choice string under rowKey and ballKey in the
 * owner's selectionMap gains or loses "2", selectedSet keeps the position while any choice
 * remains, and updateScoreButtons swaps the drawable and text color.
 */
class BetDltRowTwoListener implements View.OnClickListener {
	private final BetDltRowHolder holder;
	private final int position;
	final JczqScoreAdapter owner;

	BetDltRowTwoListener(JczqScoreAdapter owner,
			BetDltRowHolder holder, int position) {
		this.owner = owner;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		HashMap<Integer, String> map = new HashMap<Integer, String>();
		// A new map stands in when the row has none, and it is saved only after adding.
		if (owner.selectionMap.containsKey(Integer.valueOf(this.holder.rowKey)))
			map = (HashMap<Integer, String>) owner.selectionMap.get(this.holder.rowKey);
		String str;
		if (map.containsKey(Integer.valueOf(this.holder.ballKey))) {
			// On a map from selectionMap, removal edits it in place and returns. "12" becomes "1",
			// and "2" becomes empty, dropping the ball and the position.
			if (map.get(Integer.valueOf(this.holder.ballKey)).contains(
					"2")) {
				map.put(Integer.valueOf(this.holder.ballKey),
						map.get(Integer.valueOf(this.holder.ballKey)).replace(
								"2", ""));
				// The buttons are reset before the string is checked for emptiness.
				owner.updateScoreButtons(this.holder, 2,
						R.drawable.jc_btn, Color.BLACK);
				str = map.get(Integer.valueOf(this.holder.ballKey));
				if (str.length() == 0) {
					map.remove(Integer.valueOf(this.holder.ballKey));
					owner.selectedSet.remove("" + this.position);
				}
				return;
			}
			map.put(Integer.valueOf(this.holder.ballKey),
					new StringBuilder(
							String.valueOf(map.get(Integer
									.valueOf(this.holder.ballKey)))).append(
							"2").toString());
		} else {
			map.put(Integer.valueOf(this.holder.ballKey), "2");
			owner.selectedSet.add("" + this.position);
		}
		owner.selectionMap.put(Integer.valueOf(this.holder.rowKey), map);

		owner.updateScoreButtons(this.holder, 2,
				R.drawable.jc_btn_select, Color.WHITE);
	}

}
