/*
 * Opens a detail screen for a tapped scheme row. The row's group number is read back from a text
 * view inside the row and used to index the owner's items, and position then picks the scheme
 * within that group. Points 0 with lottery 72 or 73 opens the JCZQ screen, other points-0 rows
 * open the common screen, and nonzero points open the follow screen.
 */
package com.cytadex.caipiao.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.List;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.model.TeamStats;

class SchemeItemClickListener implements AdapterView.OnItemClickListener {

	final LotteryListScrollListener owner;

	SchemeItemClickListener(LotteryListScrollListener host) {
		owner = host;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		TextView groupText = (TextView) view
				.findViewById(R.id.lottery_download_min_issue);
		int groupno = Integer.parseInt(groupText.getText().toString());
		TeamStats schemeInfo = ((List<TeamStats>) owner.items.get(groupno)).get(position);
		Intent intent;
		if (schemeInfo.getPoints() == 0) {
			if (!"72".equals(schemeInfo.getStadium())
					&& !"73".equals(schemeInfo.getStadium())) {
				intent = new Intent(owner.context, MyCommonLotteryInfo.class);
			} else {
				intent = new Intent(owner.context,
						MyLotteryInfoActivity_JCZQ.class);
				// Only this screen also gets the scheme under "schemes"; every branch receives it
				// under "scheme" below.
				intent.putExtra("schemes", schemeInfo);
			}
		} else {
			intent = new Intent(owner.context, MyFollowLotteryInfo.class);
		}

		// NEW_TASK lets startActivity succeed when owner.context is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("scheme", schemeInfo);
		owner.context.startActivity(intent);

	}

}
