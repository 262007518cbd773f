package com.cytadex.caipiao.ui.adapter;

import com.cytadex.caipiao.model.PrizePool;

/**
 * When a type 1 countdown ends, the clock switches to type 2 and counts to the total. When any
 * other type ends, issue data for this pool's name is fetched again.
 */
class IssueClockListener implements com.cytadex.caipiao.view.CountdownListener {

    private final PrizePool pool;
    final CountdownListAdapter adapter;
    private final com.cytadex.caipiao.view.CustomDigitalClock clock;

    IssueClockListener(CountdownListAdapter listAdapter, PrizePool pool, com.cytadex.caipiao.view.CustomDigitalClock clock) {
        adapter = listAdapter;
        this.pool = pool;
        this.clock = clock;
    }

    @Override
    public void onNearEnd() {
    }

    @Override
    public void onFinished() {
        if (clock.getType() == 1) {
            clock.setMTickStop(false);
            clock.setType(2);
            clock.setEndTime(pool.getTotal());
        } else {
            FetchResultTask task = new FetchResultTask(adapter);
            task.execute(new String[]{pool.getName()});
        }
    }
}
