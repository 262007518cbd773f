/*
 * Toggles "3" in the row's pick string in Rx9Adapter.selections, removing the key when nothing
 * remains, and then refreshes the count.
 */
package com.cytadex.caipiao.ui.adapter;

import android.view.View;

import com.cytadex.caipiao.utils.OpUtil;

class Rx9Button3Listener implements View.OnClickListener {
    final Rx9Adapter adapter;
    private final int position;

    Rx9Button3Listener(Rx9Adapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Gives 100 ms of vibration as feedback before the state changes.
        adapter.vibrator.vibrate(100);
        String temp = "";
        if (adapter.selections.get(this.position) != null) {
            temp = (String) adapter.selections.get(this.position);
        }
        if (temp.contains("3")) {
            temp = temp.replace("3", "");
        } else {
            temp = temp + "3";
        }
        if (temp.length() == 0) {
            adapter.selections.remove(this.position);
        } else {
            adapter.selections.put(this.position, temp);
        }
        // updateTotal must run before total is read, or betCount would take the count from before
        // this tap.
        adapter.updateTotal(adapter.selections);
        OpUtil.betCount = adapter.total;
        adapter.activity.updateTotals();
    }
}
