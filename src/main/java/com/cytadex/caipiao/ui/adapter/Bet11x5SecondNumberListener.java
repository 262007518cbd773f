/*
 * Toggles one number in the owner's selectedPositions and restyles holder.button. The activity
 * then refreshes its totals. Unlike the first-number listener, it does not call refreshCount.
 */
package com.cytadex.caipiao.ui.adapter;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.cytadex.caipiao.R;

class Bet11x5SecondNumberListener implements View.OnClickListener {
    private final Bet11x5NumberHolder holder;
    private final int number;
    final JczqScoreAdapter owner;

    Bet11x5SecondNumberListener(JczqScoreAdapter owner, int number, Bet11x5NumberHolder holder) {
        this.owner = owner;
        this.number = number;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (owner.selectedPositions.contains(number + "")) {
            owner.selectedPositions.remove(number + "");
            holder.button.setBackgroundResource(R.drawable.et_bg);
            holder.button.setTextColor(Color.BLACK);
        } else {
            // Adding is capped. With matchList holding exactly 3 entries, a third pick is refused;
            // with more than 3, a fourth. A refused pick only disables the button. There is no cap
            // below 3 entries.
            if (owner.matchList.size() == 3 && owner.selectedPositions.size() > 1) {
                holder.button.setEnabled(false);
            }
            else if (owner.matchList.size() > 3 && owner.selectedPositions.size() > 2) {
                holder.button.setEnabled(false);
            }else{
                Log.i("x", "点击增加了---胆");
                owner.selectedPositions.add(number + "");
                holder.button.setBackgroundResource(R.drawable.spf_bg);
                holder.button.setTextColor(Color.WHITE);
            }
        }
        // These three calls follow every click, whether it added, removed or was refused.
        owner.activity.removeFirstItem();
        owner.activity.calculateTotal();
        owner.activity.updateTotalLabels();
    }
}
