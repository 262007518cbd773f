/*
 * Reopens a saved 11x5 ticket for editing. The lottery named "70" uses JiangXi_11X5Activity and
 * any other uses Select_11X5Activity.
 */
package com.cytadex.caipiao.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cytadex.caipiao.model.LotteryResult;
import com.cytadex.caipiao.utils.OpUtil;

import java.util.ArrayList;
import java.util.Arrays;

class Bet11x5ItemClickListener implements AdapterView.OnItemClickListener {

	final Bet_11x5Activity activity;

	Bet11x5ItemClickListener(Bet_11x5Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LotteryResult result = OpUtil.recordList.get(position);
		activity.intent = new Intent(activity, OpUtil.currentLottery.getName().equals("70") ? JiangXi_11X5Activity.class : Select_11X5Activity.class);
		Bundle bundle = new Bundle();
		// The ticket's bet count, held in its timestamp field, goes back into OpUtil.betCount. The
		// ticket stays in the list and is exposed as Bet_11x5Activity.editedTicket.
		OpUtil.betCount = result.getTimestamp();
		bundle.putInt("type", result.getWinCount());
		// Groups split on "-" and numbers split on spaces, so "01 02-03" gives oneSet [01, 02] and
		// twoSet [03].
		String[] rows = result.getResult().split("-");
		String[] keys = { "oneSet", "twoSet", "threeSet" };
		for (int i = 0; i < rows.length; i++) {
			bundle.putStringArrayList(keys[i], new ArrayList<String>(Arrays.asList(rows[i].split(" "))));
		}
		activity.intent.putExtra("11X5Bundle", bundle);
		Bet_11x5Activity.editedTicket = result;
		activity.startActivity(activity.intent);
	}
}
