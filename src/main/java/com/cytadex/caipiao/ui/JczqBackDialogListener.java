/*
 * Handles the dialog button that leaves the JCZQ betting screen. It starts MainActivity, empties
 * the three static selection collections of MatchExpandableAdapter, and then finishes the betting
 * activity.
 */
package com.cytadex.caipiao.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.cytadex.caipiao.ui.adapter.MatchExpandableAdapter;

class JczqBackDialogListener implements DialogInterface.OnClickListener {
    final Bet_JCZQ_Activity activity;

    JczqBackDialogListener(Bet_JCZQ_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.joinIntent = new Intent(activity, MainActivity.class);
        activity.startActivity(activity.joinIntent);
        MatchExpandableAdapter.rowSelections.clear();
        MatchExpandableAdapter.pickedNumbers.clear();
        MatchExpandableAdapter.columnSelections.clear();
        activity.finish();
    }
}
