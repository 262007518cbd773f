/*
 * Handles a row's delete button: removes the entry at the bound position from OpUtil.recordList,
 * then redraws the activity's list and refreshes its totals.
 */
package com.cytadex.caipiao.ui.adapter;

import android.view.View;

import com.cytadex.caipiao.utils.OpUtil;

/**
 * 每个item的点击删除按钮删除选中的相应的item
 */
class BetQlcItemClickListener implements View.OnClickListener {

	// 记录被点击的item的position
	private final int position;
	final BetQlcAdapter adapter;

	BetQlcItemClickListener(BetQlcAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// 删除该item（既包括视图中的，又包括后台数据中的）
		OpUtil.recordList.remove(position);

		// Comes after the removal so the redraw sees the shorter list.
		adapter.activity.adapter.notifyDataSetChanged();
		adapter.activity.refreshTotals();
	}

}
