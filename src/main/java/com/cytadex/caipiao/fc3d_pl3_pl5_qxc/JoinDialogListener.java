/*
 * Starts a co-buy from the FC3D bet screen: sets the periods field to 1 and OpUtil.pageIndex to 1,
 * sums the money of every queued ticket, multiplies it by OpUtil.displayMode and passes the total
 * as text to JoinActivity.
 */
package com.cytadex.caipiao.fc3d_pl3_pl5_qxc;

import android.content.DialogInterface;
import android.content.Intent;

import com.cytadex.caipiao.model.LotteryResult;
import com.cytadex.caipiao.ui.JoinActivity;
import com.cytadex.caipiao.utils.OpUtil;

import java.util.List;

class JoinDialogListener implements DialogInterface.OnClickListener {
    final BetActivityFC3D activity;

    JoinDialogListener(BetActivityFC3D activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.periodInput.setText("1");
        OpUtil.pageIndex = 1;
        int total = 0;
        for (LotteryResult result : (List<LotteryResult>) OpUtil.recordList) {
            total += result.getDeadline();
        }
        // e.g. tickets of 2 and 4 with displayMode 3 give (2 + 4) * 3 = 18, sent as "18".
        total *= OpUtil.displayMode;
        activity.joinIntent = new Intent(activity, JoinActivity.class);
        activity.joinIntent.putExtra("totalMoney", total + "");
        activity.startActivity(activity.joinIntent);
    }
}
