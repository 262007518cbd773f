/*
 * Toggles one ball's number in SelectQlcAdapter's shared set, refusing a new pick once 16 are
 * held. It then recomputes the choose-7 count, stores it in OpUtil.betCount only if it is at or
 * below 10000, and asks the activity to redraw and refresh its totals.
 */
package com.cytadex.caipiao.ui.adapter;

import android.view.View;
import android.widget.Toast;

import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.MessageToast;

class NumberClickListener3 implements View.OnClickListener {
    private final NumberViewHolder3 holder;
    final SelectQlcAdapter                adapter;

    NumberClickListener3(SelectQlcAdapter adapter, NumberViewHolder3 holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.vibrator.vibrate(100);
        // The key is the ball's shown text, two digits such as "07", which matches how getView
        // pads position+1 when it checks the set.
        if (adapter.selectedNumbers.contains(holder.text.getText().toString())) {
            adapter.selectedNumbers.remove(holder.text.getText().toString());
        } else {
            if (adapter.selectedNumbers.size() >= 16) {
                MessageToast.makeText(adapter.context, "最多允许选16个").show();
            } else {
                adapter.selectedNumbers.add(holder.text.getText().toString());
            }
        }
        // Above 10000 bets (20000元) only a toast is shown. The selection change stands and betCount keeps
        // its previous value.
        if (adapter.combinationCount() > 10000L) {
            Toast.makeText(
                adapter.context,
                "最大金额不能超过20000元", Toast.LENGTH_SHORT).show();
        } else {
            OpUtil.betCount = adapter.combinationCount();// 计算更新下注金额
        }
        adapter.activity.notifyAdapter();
        adapter.activity.refreshTotals();
    }
}
