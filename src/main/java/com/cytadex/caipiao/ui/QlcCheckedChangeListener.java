/*
 * Mirrors a check box into the QLC activity's stopFlag, which is 1 while checked and 0 while
 * unchecked and is updated on every toggle.
 */
package com.cytadex.caipiao.ui;

import android.widget.CompoundButton;

class QlcCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final Bet_QLC_Activity activity;

    QlcCheckedChangeListener(Bet_QLC_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.stopFlag = 1;
        } else {
            activity.stopFlag = 0;
        }
    }
}
