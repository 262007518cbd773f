/*
 * Handles the dialog button that throws away the DLT betting session. It empties the shared record
 * list and the adapter's front, back and extra selections, sets the bet count to 0, and then
 * closes the activity.
 */
package com.cytadex.caipiao.ui;

import android.content.DialogInterface;

import com.cytadex.caipiao.ui.adapter.DltNumberAdapter;
import com.cytadex.caipiao.utils.OpUtil;

class DltClearDialogListener implements DialogInterface.OnClickListener {
    final Bet_DLT_Activity activity;

    DltClearDialogListener(Bet_DLT_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        OpUtil.recordList.clear();
        DltNumberAdapter.frontSelected.clear();
        DltNumberAdapter.backSelected.clear();
        DltNumberAdapter.extraSelected.clear();
        OpUtil.betCount = 0L;
        activity.finish();
    }
}
