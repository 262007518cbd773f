/*
 * Toggles option "1" for one number and tag in JclqBetCaches.secondSelections, a static map from
 * number to a map of tag to a string of chosen option codes. A click either removes "1" from that
 * string or appends it, restyles optionOneButton to match, and then notifies the owner's
 * selectionListener on every path. Other listeners write to the same string, so codes accumulate:
 * "2" followed by a click here gives "21".
 */
package com.cytadex.caipiao.ui.adapter;

import android.graphics.Color;
import android.view.View;

import java.util.HashMap;

class OptionOneClickListener implements View.OnClickListener {
	private final int number;
	private final int tag;
	private final BallViewHolder holder;
    final JclqBetCaches owner;

    OptionOneClickListener(JclqBetCaches owner, int number, int tag, BallViewHolder holder) {
        this.owner = owner;
        this.number = number;
        this.tag = tag;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Starts with a fresh map so a number with no choices yet gets one, which is stored back
        // into secondSelections at the end.
        HashMap selections = new HashMap();
        if(JclqBetCaches.secondSelections.containsKey(Integer.valueOf(this.number))) {
            selections = (HashMap)JclqBetCaches.secondSelections.get(Integer.valueOf(this.number));
        }

        if(selections.containsKey(Integer.valueOf(this.tag))) {
            // Already selected: toggle the option off
            if(((String)selections.get(Integer.valueOf(this.tag))).contains("1")) {
                // replace drops every "1", so "21" becomes "2"; an emptied string removes the tag,
                // but the number's map stays in secondSelections even when it is left empty.
                selections.put(Integer.valueOf(this.tag), ((String)selections.get(Integer.valueOf(this.tag))).replace("1", ""));
                this.holder.optionOneButton.setBackgroundResource(2130837645);
                this.holder.optionOneButton.setTextColor(Color.BLACK);
                if(((String)selections.get(Integer.valueOf(this.tag))).length() == 0) {
                    ((HashMap)JclqBetCaches.secondSelections.get(Integer.valueOf(this.number))).remove(Integer.valueOf(this.tag));
                }

                this.owner.selectionListener.onSelectionChanged();
                return;
            }

            selections.put(Integer.valueOf(this.tag), (new StringBuilder(String.valueOf((String)selections.get(Integer.valueOf(this.tag))))).append("1").toString());
        } else {
            selections.put(Integer.valueOf(this.tag), "1");
        }

        if(((String)selections.get(Integer.valueOf(this.tag))).length() == 0) {
            selections.remove(Integer.valueOf(this.tag));
        }

        JclqBetCaches.secondSelections.put(Integer.valueOf(this.number), selections);
        this.holder.optionOneButton.setBackgroundResource(2130837646);
        this.holder.optionOneButton.setTextColor(Color.WHITE);
        this.owner.selectionListener.onSelectionChanged();
    }
}
