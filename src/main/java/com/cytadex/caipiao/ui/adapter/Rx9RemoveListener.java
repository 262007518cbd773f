/*
 * On a row's remove click, deletes the entry at the captured position from OpUtil.recordList, then
 * redraws the activity's list and totals.
 */
package com.cytadex.caipiao.ui.adapter;

import android.view.View;

import com.cytadex.caipiao.utils.OpUtil;

class Rx9RemoveListener implements View.OnClickListener {

    private final int position;
    final Rx9BetAdapter adapter;

    Rx9RemoveListener(Rx9BetAdapter rx9BetAdapter, int position) {
        adapter = rx9BetAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Removal comes first so the notify and refreshTotals calls both see the shortened list.
        OpUtil.recordList.remove(position);
        adapter.activity.adapter.notifyDataSetChanged();
        adapter.activity.refreshTotals();
    }
}
