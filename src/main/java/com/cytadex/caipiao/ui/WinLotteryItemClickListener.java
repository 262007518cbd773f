/*
 * Opens the draw-detail screen that matches a tapped announcement. The announcement's numeric code
 * selects one of seven activities. Each is started with the announcement as the "wLottery" extra.
 * Several codes share an activity, and a code missing from the switch starts nothing.
 */
package com.cytadex.caipiao.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cytadex.caipiao.fc3d_pl3_pl5_qxc.WinLottery_fc3d_pl3_pl5_Activity;
import com.cytadex.caipiao.model.Announcement;

/**
 * @Description: 开奖列表项被点击事件对象
 */
class WinLotteryItemClickListener implements AdapterView.OnItemClickListener {
	final WinLotteryInfoActivity activity;

	WinLotteryItemClickListener(WinLotteryInfoActivity mActivity) {
		this.activity = mActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 当子项目被点击时跳转到开奖详细信息
		final Announcement announcement = activity.resultList
				.get(position-1);
		// resultList is read at position minus one, so list position 1 maps to the first entry.
		// The code string must parse as an integer, and that is the lotteryId that
		// WinLotteryLoadTask set on each row.
		switch (Integer.parseInt(announcement.getCode())) {
		case 3:// 七星彩
			Intent SfcIntent = new Intent(activity,
					WinLottery_qxc_Activity.class);
			SfcIntent.putExtra("wLottery", announcement);
			activity.startActivity(SfcIntent);
			break;
		case 5:// 双色球
		// Code 62 opens the same screen as 5.
		case 62:
			Intent winSSQIntent = new Intent(activity,
					WinLottery_ssq_Activity.class);
			winSSQIntent.putExtra("wLottery", announcement);
			activity.startActivity(winSSQIntent);
			break;
		case 6:// 福彩3D
		// Codes 63, 64 and 69 share the screen of code 6.
		case 63:
		case 64:
		case 69:
			Intent winFC3DIntent = new Intent(activity,
					WinLottery_fc3d_pl3_pl5_Activity.class);
			winFC3DIntent.putExtra("wLottery", announcement);
			activity.startActivity(winFC3DIntent);
			break;
		case 13:// 七乐彩
			Intent QlcIntent = new Intent(activity,
					WinLottery_qlc_Activity.class);
			QlcIntent.putExtra("wLottery", announcement);
			activity.startActivity(QlcIntent);
			break;
		case 28:// 时时彩
			Intent winIntent = new Intent(activity,
					WinLottery_ssc_Activity.class);
			winIntent.putExtra("wLottery", announcement);
			activity.startActivity(winIntent);
			break;
		case 39:// 大乐透
			Intent dltIntent = new Intent(activity,
					WinLottery_dlt_Activity.class);
			dltIntent.putExtra("wLottery", announcement);
			activity.startActivity(dltIntent);
			break;
		case 74: // 胜负彩
		// Code 75 shares the screen of code 74.
		case 75:
			Intent intent = new Intent(activity, WinLottery_sfc_Activity.class);
			intent.putExtra("wLottery", announcement);
			activity.startActivity(intent);
			break;
		}

	}
}
