/*
 * Handles the dialog button that leaves the JCLQ betting screen. It starts MainActivity, empties
 * both selection caches in JclqBetCaches, and then finishes the betting activity.
 */
package com.cytadex.caipiao.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.cytadex.caipiao.ui.adapter.JclqBetCaches;

class JclqBackDialogListener implements DialogInterface.OnClickListener {
    final Bet_JCLQ_Activity activity;

    JclqBackDialogListener(Bet_JCLQ_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.joinIntent = new Intent(activity, MainActivity.class);
        activity.startActivity(activity.joinIntent);
        // The caches are static and outlive this activity, so they are emptied here before it
        // finishes.
        JclqBetCaches.secondSelections.clear();
        JclqBetCaches.firstSelections.clear();
        activity.finish();
    }
}
