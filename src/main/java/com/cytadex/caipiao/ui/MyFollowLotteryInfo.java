/*
 * Shows one chase scheme, passed as a serialized TeamStats under the "scheme" extra. It fills the
 * detail labels and derives a status line from three of its values.
 */
package com.cytadex.caipiao.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.model.TeamStats;

// Chase detail: the chase record a row of my orders opened
public class MyFollowLotteryInfo extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bet_followinfo);
		// SchemeListLoadTask.scheme fills these getters: getRank from quashStatus, getRecentForm
		// from schemeIsOpened, getAvgConceded from winMoneyNoWithTax, getPosition from chaseTaskID
		// and getPlayed from SumChaseCount.
		TeamStats scheme = (TeamStats) getIntent().getSerializableExtra("scheme");
		String status;
		// The checks run in order: a nonzero rank comes first, then any recentForm other than
		// exactly "True", and only then the prize amount.
		if (scheme.getRank() != 0) {
			status = "已撤单";
		} else if (!"True".equals(scheme.getRecentForm())) {
			status = "追号中";
		} else {
			// A double prints with its decimal, so a prize of 50 shows as "中奖50.0元". Zero or less
			// gives the no-win label.
			status = scheme.getAvgConceded() > 0 ? "中奖" + scheme.getAvgConceded() + "元" : "未中奖";
		}
		((TextView) findViewById(R.id.follow_info_name)).setText(scheme.getCoach());
		((TextView) findViewById(R.id.follow_info_id)).setText(scheme.getPosition() + "");
		((TextView) findViewById(R.id.follow_info_time)).setText(scheme.getManager());
		((TextView) findViewById(R.id.follow_info_count)).setText(scheme.getPlayed() + "期");
		((TextView) findViewById(R.id.follow_info_money)).setText(scheme.getRating() + "元");
		((TextView) findViewById(R.id.follow_info_stop)).setText(scheme.getAvgGoalDiff() > 0 ? "中奖" + scheme.getAvgGoalDiff() + "元后停止" : "不停止");
		((TextView) findViewById(R.id.follow_info_status)).setText(status);
		((TextView) findViewById(R.id.follow_info_numbers)).setText(scheme.getShortName());
	}
}
