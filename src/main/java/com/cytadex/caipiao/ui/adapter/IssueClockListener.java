package com.cytadex.caipiao.ui.adapter;

import com.cytadex.caipiao.model.PrizePool;

/**
 * When a type 1 countdown ends, the clock switches to type 2 and counts to the total. When any
 * other type ends, issue data for this order's name is fetched again.
 */
class IssueClockListener implements com.cytadex.caipiao.view.CountdownListener {

    private final PrizePool order;
    final CountdownListAdapter adapter;

    IssueClockListener(CountdownListAdapter listAdapter, PrizePool order) {
        adapter = listAdapter;
        this.order = order;
    }

    @Override
    public void onNearEnd() {
    }

    @Override
    public void onFinished() {
        // Reads the clock through adapter.holder, the holder of the last bound row.
        if (adapter.holder.countdownClock.getType() == 1) {
            adapter.holder.countdownClock.setMTickStop(false);
            adapter.holder.countdownClock.setType(2);
            adapter.holder.countdownClock.setEndTime(order.getTotal());
        } else {
            FetchResultTask task = new FetchResultTask(adapter);
            task.execute(new String[]{order.getName()});
        }
    }
}
