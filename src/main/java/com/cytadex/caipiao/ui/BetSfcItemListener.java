/*
 * Tapping a ticket on the SFC bet list sends it back to Buy_SFC_Activity for editing. Its
 * timestamp value is restored into OpUtil.betCount, and the first map of its records travels as
 * "Key" and "Value" string lists. The ticket is removed from OpUtil.recordList, so the picker's
 * result is added as a new ticket.
 */
package com.cytadex.caipiao.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cytadex.caipiao.model.LotteryResult;
import com.cytadex.caipiao.utils.OpUtil;

import java.util.ArrayList;
import java.util.Map;

class BetSfcItemListener implements AdapterView.OnItemClickListener {
	final Bet_SFC_Activity activity;

	BetSfcItemListener(Bet_SFC_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		LotteryResult record = (LotteryResult) OpUtil.recordList.get(position);
		OpUtil.betCount = record.getTimestamp();
		ArrayList<String> keys = new ArrayList<String>();
		ArrayList<String> values = new ArrayList<String>();
		for (Object entry : ((Map) record.getRecords().get(0)).entrySet()) {
			keys.add(((Map.Entry) entry).getKey() + "");
			values.add(((Map.Entry) entry).getValue() + "");
		}
		Bundle bundle = new Bundle();
		bundle.putStringArrayList("Key", keys);
		bundle.putStringArrayList("Value", values);
		activity.intent = new Intent(activity, Buy_SFC_Activity.class);
		activity.intent.putExtra("bundle", bundle);
		// These flags bring an existing Buy_SFC_Activity forward instead of creating another one
		// on top.
		activity.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		OpUtil.recordList.remove(position);
		activity.startActivity(activity.intent);
	}
}
