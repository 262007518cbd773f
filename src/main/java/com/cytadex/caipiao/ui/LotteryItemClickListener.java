package com.cytadex.caipiao.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.model.TeamStats;

class LotteryItemClickListener implements AdapterView.OnItemClickListener {

	final WinLotteryLoader loader;

	LotteryItemClickListener(WinLotteryLoader loader) {
		this.loader = loader;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int position,
			long id) {
		int index = Integer.parseInt(((TextView) view
				.findViewById(R.id.startTime)).getText().toString());
		TeamStats en = loader.schemeGroups.get(index).get(position);
		Intent intent=null;
		if(en.getPoints()== 0){

			if(!"72".equals(en.getStadium()) && !"73".equals(en.getStadium())){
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
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("scheme", en);
		loader.context.startActivity(intent);
	}

}
