/*
 * Toggles choice 2 for one ball of one row. It edits the digit string held under rowKey and
 * ballKey in the owner's selectionMap, keeps the row's position in selectedSet while the ball has
 * any choice, and restyles through updateSpfButtons.
 */
package com.cytadex.caipiao.ui.adapter;

import android.graphics.Color;
import android.view.View;

import com.cytadex.caipiao.R;

import java.util.HashMap;

class Bet11x5RowTwoListener implements View.OnClickListener {
    private final Bet11x5RowHolder row;
    private final int position;
    final JczqScoreAdapter owner;
    Bet11x5RowTwoListener(JczqScoreAdapter owner, Bet11x5RowHolder row, int position) {
        this.owner = owner;
        this.row = row;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        HashMap<Integer, String> map = new HashMap<Integer, String>();
        // A row without an entry starts from a new empty map, which is saved only when a choice is
        // added.
        if (owner.selectionMap.containsKey(Integer.valueOf(this.row.rowKey))) {
            map = (HashMap<Integer, String>) owner.selectionMap.get(this.row.rowKey);
        }
        String str;
        if (map.containsKey(Integer.valueOf(this.row.ballKey))) {
            // This path is reached only with a map taken from selectionMap, so no put follows.
            // Removing 2 turns "32" into "3"; "2" alone becomes empty and clears both the ball and
            // the position.
            if (map.get(Integer.valueOf(this.row.ballKey)).contains("2")) {
                map.put(Integer.valueOf(this.row.ballKey), map.get(Integer.valueOf(this.row.ballKey)).replace("2", ""));
                str = map.get(Integer.valueOf(this.row.ballKey));
                if (str.length() == 0) {
                    map.remove(Integer.valueOf(this.row.ballKey));
                    owner.selectedSet.remove("" + this.position);
                }
                owner.updateSpfButtons(this.row, 2, R.drawable.et_bg, Color.BLACK);
                return;
            }
            // The new digit goes last, so "3" becomes "32".
            map.put(Integer.valueOf(this.row.ballKey), new StringBuilder(String.valueOf(map.get(Integer.valueOf(this.row.ballKey)))).append("2").toString());
        } else {
            map.put(Integer.valueOf(this.row.ballKey), "2");
            owner.selectedSet.add("" + this.position);
        }
        // This put is needed for a row that had no map before.
        owner.selectionMap.put(Integer.valueOf(this.row.rowKey), map);
        owner.updateSpfButtons(this.row, 2, R.drawable.spf_bg, Color.WHITE);
    }

}
