/*
 * Keeps the multiple field of Bet_DLT_Activity between 1 and 999 after every edit, then has the
 * activity recompute its totals.
 */
package com.cytadex.caipiao.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.cytadex.caipiao.view.MessageToast;

/**
 * 监控倍数输入框
 *
 */
class MultipleWatcher implements TextWatcher {
    final Bet_DLT_Activity activity;

    MultipleWatcher(Bet_DLT_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().trim().length() != 0) {
            // Typing 1500 replaces the text with 999 and moves the cursor to the end. That setText
            // fires this watcher again, which finds 999 in range and only refreshes the totals.
            if (Integer.parseInt(s.toString().trim()) > 999) {
                activity.multipleInput.setText("999");
                activity.multipleInput.setSelection(activity.multipleInput.getText().length());
                MessageToast.makeText(activity.getApplicationContext(), "").show();
            }
            if (Integer.parseInt(s.toString().trim()) == 0) {
                activity.multipleInput.setText("1");
                activity.multipleInput.setSelection(activity.multipleInput.getText().length());
                MessageToast.makeText(activity.getApplicationContext(), "").show();
            }
        }
        // This also runs for empty input, so clearing the field still updates the totals.
        activity.refreshTotals();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
