/*
 * Captures the group and child positions, view holder and match when the row is bound. A click
 * then hands exactly that match and its positions to the holder's OddsSelectView.
 */
package com.cytadex.caipiao.ui.adapter;

import android.view.View;

import com.cytadex.caipiao.model.MatchRecord;

// Opens the score picker of one match
class BetDetailClickListener implements View.OnClickListener {
	private final int groupPosition;
	private final int childPosition;
	private final ChildViewHolder holder;
	private final MatchRecord match;
	final MatchExpandableAdapter adapter;

	BetDetailClickListener(MatchExpandableAdapter adapter, int group, int child, ChildViewHolder h, MatchRecord match) {
		this.adapter = adapter;
		this.groupPosition = group;
		this.childPosition = child;
		this.holder = h;
		this.match = match;
	}

	@Override
	public void onClick(View v) {
		holder.oddsView.show(groupPosition, childPosition, match);
	}
}
