/*
 * Keeps the QLC periods field no larger than the number of tags of the current lottery, clears it
 * when 0 is entered, and refreshes the totals after every edit.
 */
package com.cytadex.caipiao.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.MessageToast;

/**
 * 监控输入框，输入值不超过可选列表的大小
 *
 */
class QlcNumberWatcher implements TextWatcher {
    final Bet_QLC_Activity activity;

    QlcNumberWatcher(Bet_QLC_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().trim().length() != 0) {
            // The upper bound is getTags().size(). For example, with 10 tags, typing 15 rewrites
            // the field to 10 and shows a toast that includes that size.
            if (Integer.parseInt(s.toString().trim()) > OpUtil.currentLottery.getTags().size()) {
                activity.periodsInput.setText(OpUtil.currentLottery.getTags().size() + "");
                activity.periodsInput.setSelection(activity.periodsInput.getText().length());
                MessageToast.makeText(activity.getApplicationContext(), "" + OpUtil.currentLottery.getTags().size() + "").show();
            }
            // Zero clears the field instead of setting it to 1. The nested watcher call then finds
            // no text and skips both checks.
            if (Integer.parseInt(s.toString().trim()) == 0) {
                activity.periodsInput.setText("");
                activity.periodsInput.setSelection(activity.periodsInput.getText().length());
                MessageToast.makeText(activity.getApplicationContext(), "").show();
            }
        }
        Log.i("", OpUtil.currentLottery.getTags().size() + "");
        // The totals refresh on every change, including after the field is rewritten above.
        activity.refreshTotals();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
