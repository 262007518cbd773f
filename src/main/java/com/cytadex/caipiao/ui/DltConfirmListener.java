/*
 * Handles the dialog confirmation. It forces the periods field back to 1 and the page index to 1,
 * then starts the join payment on the DLT activity.
 */
package com.cytadex.caipiao.ui;

import android.content.DialogInterface;

import com.cytadex.caipiao.utils.OpUtil;

class DltConfirmListener implements DialogInterface.OnClickListener {
    final Bet_DLT_Activity activity;

    DltConfirmListener(Bet_DLT_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.periodsInput.setText("1");
        OpUtil.pageIndex = 1;
        activity.startJoinPayment();
    }
}
