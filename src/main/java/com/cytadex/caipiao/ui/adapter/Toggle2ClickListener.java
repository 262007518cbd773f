/*
 * Click handler for the row-2 option of one match in MatchExpandableAdapter. It works on the
 * static columnSelections map, keyed by group position and then by child position, whose values
 * are strings of picked row digits. Both paths restyle the row through adapter.setRowStyle. Only a
 * click that empties a match's string calls activity.updateCount.
 */
package com.cytadex.caipiao.ui.adapter;

import android.graphics.Color;
import android.view.View;

import com.cytadex.caipiao.R;

import java.util.HashMap;

/**
 * Toggles odds row 2 for one match. It adds or removes the digit "2" in the child's
 * columnSelections string and restyles row 2 to match.
 */
class Toggle2ClickListener implements View.OnClickListener {
	/**
	 * Both positions are fixed at construction, so a click edits whatever match those positions
	 * name at the moment it happens.
	 */
	private final int groupPosition;
	private final int childPosition;
	/**
	 * The row views that setRowStyle restyles.
	 */
	private final ChildViewHolder holder;
	final MatchExpandableAdapter adapter;

	Toggle2ClickListener(MatchExpandableAdapter adapter, int group, int child,
			ChildViewHolder h) {
		this.adapter = adapter;
		this.groupPosition = group;
		this.childPosition = child;
		this.holder = h;
	}

	@Override
	public void onClick(View v) {
		// A group with no map yet gets a new one. It is stored only at the end of the select path.
		HashMap columns = new HashMap();
		if (MatchExpandableAdapter.columnSelections
				.containsKey(Integer.valueOf(this.groupPosition))) {
			columns = (HashMap) MatchExpandableAdapter.columnSelections
					.get(Integer.valueOf(this.groupPosition));
		}
		// An existing string either loses its "2" or gains one at the end, and an absent entry
		// starts as "2". For example, "1" becomes "12", "21" becomes "1", and "2" becomes empty,
		// after which the entry is removed.
		if (columns.containsKey(Integer.valueOf(this.childPosition))) {
			if (((String) columns.get(Integer.valueOf(this.childPosition)))
					.contains("2")) {
				// replace drops every "2", so a repeated digit cannot leave the row half-selected.
				columns.put(Integer.valueOf(this.childPosition),
						((String) columns.get(Integer
								.valueOf(this.childPosition))).replace("2", ""));

				this.adapter.setRowStyle(this.holder, 2,
						R.drawable.jc_btn, Color.BLACK);
				String num = (String) columns.get(Integer
						.valueOf(this.childPosition));
				// An emptied string removes the child's entry but keeps the group's map, even when
				// that map is now empty.
				if (num.length() == 0) {
					((HashMap) MatchExpandableAdapter.columnSelections
							.get(Integer.valueOf(this.groupPosition)))
							.remove(Integer.valueOf(this.childPosition));
					this.adapter.activity.updateCount();
				}
				// Returning here keeps the selected style below from being applied after
				// deselecting.
				return;
			}
			columns.put(Integer.valueOf(this.childPosition),
					(String) columns.get(Integer.valueOf(this.childPosition))
							+ "2");
		} else {
			columns.put(Integer.valueOf(this.childPosition), "2");
		}
		String num = (String) columns.get(Integer.valueOf(this.childPosition));
		if (num.length() == 0) {
			columns.remove(Integer.valueOf(this.childPosition));
		}
		// Stores the map back, which is needed when it was created above.
		MatchExpandableAdapter.columnSelections.put(this.groupPosition, columns);
		this.adapter.setRowStyle(this.holder, 2, R.drawable.jc_btn_select,
				Color.WHITE);
	}
}
