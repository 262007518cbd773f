/*
 * Handles the "1" button of an Rx9 row the same way. It toggles the character, drops the key when
 * the string is empty, recomputes total and stores it in OpUtil.betCount, then refreshes the
 * activity's totals.
 */
package com.cytadex.caipiao.ui.adapter;

import android.view.View;

import com.cytadex.caipiao.utils.OpUtil;

class Rx9Button1Listener implements View.OnClickListener {
    final Rx9Adapter adapter;
    private final int position;

    Rx9Button1Listener(Rx9Adapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.vibrator.vibrate(100);
        String temp = "";
        if (adapter.selections.get(this.position) != null) {
            temp = (String) adapter.selections.get(this.position);
        }
        // Example: "3" becomes "31", a second tap turns it back into "3", and clearing every pick
        // removes the row's key.
        if (temp.contains("1")) {
            temp = temp.replace("1", "");
        } else {
            temp = temp + "1";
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
