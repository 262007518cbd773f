/*
 * Keeps the FC3D bet screen's multiple field within 1 to 999 as the user types and recomputes the
 * screen's totals after every edit, an emptied field included.
 */
package com.cytadex.caipiao.fc3d_pl3_pl5_qxc;

import android.text.Editable;
import android.text.TextWatcher;

import com.cytadex.caipiao.view.MessageToast;

/**
 * 监控倍数输入框
 *
 */
class FC3DMultipleWatcher implements TextWatcher {
    final BetActivityFC3D activity;

    FC3DMultipleWatcher(BetActivityFC3D activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty or blank text skips both checks and stays as it is.
        if (s.toString().trim().length() != 0) {
            if (Integer.parseInt(s.toString().trim()) > 999) {
                // Setting the text calls this watcher again with the clamped value, which passes;
                // the cursor is then moved to the end.
                activity.multipleInput.setText("999");
                activity.multipleInput.setSelection(activity.multipleInput.getText().length());
                MessageToast.makeText(activity.getApplicationContext(), "").show();
            }
            // Any text that parses to 0 becomes 1; e.g. "000" is replaced by "1".
            if (Integer.parseInt(s.toString().trim()) == 0) {
                activity.multipleInput.setText("1");
                activity.multipleInput.setSelection(activity.multipleInput.getText().length());
                MessageToast.makeText(activity.getApplicationContext(), "").show();
            }
        }
        activity.updateSummary();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
