/*
 * Toggles "0" in one Sfc row's pick string, restyles the zero button to match, and stores the
 * string back even when it is empty. The new count is computed from the whole map. If it exceeds
 * 10000, a message is shown and any "0" is removed again, both from the map and from the button;
 * otherwise the count becomes OpUtil.betCount. updateTotals on the activity runs in both cases.
 */
package com.cytadex.caipiao.ui.adapter;

import android.graphics.Color;
import android.view.View;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.MessageToast;

class SfcButton0Listener implements View.OnClickListener {
    final SfcAdapter adapter;
    private final int position;
    private final SfcViewHolder holder;

    SfcButton0Listener(SfcAdapter adapter, int position, SfcViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.vibrator.vibrate(100);
        String temp = "";
        if (adapter.selections.get(this.position) != null) {
            temp = (String) adapter.selections.get(this.position);
        }

        // Example: a stored "3" becomes "30" and the button turns white on the selected
        // background; a tap on "30" gives back "3" and the plain button.
        if (temp.contains("0")) {
            temp = temp.replace("0", "");
            holder.buttonZero
                    .setBackgroundResource(R.drawable.select_num);
            holder.buttonZero.setTextColor(Color.BLACK);
        } else {
            temp = temp + "0";
            holder.buttonZero
                    .setBackgroundResource(R.drawable.select_num_select);
            holder.buttonZero.setTextColor(Color.WHITE);
        }
        adapter.selections.put(this.position, temp);
        adapter.updateTotal(adapter.selections);
        // Above 10000 the toggle is undone: "0" is removed, the button is restyled and the map is
        // rewritten. adapter.total still holds the rejected count; betCount takes only
        // accepted counts.
        if (adapter.total > 10000) {
            MessageToast.makeText(adapter.context, "投注金额不能超过20000").show();
            temp = temp.replace("0", "");
            holder.buttonZero
                    .setBackgroundResource(R.drawable.select_num);
            holder.buttonZero.setTextColor(Color.BLACK);
            adapter.selections.put(this.position, temp);
        } else {
            OpUtil.betCount = adapter.total;// 最后更新总金额
        }
        adapter.activity.updateTotals();
    }
}
