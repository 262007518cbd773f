/*
 * Toggles outcome digit "5" for one match in the adapter's shared selectionMap (row key to a map
 * from ball key to a string of picked digits). If the digit is present it is removed, and an
 * emptied string takes its entry and the row's position in selectedSet with it. If it is absent,
 * the digit is appended or a new entry "5" is created and the position added. updateScoreButtons
 * then restyles button five and refreshes the totals.
 */
package com.cytadex.caipiao.ui.adapter;

import android.graphics.Color;
import android.view.View;

import com.cytadex.caipiao.R;

import java.util.HashMap;

class Score5ClickListener implements View.OnClickListener {


    final JczqScoreAdapter adapter;
    private final BetDltRowHolder holder;
    private final int position;

    Score5ClickListener(JczqScoreAdapter jczqScoreAdapter, BetDltRowHolder mholder, int position) {
        this.adapter = jczqScoreAdapter;
        this.holder = mholder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        HashMap row = new HashMap();
        if (adapter.selectionMap.containsKey(holder.rowKey)) {
            row = (HashMap) adapter.selectionMap
                    .get(holder.rowKey);
        }
        if (row.containsKey(holder.ballKey)) {

            // Each digit appears at most once, so "58" becomes "8" here, while "8" becomes "85" in
            // the append branch.
            if (((String) row.get(holder.ballKey)).contains("5")) {
                row.put(holder.ballKey,
                        ((String) row.get(holder.ballKey))
                                .replace("5", ""));
                // The button is restyled and totals recomputed while an emptied entry still
                // exists; it is removed only afterwards.
                adapter.updateScoreButtons(holder, 5,
                        R.drawable.jc_btn,
                        Color.BLACK);
                if (((String) row.get(holder.ballKey)).length() == 0) {
                    row.remove(holder.ballKey);
                    adapter.selectedSet
                            .remove(position + "");
                }
                return;
            } else {
                row.put(holder.ballKey,
                        ((String) row.get(holder.ballKey))
                                + "5");
            }
        } else {
            row.put(holder.ballKey, "5");
            adapter.selectedSet.add(position + "");
        }
        adapter.selectionMap.put(holder.rowKey, row);
        adapter.updateScoreButtons(holder, 5,
                R.drawable.jc_btn_select, Color.WHITE);
    }
}
