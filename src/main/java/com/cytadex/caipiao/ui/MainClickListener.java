/*
 * Click handler for MainActivity's bottom tabs and its more-menu popup. Each tab resets all tab
 * backgrounds, highlights its own button and tab, then replaces the main display area with a new
 * fragment under a fixed tag. The message tab instead lets the activity choose between the center
 * view and login. Menu entries dismiss the popup and open a confirm dialog or another activity.
 * The transaction is kept in a static field on MainActivity so other code can reach it.
 */
package com.cytadex.caipiao.ui;

import android.content.Intent;
import android.view.View;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.account.BetCache;
import com.cytadex.caipiao.account.InfomationFragment;
import com.cytadex.caipiao.account.LotteryData;
import com.cytadex.caipiao.account.WinLotteryFragment;

class MainClickListener implements View.OnClickListener {
	
	final MainActivity activity;
	
	MainClickListener(MainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// A FragmentTransaction can be committed only once, so a new one is begun on every click;
		// branches that don't replace a fragment leave it uncommitted.
		MainActivity.transaction = activity.getSupportFragmentManager().beginTransaction();
		switch (v.getId()) {
		case R.id.btn_hall:
		case R.id.hall:
			// Clearing every tab first means only the tapped tab keeps the selected look.
			activity.resetTabBackgrounds();
			activity.hallButton.setBackgroundResource(R.drawable.transaction_tab_on);
			activity.hallTab.setBackgroundResource(R.drawable.common_button_selected);
			// The tag lets this fragment be found again through the fragment manager; each tap
			// builds a new fragment instance.
			MainActivity.transaction.replace(R.id.layout_main_display, new LotteryData(),
					"hall");
			MainActivity.transaction.commit();
			break;
		case R.id.btn_home:
		case R.id.home:
			activity.resetTabBackgrounds();
			activity.homeTab.setBackgroundResource(R.drawable.common_button_selected);
			activity.homeButton.setBackgroundResource(R.drawable.home_tab_on);
			MainActivity.transaction.replace(R.id.layout_main_display, new BetCache(),
					"follow");
			MainActivity.transaction.commit();
			break;
		case R.id.btn_center:
		case R.id.center:
			activity.resetTabBackgrounds();
			activity.centerTab.setBackgroundResource(R.drawable.common_button_selected);
			activity.centerButton.setBackgroundResource(R.drawable.more_tab_on);
			MainActivity.transaction.replace(R.id.layout_main_display, new WinLotteryFragment(),
					"winLottery");
			MainActivity.transaction.commit();
			break;
		case R.id.btn_more:
		case R.id.more:
			activity.resetTabBackgrounds();
			activity.moreTab.setBackgroundResource(R.drawable.common_button_selected);
			activity.moreButton.setBackgroundResource(R.drawable.center_tab_on);
			MainActivity.transaction.replace(R.id.layout_main_display, new InfomationFragment(),
					"infomation");
			MainActivity.transaction.commit();
			break;
		case R.id.btn_zoushi:
		case R.id.zoushi:
			activity.resetTabBackgrounds();
			activity.messageTab.setBackgroundResource(R.drawable.common_button_selected);
			activity.messageButton.setBackgroundResource(R.drawable.message_tab_on);
			// No fragment is replaced here; the activity decides whether to show the center view
			// or send the user to log in.
			activity.showCenterOrLogin();
			break;
		case R.id.txt_more_friends:
			activity.menuPopup.dismiss();
			activity.showConfirmDialog();
			break;
		case R.id.txt_more_about:
			Intent intent = new Intent(activity, SettingAbout.class);
			activity.startActivity(intent);
			activity.menuPopup.dismiss();
			break;
		case R.id.txt_more_setting:
			// loginIntent is a shared field, so each menu entry that uses it overwrites the intent
			// left by an earlier click.
			activity.loginIntent = new Intent(activity, SettingActivity.class);
			activity.startActivity(activity.loginIntent);
			activity.menuPopup.dismiss();
			break;
		//切换登录账号
		case R.id.txt_more_switch:
			activity.loginIntent = new Intent(activity, LoginActivity.class);
			// The loginType extra marks this launch as an account switch.
			activity.loginIntent.putExtra("loginType", "genggai");
			activity.startActivity(activity.loginIntent);
			activity.menuPopup.dismiss();
			break;
		default:
			break;
		}
	}

}
