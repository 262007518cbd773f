/*
 * Toggles "0" in one Rx9 row's pick string: it is appended when absent and removed when present.
 * An empty string removes the key, so that Rx9Adapter's nine-row limit counts only rows with
 * picks. The new count from updateTotal is copied into OpUtil.betCount without any upper limit,
 * and then updateTotals runs.
 */
package com.cytadex.caipiao.ui.adapter;

import android.view.View;

import com.cytadex.caipiao.utils.OpUtil;

class Rx9Button0Listener implements View.OnClickListener {
    final Rx9Adapter adapter;
    private final int position;

    Rx9Button0Listener(Rx9Adapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    //点选的那一个单击事件
    @Override
    public void onClick(View v) {
        adapter.vibrator.vibrate(100);
        String temp = "";
        if (adapter.selections.get(this.position) != null) {
            temp = (String) adapter.selections.get(this.position);
        }
        if (temp.contains("0")) {
            temp = temp.replace("0", "");
        } else {
            temp = temp + "0";
        }
        if (temp.length() == 0) {
            adapter.selections.remove(this.position);
        } else {
            adapter.selections.put(this.position, temp);
        }
        adapter.updateTotal(adapter.selections);
        OpUtil.betCount = adapter.total;
        adapter.activity.updateTotals();
    }
}
