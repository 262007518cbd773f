/*
 * Option "2" is toggled the same way in the static rowSelections map. A group's child map is
 * created on first click, and each child stores its picked digits as one string whose order
 * follows the taps.
 */
package com.cytadex.caipiao.ui.adapter;

import android.graphics.Color;
import android.view.View;

import com.cytadex.caipiao.R;

import java.util.HashMap;

// Toggles option "2" of one match in rowSelections and restyles its button
class Button2ClickListener implements View.OnClickListener {
	private final int groupPosition;
	private final int childPosition;
	private final ChildViewHolder holder;
	final MatchExpandableAdapter adapter;

	Button2ClickListener(MatchExpandableAdapter adapter, int group, int child, ChildViewHolder h) {
		this.adapter = adapter;
		this.groupPosition = group;
		this.childPosition = child;
		this.holder = h;
	}

	@Override
	public void onClick(View v) {
		HashMap rows = (HashMap) MatchExpandableAdapter.rowSelections.get(groupPosition);
		if (rows == null) {
			rows = new HashMap();
			MatchExpandableAdapter.rowSelections.put(groupPosition, rows);
		}
		String picks = rows.containsKey(childPosition) ? (String) rows.get(childPosition) : "";
		if (picks.contains("2")) {
			// "23" becomes "3", and a lone "2" removes the child's key, so the map holds only
			// matches that still have picks.
			picks = picks.replace("2", "");
			if (picks.length() == 0) {
				rows.remove(childPosition);
			} else {
				rows.put(childPosition, picks);
			}
			adapter.setColumnStyle(holder, 2, R.drawable.jc_btn, Color.BLACK);
		} else {
			// Appending keeps click order: with "1" already picked this stores "12".
			rows.put(childPosition, picks + "2");
			adapter.setColumnStyle(holder, 2, R.drawable.jc_btn_select, Color.WHITE);
		}
	}
}
