/*
 * Opens the detail screen for a tapped chase record. The group index is read from a text view
 * inside the clicked row and combined with the row position to pick a TeamStats from the
 * controller's chaseGroups, which is passed on as the "scheme" extra.
 */
package com.cytadex.caipiao.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.model.TeamStats;

class ChaseItemClickListener implements AdapterView.OnItemClickListener {
	
	final ChaseListController controller;
	
	ChaseItemClickListener(ChaseListController controller){
		this.controller=controller;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		TextView dateTxt=(TextView)view.findViewById(R.id.lottery_download_min_issue);
		// The row's issue text must hold the group index as a number, or parseInt throws.
		int pos=Integer.parseInt(dateTxt.getText().toString());
		
		TeamStats teamStats =controller.chaseGroups.get(pos).get(position);
		
		Intent intent = new Intent(controller.context, MyFollowLotteryInfo.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("scheme", teamStats);
		controller.context.startActivity(intent);
	}

}
