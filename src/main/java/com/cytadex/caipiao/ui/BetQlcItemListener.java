/*
 * Reopens a QLC ticket for editing. Its bet count, from the timestamp field, goes into
 * OpUtil.betCount, and its numbers go into the bundle. The ticket is then removed from the shared
 * list.
 */
package com.cytadex.caipiao.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cytadex.caipiao.model.LotteryResult;
import com.cytadex.caipiao.utils.OpUtil;

import java.util.ArrayList;

class BetQlcItemListener implements AdapterView.OnItemClickListener {
	final Bet_QLC_Activity activity;

	BetQlcItemListener(Bet_QLC_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LotteryResult result = OpUtil.recordList.get(position);
		OpUtil.betCount = result.getTimestamp();
		Bundle bundle = new Bundle();
		bundle.putStringArrayList("mSelected_numbers", new ArrayList<String>(result.getNumbers()));
		// Removed only after the bundle is filled, since position identifies this ticket only
		// until removal.
		OpUtil.recordList.remove(position);
		activity.joinIntent = new Intent(activity, Select_QlcActivity.class);
		activity.joinIntent.putExtra("b", bundle);
		activity.startActivity(activity.joinIntent);
	}
}
