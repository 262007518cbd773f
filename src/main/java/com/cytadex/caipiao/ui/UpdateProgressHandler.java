/*
 * Handles AppUpdater's download messages on the UI thread. Message 1 copies progress into the bar,
 * and message 2 dismisses the progress dialog and starts installing the file.
 */
package com.cytadex.caipiao.ui;

import android.os.Handler;
import android.os.Message;

class UpdateProgressHandler extends Handler {

    final AppUpdater update;
    
    UpdateProgressHandler(AppUpdater update) {
    	this.update = update;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            update.progressBar.setProgress(update.progress);
            break;

        case 2:
            update.progressDialog.dismiss();
            update.installApk();
            break;
        }
    }
}
