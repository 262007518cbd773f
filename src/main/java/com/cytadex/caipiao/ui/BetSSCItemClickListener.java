/*
 * Reopens a queued bet for editing: the clicked record in OpUtil.recordList is packed into a
 * Bundle for Select_SSCActivity, removed from the list, and the selection screen is started.
 * Records whose total count is 9 pass their period string unchanged. Other records split their
 * result string on '-' into up to five groups, and each group becomes a list of single characters.
 * OpUtil.betCount is overwritten with the record's timestamp before the screen opens.
 */
package com.cytadex.caipiao.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.cytadex.caipiao.model.LotteryResult;
import com.cytadex.caipiao.utils.OpUtil;

import java.util.ArrayList;
import java.util.List;

class BetSSCItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final Bet_SSCActivity activity;
	
	BetSSCItemClickListener(Bet_SSCActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LotteryResult result = OpUtil.recordList.get(position);
		activity.intent = new Intent(activity, Select_SSCActivity.class);
		Bundle bundle = new Bundle();
		OpUtil.betCount=result.getTimestamp();
		bundle.putInt("type", result.getTotalCount());
		if (result.getTotalCount() == 9) {
			bundle.putString("Bet_dxds", result.getPeriod());
		} else {
			// Example: the result "12-345" gives oneSet [1, 2] and twoSet [3, 4, 5], and no
			// threeSet to fiveSet keys are added.
			String[] str = result.getResult().split("-");
			List<String> oneSet = new ArrayList<String>();
			Log.i("", "Lucky=str===="+result.getResult());
			for (int k = 0; k < str[0].length(); k++) {
				oneSet.add(str[0].substring(k, k + 1));
			}	
			Log.i("", ""+oneSet.size());
			bundle.putStringArrayList("oneSet", (ArrayList<String>) oneSet);
			
			// twoSet is added even when its group is empty, whereas groups three to five are
			// skipped when empty; "1--3" gives an empty twoSet and threeSet [3].
			if (str.length >= 2) {
				List<String> twoSet = new ArrayList<String>();
				for (int k = 0; k < str[1].length(); k++) {
					twoSet.add(str[1].substring(k, k + 1));
				}	
				Log.i("", ""+twoSet.size());
				Log.i("", ""+oneSet.size());
				bundle.putStringArrayList("twoSet", (ArrayList<String>) twoSet);
			}
			
			if (str.length >= 3) {
				if (str[2].length() > 0) {
					List<String> threeSet = new ArrayList<String>();
					for (int k = 0; k < str[2].length(); k++) {
						threeSet.add(str[2].substring(k, k + 1));
					}		
					bundle.putStringArrayList("threeSet", (ArrayList<String>) threeSet);
				}
			}	
			if (str.length >= 4) {
				if (str[3].length() > 0) {
					List<String> fourSet = new ArrayList<String>();
					for (int k = 0; k < str[3].length(); k++) {
						fourSet.add(str[3].substring(k, k + 1));
					}
					bundle.putStringArrayList("fourSet", (ArrayList<String>) fourSet);
				}
			}	
			if (str.length >= 5) {
				if (str[4].length() > 0) {
					List<String> fiveSet = new ArrayList<String>();
					for (int k = 0; k < str[4].length(); k++) {
						fiveSet.add(str[4].substring(k, k + 1));
					}
					bundle.putStringArrayList("fiveSet", (ArrayList<String>) fiveSet);
				}
			}
		}
		
		activity.intent.putExtra("SSCBundle", bundle);
		// The record is removed before the screen starts, so while it is edited the list no longer
		// holds it.
		OpUtil.recordList.remove(position);
		activity.startActivity(activity.intent);
	}	
	
}
