/*
 * Turns the numeric result code from the JCLQ bet submission into feedback on the main thread.
 * Code 0 is success: the selection caches and the bet count are reset, and the tracked activities
 * after the first in App.activities are finished. Code -100 opens login and -134 opens recharge,
 * while the other codes only show a message. Whatever the code, a submit task that is still
 * running is cancelled and the activity's buttons are enabled again.
 */
package com.cytadex.caipiao.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cytadex.caipiao.ui.adapter.JclqBetCaches;
import com.cytadex.caipiao.utils.App;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.MessageToast;

class JclqResultHandler extends Handler {
    final Bet_JCLQ_Activity activity;

    JclqResultHandler(Bet_JCLQ_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                JclqBetCaches.firstSelections.clear();
                JclqBetCaches.secondSelections.clear();
                MessageToast.makeText(activity.getApplicationContext(), "").show();
                OpUtil.betCount = 0L;
                // The loop starts at index 1, so the activity at index 0 stays open.
                for (int i = 1; i < App.activities.size(); i++) {
                    ((Activity) App.activities.get(i)).finish();
                }
                break;
            case -100:
                MessageToast.makeText(activity, "").show();
                activity.joinIntent = new Intent(activity, LoginActivity.class);
                activity.joinIntent.putExtra("loginType", "");
                activity.startActivity(activity.joinIntent);
                break;
            case -134:
                Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
                activity.joinIntent = new Intent(activity, RechargeActivity.class);
                // The amount is totalNotes times 2 times displayMode, computed as a long. For
                // example, 5 notes in mode 3 gives 30.
                activity.joinIntent.putExtra("money", activity.totalNotes * 2L * OpUtil.displayMode);
                activity.startActivity(activity.joinIntent);
                break;
            case -500:
                MessageToast.makeText(activity, "").show();
                break;
            case -102:
                MessageToast.makeText(activity, "\u8bf7\u81f3\u5c11\u9009\u62e9\u4e00\u6ce8").show();
                break;
            case -3:
                MessageToast.makeText(activity, "\u8bf7\u5148\u9009\u62e9\u8fc7\u5173\u65b9\u5f0f").show();
                break;
            case -4:
                MessageToast.makeText(activity, "\u8bf7\u5148\u81f3\u5c11\u9009\u62e9\u4e00\u6ce8").show();
                break;
            case -2:
                MessageToast.makeText(activity, "").show();
                break;
            default:
                Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
                break;
        }
        // Only a task in the RUNNING state is cancelled. cancel(true) may interrupt its worker
        // thread.
        if (activity.submitTask != null && activity.submitTask.getStatus() == AsyncTask.Status.RUNNING) {
            activity.submitTask.cancel(true);
        }
        // The buttons are enabled again after every code, so the user can resubmit.
        activity.setButtonsEnabled(true);
        super.handleMessage(msg);
    }
}
