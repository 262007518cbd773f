/*
 * Reopens a saved DLT record for editing. The tapped entry in the shared record list is packed
 * into a bundle and sent to Buy_DLT_Activit, and the entry is removed from the list before that
 * screen starts.
 */
package com.cytadex.caipiao.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cytadex.caipiao.model.LotteryResult;
import com.cytadex.caipiao.utils.OpUtil;

import java.util.ArrayList;

class DltItemClickListener implements AdapterView.OnItemClickListener {
    final Bet_DLT_Activity activity;

    DltItemClickListener(Bet_DLT_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        final LotteryResult result = (LotteryResult) OpUtil.recordList.get(position);
        activity.joinIntent = new Intent(activity, Buy_DLT_Activit.class);
        Bundle bundle = new Bundle();
        // The shared betCount is overwritten with the record's timestamp value.
        OpUtil.betCount = result.getTimestamp();
        bundle.putInt("type", result.getWinCount());
        // Only records with a non-null bet list get a redTuo entry, so the receiving screen may
        // find none.
        if (result.getBets() != null) {
            bundle.putStringArrayList("redTuo", (ArrayList) result.getBets());
        }
        bundle.putStringArrayList("red", (ArrayList) result.getNumbers());
        bundle.putStringArrayList("blue", (ArrayList) result.getExtras());
        activity.joinIntent.putExtra("bundle", bundle);
        // Removal uses the same position that was read, so position must still match the list
        // order. The list is one item shorter afterwards.
        OpUtil.recordList.remove(position);
        activity.startActivity(activity.joinIntent);
    }
}
