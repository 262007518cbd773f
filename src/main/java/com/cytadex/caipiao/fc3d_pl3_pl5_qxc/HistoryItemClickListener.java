/*
 * Hands a tapped ticket's play type, bet count and digits to the FC3D picker in a bundle, and
 * takes the ticket out of OpUtil.recordList. The numbers text is split on spaces into groups, one
 * per picker row.
 */
package com.cytadex.caipiao.fc3d_pl3_pl5_qxc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cytadex.caipiao.model.LotteryResult;
import com.cytadex.caipiao.utils.OpUtil;

import java.util.ArrayList;

// Re-edits a ticket: its digits go back to the picker's rows
class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Bundle keys of the picker rows, in group order; at most three groups are expected.
	 */
	private static final String[] ROWS = {"bai", "shi", "ge"};
	final BetActivityFC3D activity;

	HistoryItemClickListener(BetActivityFC3D activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LotteryResult ticket = (LotteryResult) OpUtil.recordList.get(position);
		// The ticket's bet count becomes the shared OpUtil.betCount before the picker opens.
		OpUtil.betCount = ticket.getTimestamp();
		Bundle bundle = new Bundle();
		bundle.putInt("type", ticket.getWinCount());
		String[] groups = ticket.getPeriod().split(" ");
		// A single group of type 2 is split into the pair digit and the rest; e.g. "112" gives
		// pair "1", and removing every "1" leaves "2", so the groups become {"1","2"}.
		if (groups.length == 1 && ticket.getWinCount() % 100 == 2) {
			// 组三单式: the middle digit is always one of the pair (the picker puts the pair first, a quick pick sorts)
			String pair = groups[0].substring(1, 2);
			groups = new String[] {pair, groups[0].replace(pair, "")};
		}
		for (int i = 0; i < groups.length; i++) {
			ArrayList<String> digits = new ArrayList<String>();
			for (char c : groups[i].toCharArray()) {
				digits.add(String.valueOf(c));
			}
			bundle.putStringArrayList(ROWS[i], digits);
		}
		// Removed before the picker starts, so the ticket leaves the queue as soon as it is
		// reopened for editing.
		OpUtil.recordList.remove(position);
		activity.startActivity(new Intent(activity, SelectNumberActivityFC3D.class).putExtra("bundle", bundle));
	}
}
