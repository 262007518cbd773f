/*
 * Accepts joining with a single period by resetting the periods input and OpUtil.pageIndex to 1.
 * It then sums every ticket's money and multiplies it by displayMode. Example: tickets worth 2 and
 * 6 with multiple 2 send totalMoney "16".
 */
package com.cytadex.caipiao.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.cytadex.caipiao.model.LotteryResult;
import com.cytadex.caipiao.utils.OpUtil;

import java.util.List;

class BetQlcJoinListener implements DialogInterface.OnClickListener {
    final Bet_QLC_Activity activity;

    BetQlcJoinListener(Bet_QLC_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.periodsInput.setText("1");
        OpUtil.pageIndex = 1;
        int total = 0;
        for (LotteryResult result : (List<LotteryResult>) OpUtil.recordList) {
            total += result.getDeadline();
        }
        total *= OpUtil.displayMode;
        activity.joinIntent = new Intent(activity, JoinActivity.class);
        activity.joinIntent.putExtra("totalMoney", total + "");
        activity.startActivity(activity.joinIntent);
    }
}
