/*
 * Opens a detail screen for a tapped scheme row. The row's group index and the tapped position
 * pick a TeamStats from the loader's schemeGroups. The scheme's points and stadium then choose
 * which of three activities receives it as the "scheme" extra.
 */
package com.cytadex.caipiao.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.model.TeamStats;

import java.util.List;

class LotteryItemClickListener implements AdapterView.OnItemClickListener {

	final SchemeListPager2 loader;

	LotteryItemClickListener(SchemeListPager2 loader) {
		this.loader = loader;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int position,
			long id) {
		// The group index is kept as text in the row's lottery_download_min_issue view, and
		// parseInt throws if that text is not a plain integer.
		int index = Integer.parseInt(((TextView) view
				.findViewById(R.id.lottery_download_min_issue)).getText().toString());
		TeamStats scheme = ((List<TeamStats>) loader.schemeGroups.get(index)).get(position);
		Intent intent=null;
		// Zero points opens a common info screen, with stadium "72" or "73" taking the _jc
		// variant; any other point value opens the follow screen.
		if(scheme.getPoints()== 0){

			if(!"72".equals(scheme.getStadium()) && !"73".equals(scheme.getStadium())){
				intent = new Intent(loader.context,
						MyCommonLotteryInfo.class);
			}else{
				intent = new Intent(loader.context,
						MyCommonLotteryInfo_jc.class);
			}
			
		}else{
			intent = new Intent(loader.context,
					MyFollowLotteryInfo.class);
		}
		// The flag lets startActivity work even when loader.context is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("scheme", scheme);
		loader.context.startActivity(intent);
	}

}
