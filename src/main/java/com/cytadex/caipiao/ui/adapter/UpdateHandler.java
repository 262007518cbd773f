/*
 * Receives FetchResultTask's status codes for the countdown list: 1 asks the MainActivity to
 * refresh its hall fragment, and -500 shows a connection-timeout message. Other codes are ignored.
 */
package com.cytadex.caipiao.ui.adapter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cytadex.caipiao.view.MessageToast;

@SuppressLint("HandlerLeak")
class UpdateHandler extends Handler {

    final CountdownListAdapter adapter;

    UpdateHandler(CountdownListAdapter countdownListAdapter) {
        adapter = countdownListAdapter;
    }

    @Override
    public void handleMessage(Message msg) {
        // These codes must match the ones posted in FetchResultTask.handleResult.
        switch (msg.what) {
            case 1:
                adapter.activity.refreshHallFragment();
                Log.i("x", "update");
                break;
            case -500:
                MessageToast
                        .makeText(adapter.context, "连接超时，请手动刷新获得数据")
                        .show();
                break;
        }
        super.handleMessage(msg);
    }

}
