/*
 * Handles the result of joining a group purchase. On code 0 it updates each cached scheme in
 * BetCache.active that has the same team, storing the activity's surplus shares and schedule, then
 * closes the screen. Codes -116, -113 and -500 only show a message.
 */
package com.cytadex.caipiao.ui;

import android.os.Handler;
import android.os.Message;

import com.cytadex.caipiao.account.BetCache;
import com.cytadex.caipiao.view.MessageToast;

class FollowInfoHandler extends Handler {

	final FollowInfoActivity activity;

	FollowInfoHandler(FollowInfoActivity followInfoActivity) {
		this.activity = followInfoActivity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {

		case 0:// 加入合买成功！
			MessageToast.makeText(activity, "加入合买成功").show();
			// Walking backwards lets remove(i) drop an entry without shifting entries not yet
			// checked; entries whose schedule reaches 100 are removed.
			for (int i = BetCache.active.size() - 1; i >= 0; i--) {
				if (BetCache.active.get(i).getTeam()
						.equals(activity.scheme.getTeam())) {
					BetCache.active.get(i).setCorners(activity.surplusShare);
					BetCache.active.get(i).setDraws(activity.schedule);
					if (activity.schedule == 100) {
						BetCache.active.remove(i);
					}
				}
			}
			activity.finish();
			break;

		case -116:// 方案剩余份数已不足一注，请手动刷新页面。
			MessageToast.makeText(activity, "方案剩余份数已不足一注，请手动刷新页面。")
					.show();
			break;

		case -113:
			MessageToast.makeText(activity, "")
					.show();
			break;

		case -500:
			MessageToast.makeText(activity, "").show();
			break;

		}
		super.handleMessage(msg);
	}

}
