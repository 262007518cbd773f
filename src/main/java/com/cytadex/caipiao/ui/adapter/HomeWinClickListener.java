/*
 * Toggles outcome digit "1" for one match in the adapter's shared selectionMap, which maps a row
 * key to a map from ball key to a string of picked outcome digits. Removing the last digit drops
 * that entry and removes the row's position from selectedSet. Adding a first digit records the
 * position. In both cases updateSpfButtons restyles button one and refreshes the activity's
 * totals.
 */
package com.cytadex.caipiao.ui.adapter;

import android.graphics.Color;
import android.view.View;

import com.cytadex.caipiao.R;

import java.util.HashMap;

class HomeWinClickListener implements View.OnClickListener {


    final JczqScoreAdapter adapter;
    private final Bet11x5RowHolder holder;
    private final int position;

    HomeWinClickListener(JczqScoreAdapter jczqScoreAdapter, Bet11x5RowHolder mhold, int position) {
        this.adapter = jczqScoreAdapter;
        this.holder = mhold;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A fresh map is used when the row key has no entry yet; it only joins selectionMap
        // through the put at the end.
        HashMap row = new HashMap();
        if (adapter.selectionMap.containsKey(holder.rowKey)) {
            row = (HashMap) adapter.selectionMap
                    .get(holder.rowKey);
        }
        if (row.containsKey(holder.ballKey)) {
            // Digits are appended only when absent, so each appears at most once; for example "13"
            // becomes "3" here.
            if (((String) row.get(holder.ballKey)).contains("1")) {
                row.put(holder.ballKey,
                        ((String) row.get(holder.ballKey))
                                .replace("1", ""));
                if (((String) row.get(holder.ballKey)).length() == 0) {
                    row.remove(holder.ballKey);
                    adapter.selectedSet
                            .remove(position + "");
                }
                // The row map is edited in place, so this removal path needs no put back into
                // selectionMap.
                adapter.updateSpfButtons(holder, 1,
                        R.drawable.jc_btn,
                        Color.BLACK);
                return;
            } else {
                row.put(holder.ballKey,
                        ((String) row.get(holder.ballKey))
                                + "1");
            }
        } else {
            row.put(holder.ballKey, "1");
            adapter.selectedSet.add(position + "");
        }
        adapter.selectionMap.put(holder.rowKey, row);
        adapter.updateSpfButtons(holder, 1,
                R.drawable.jc_btn_select, Color.WHITE);

    }

}
