/*
 * On click, removes the stored position from OpUtil.recordList, makes the activity's adapter
 * redraw, then refreshes its totals.
 */
package com.cytadex.caipiao.ui.adapter;

import android.view.View;

import com.cytadex.caipiao.utils.OpUtil;

class BetDltDeleteListener implements View.OnClickListener {
	final BetDltAdapter owner;
	private final int position;

	BetDltDeleteListener(BetDltAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		OpUtil.recordList.remove(this.position);
		owner.activity.adapter.notifyDataSetChanged();
		owner.activity.refreshTotals();
	}
}
