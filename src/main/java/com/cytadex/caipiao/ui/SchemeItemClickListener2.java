/*
 * Opens a detail screen for a tapped scheme row. It reads the row's date-group index from the text
 * of the lottery_download_min_issue view, uses pos as the index inside that group of
 * pager.schemeGroups, and picks the activity from the record's points and stadium fields.
 */
package com.cytadex.caipiao.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.List;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.model.TeamStats;

// 每一项的OnClickListener 
class SchemeItemClickListener2 implements AdapterView.OnItemClickListener{
	final SchemeListPager pager;
	SchemeItemClickListener2(SchemeListPager schemeListPager){
		this.pager = schemeListPager;
	}
	@Override
	public void onItemClick(AdapterView parent, View view, int pos, long id) {
		
		int dayIndex = Integer.parseInt(((TextView)view.findViewById(R.id.lottery_download_min_issue)).getText().toString());	
		TeamStats stats = (TeamStats) ((List) pager.schemeGroups.get(dayIndex)).get(pos);			
		Intent intent;
		// A points value of 0 opens a common detail screen, using the _jc variant when stadium is
		// "72" or "73"; any other value opens the follow screen.
		if(stats.getPoints()==0){
			if("72".equals(stats.getStadium())||"73".equals(stats.getStadium())){ //竞彩情况
				 intent = new Intent(pager.context, MyCommonLotteryInfo_jc.class);
			}else{
				 intent = new Intent(pager.context, MyCommonLotteryInfo.class);
			}
		}else{
			 intent = new Intent(pager.context, MyFollowLotteryInfo.class);
		}				
		// NEW_TASK is required when pager.context is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);		
		intent.putExtra("scheme", stats);		
		pager.context.startActivity(intent);				
	}		
}
