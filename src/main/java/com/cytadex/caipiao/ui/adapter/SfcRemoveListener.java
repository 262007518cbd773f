/*
 * On a row's remove click, drops the entry at the captured position from OpUtil.recordList, then
 * updates the activity's list and totals.
 */
package com.cytadex.caipiao.ui.adapter;

import android.view.View;

import com.cytadex.caipiao.utils.OpUtil;

class SfcRemoveListener implements View.OnClickListener {

    private final int position;
    final SfcBetAdapter adapter;

    SfcRemoveListener(SfcBetAdapter sfcBetAdapter, int position) {
        adapter = sfcBetAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The list must shrink before notifyDataSetChanged and refreshTotals run, so both work on
        // the new contents.
        OpUtil.recordList.remove(position);
        adapter.activity.adapter.notifyDataSetChanged();
        adapter.activity.refreshTotals();
    }
}
