package com.cytadex.caipiao.ui.adapter;

import android.graphics.Color;
import android.view.View;

import com.cytadex.caipiao.R;

import java.util.HashMap;

/**
 * Toggles choice 1 for one ball of one row. It edits the digit string stored under rowKey, then
 * ballKey, in the owner's selectionMap, and keeps the position in selectedSet while any choice
 * remains. updateScoreButtons switches the row between jc_btn and jc_btn_select.
 */
class BetDltRowOneListener implements View.OnClickListener {
	private final BetDltRowHolder holder;
	private final int position;
	final JczqScoreAdapter owner;

	BetDltRowOneListener(JczqScoreAdapter owner,
			BetDltRowHolder holder, int position) {
		this.owner = owner;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		HashMap<Integer, String> map = new HashMap<Integer, String>();
		// A row with no entry gets a fresh map, which is stored only after a choice is added.
		if (owner.selectionMap.containsKey(Integer.valueOf(this.holder.rowKey)))
			map = (HashMap<Integer, String>) owner.selectionMap.get(this.holder.rowKey);
		String str;
		if (map.containsKey(Integer.valueOf(this.holder.ballKey))) {
			// Deselect edits the map already held in selectionMap, so it returns without a put.
			// replace drops every 1: "12" becomes "2", and "1" becomes empty, which removes the
			// ball and the position.
			if (map.get(Integer.valueOf(this.holder.ballKey)).contains(
					"1")) {
				map.put(Integer.valueOf(this.holder.ballKey),
						map.get(Integer.valueOf(this.holder.ballKey)).replace(
								"1", ""));
				// Here the buttons are restyled before the empty check, so they are reset even
				// when the ball keeps other choices.
				owner.updateScoreButtons(this.holder, 1,
						R.drawable.jc_btn, Color.BLACK);
				str = map.get(Integer.valueOf(this.holder.ballKey));
				if (str.length() == 0) {
					map.remove(Integer.valueOf(this.holder.ballKey));
					owner.selectedSet.remove("" + this.position);
				}
				return;
			}
			// Appending keeps click order, so "2" becomes "21".
			map.put(Integer.valueOf(this.holder.ballKey),
					new StringBuilder(
							String.valueOf(map.get(Integer
									.valueOf(this.holder.ballKey)))).append(
							"1").toString());
		} else {
			map.put(Integer.valueOf(this.holder.ballKey), "1");
			owner.selectedSet.add("" + this.position);
		}
		owner.selectionMap.put(Integer.valueOf(this.holder.rowKey), map);

		owner.updateScoreButtons(this.holder, 1,
				R.drawable.jc_btn_select, Color.WHITE);
	}
}
