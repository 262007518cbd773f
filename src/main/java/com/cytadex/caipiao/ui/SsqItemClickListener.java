/*
 * Turns a tapped ticket back into the bundle SelectNumberActivity reads. The bundle holds the type
 * from getWinCount, the numbers under "red", getBets under "redTuo" only when it is non-null, and
 * the extras under "blue". Each list is copied into a new ArrayList.
 */
package com.cytadex.caipiao.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cytadex.caipiao.model.LotteryResult;
import com.cytadex.caipiao.utils.OpUtil;

import java.util.ArrayList;

// Re-edits an SSQ ticket in SelectNumberActivity
class SsqItemClickListener implements AdapterView.OnItemClickListener {
	final BetActivity activity;

	SsqItemClickListener(BetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LotteryResult result = OpUtil.recordList.get(position);
		Bundle bundle = new Bundle();
		bundle.putInt("type", result.getWinCount());
		bundle.putStringArrayList("red", new ArrayList<String>(result.getNumbers()));
		if (result.getBets() != null) {
			bundle.putStringArrayList("redTuo", new ArrayList<String>(result.getBets()));
		}
		bundle.putStringArrayList("blue", new ArrayList<String>(result.getExtras()));
		// The ticket is taken out of recordList before the picker opens, so the list no longer
		// holds it while it is being edited. The get above must read position before this removal
		// shifts the list.
		OpUtil.recordList.remove(position);
		activity.startActivity(new Intent(activity, SelectNumberActivity.class).putExtra("bundle", bundle));
	}
}
