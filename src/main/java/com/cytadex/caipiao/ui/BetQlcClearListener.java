/*
 * On confirm, empties the shared ticket list, the QLC number selection and the stored bet count,
 * then finishes the QLC bet screen.
 */
package com.cytadex.caipiao.ui;

import android.content.DialogInterface;

import com.cytadex.caipiao.ui.adapter.SelectQlcAdapter;
import com.cytadex.caipiao.utils.OpUtil;

class BetQlcClearListener implements DialogInterface.OnClickListener {
    final Bet_QLC_Activity activity;

    BetQlcClearListener(Bet_QLC_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        OpUtil.recordList.clear();
        SelectQlcAdapter.selectedNumbers.clear();
        OpUtil.betCount = 0L;
        activity.finish();
    }
}
