/*
 * Calls OpUtil.refreshIsuseInfo for one lottery name off the main thread and reports the outcome
 * to the CountdownListAdapter's UpdateHandler.
 */
package com.cytadex.caipiao.ui.adapter;

import android.os.AsyncTask;

import com.cytadex.caipiao.utils.OpUtil;

class FetchResultTask extends AsyncTask {

    final CountdownListAdapter adapter;

    FetchResultTask(CountdownListAdapter countdownListAdapter) {
        adapter = countdownListAdapter;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return requestData((String[]) params);
    }

    /**
     * Only the first argument is used; IssueClockListener passes the pool name there.
     */
    protected String requestData(String... params) {
        return OpUtil.refreshIsuseInfo(params[0], adapter.context);
    }

    /**
     * The string "-500" posts message -500, which shows the timeout toast; any other result, null
     * included, posts 1, which refreshes the hall.
     */
    protected void handleResult(String result) {
        if ("-500".equals(result)) {
            adapter.handler.sendEmptyMessage(-500);
        } else {
            adapter.handler.sendEmptyMessage(1);
            super.onPostExecute(result);
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((String) result);
    }

}
