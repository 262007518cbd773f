/*
 * Follows a vertical drag on MyListView, given as messages whose arg1 is a y position, and moves
 * the list's refreshState among 0 to 3 while padding its header to follow the pull. Tracking
 * begins only while the list's firstItemIndex is 0.
 */
package com.cytadex.caipiao.view;

import android.os.Handler;
import android.os.Message;

class TouchHandler extends Handler {
	final MyListView list;
	private boolean tracking;
	private int startY;

	TouchHandler(MyListView list) {
		this.list = list;
	}

	@Override
	public void handleMessage(Message msg) {
		int y = msg.arg1;
		switch (msg.what) {
		case 0:
			if (list.firstItemIndex == 0 && !tracking) {
				tracking = true;
				startY = y;
			}
			break;
		case 1:
			// While refreshState is 2, which is set just before triggerRefresh runs, ending a
			// gesture changes no state.
			if (list.refreshState != 2) {
				if (list.refreshState == 1) {
					list.refreshState = 3;
					list.updateHeaderState();
				} else if (list.refreshState == 0) {
					list.refreshState = 2;
					list.updateHeaderState();
					list.triggerRefresh();
				}
			}
			tracking = false;
			list.flipPending = false;
			break;
		case 2:
			if (!tracking && list.firstItemIndex == 0) {
				tracking = true;
				startY = y;
			}
			if (list.refreshState != 2 && tracking) {
				// The drag is divided by 3, truncating toward zero: 90 pixels down gives 30, and
				// with headerHeight 60 state 0 becomes 1 and the padding is 30 - 60 = -30.
				int pull = (y - startY) / 3;
				if (list.refreshState == 0) {
					if (pull < list.headerHeight && pull > 0) {
						list.refreshState = 1;
						list.flipPending = true;
						list.updateHeaderState();
					} else if (pull <= 0) {
						list.refreshState = 3;
						list.updateHeaderState();
					}
				} else if (list.refreshState == 1) {
					if (pull >= list.headerHeight) {
						list.refreshState = 0;
						list.updateHeaderState();
					} else if (pull <= 0) {
						list.refreshState = 3;
						list.updateHeaderState();
					}
				} else if (list.refreshState == 3 && pull > 0) {
					list.refreshState = 1;
					list.updateHeaderState();
				}
				if (list.refreshState == 0 || list.refreshState == 1)
					list.headerView.setPadding(0, pull - list.headerHeight, 0, 0);
			}
			break;
		}
	}
}
