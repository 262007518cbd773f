/*
 * Guards the multiple field of the JCZQ bet screen after every edit. The watcher raises 0 to 1,
 * lowers anything above 999 to 999, and then has the activity recompute its totals. Changing the
 * text inside afterTextChanged runs this watcher again on the corrected value, which passes both
 * checks.
 */
package com.cytadex.caipiao.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.cytadex.caipiao.view.MessageToast;

/**
 * 监控倍数输入框
 *
 */
class JczqMultipleWatcher implements TextWatcher {
    final Bet_JCZQ_Activity activity;

    JczqMultipleWatcher(Bet_JCZQ_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text skips both checks, but the totals are still recomputed below.
        // Integer.parseInt throws on text that is not a whole number within int range.
        if (s.toString().trim().length() != 0) {
            // For example, "1500" is replaced with "999", the cursor is moved to the end and a
            // toast is shown.
            if (Integer.parseInt(s.toString().trim()) > 999) {
                activity.multipleEdit.setText("999");
                activity.multipleEdit.setSelection(activity.multipleEdit.getText().length());
                MessageToast.makeText(activity.getApplicationContext(), "").show();
            }
            // Both "0" and "00" parse to zero and become "1".
            if (Integer.parseInt(s.toString().trim()) == 0) {
                activity.multipleEdit.setText("1");
                activity.multipleEdit.setSelection(activity.multipleEdit.getText().length());
                MessageToast.makeText(activity.getApplicationContext(), "").show();
            }
        }
        // This runs on every edit, including the empty field and each corrected value.
        activity.updateTotalLabels();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
