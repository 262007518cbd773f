/*
 * Runs the pick screen for a draw of the numbers 1 to 11. Three grids are backed by
 * NumberGridAdapter rows, and the play code in playType decides three things: which rows show, how
 * updateBetCount turns the picks into a bet count and a price, and how a shake fills the rows at
 * random. onCreate builds the views, reads the lottery info and then wires the listeners, in that
 * order. onResume locks or unlocks play switching from OpUtil.recordList, applies any bundle
 * passed in, and registers the sensor listener that onStop removes. Choosing a play in the popup
 * clears the picks and redraws the rows, and the bet button sends the sorted picks and playType to
 * Bet_11x5Activity, with the count shared through the static OpUtil.betCount.
 */
package com.cytadex.caipiao.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.ui.adapter.NumberGridAdapter;
import com.cytadex.caipiao.utils.App;
import com.cytadex.caipiao.utils.BetCalculator;
import com.cytadex.caipiao.utils.NetworkUtil;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.CustomDigitalClock;
import com.cytadex.caipiao.view.DeviceUtil;
import com.cytadex.caipiao.view.MessageToast;
import com.cytadex.caipiao.view.MyGridView;
import com.cytadex.caipiao.view.SensorRegistrar;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity listens for clicks on its four bar buttons and on all twenty popup buttons, and
 * onClick tells them apart by view id. It is also the sensor listener that drives shake picking.
 */
public class JiangXi_11X5Activity extends Activity implements
		SensorEventListener, OnClickListener{

	// 对话框
	PopupWindow optionsPopup;
	// 菜单按钮
	private Button optionButton1;
	/**
	 * optionButton1 to optionButton20 are looked up again on each createOptionsPopup call. They
	 * stay null until the first call, which is why updateButtonHighlight checks optionButton1
	 * before it touches any of them.
	 */
	private Button optionButton2;
	private Button optionButton3;
	private Button optionButton4;
	private Button optionButton5;
	private Button optionButton6;
	private Button optionButton7;
	private Button optionButton8;
	private Button optionButton9;
	private Button optionButton10;
	private Button optionButton11;
	private Button optionButton12;
	private Button optionButton13;
	private Button optionButton14;
	private Button optionButton15;
	private Button optionButton16;
	private Button optionButton17;
	private Button optionButton18;
	private Button optionButton19;
	private Button optionButton20;

	CustomDigitalClock digitalClock;
	int phase = 1;

	LotteryStatusTask statusTask;
	// 处理数据的Handler
	LotteryStatusHandler statusHandler;
	// 摇一摇相关
	private SensorManager sensorManager;
	// 震动
	Vibrator vibrator;
	private Button betButton, clearButton, helpButton;
	// 混合按钮
	private Button mixButton;
	private TextView firstLabel, secondLabel, thirdLabel, betCountText,
			betAmountText, hintLabel, lotteryIssueText;
	// ListView相关layout
	private RelativeLayout row1Layout, row2Layout, row3Layout;
	/**
	 * Plays with a single pick set use only row one. The 直选二 and 胆拖 plays also use row two, and
	 * 直选三 uses all three rows.
	 */
	private MyGridView numberGrid1, numberGrid2, numberGrid3;

	/**
	 * Each adapter holds the picked numbers of its own row. updateBetCount, submitBet, onKeyDown
	 * and the shake handler all read picks from these adapters, not from the grid views.
	 */
	NumberGridAdapter adapter1, adapter2, adapter3;

	// 默认选中的按钮
	private int selectedButtonIndex = 1;
	/**
	 * onResume sets this from OpUtil.recordList. It is true while that list is empty and false
	 * while it holds entries, so the mix button refuses a play change once bets are queued. A null
	 * list leaves the earlier value in place.
	 */
	private boolean canMix = true;

	int defaultIndex = 1;

	// 可选号码 1-11
	private String[] numberLabels = { "1", "2", "3", "4", "5", "6", "7", "8",
			"9", "10", "11" };

	// 默认玩法
	int playType = 7002;

	/** 摇一摇属性 */
	// x轴方向上的加速度
	float lastX = 0.0f;
	// y轴方向上的加速度
	float lastY = 0.0f;
	// z轴方向上的加速度
	float lastZ = 0.0f;
	// 最后一次获取传感器改变的时间
	long lastSensorTime = 0l;
	// 最后一次摇过的时候
	private long lastShakeTime = 0L;

	/*** 摇一摇属性 */

	/**
	 * 设置有多个选择面板布局的可见性
	 * 
	 * @param firstVisibility
	 * @param secondVisibility
	 * @param thirdVisibility
	 */
	private void setLayoutVisibility(final int firstVisibility,
			final int secondVisibility, final int thirdVisibility) {
		// The popup is dismissed here, so choosing a play from it also closes the list. When no
		// popup has been built yet, the null check skips this step.
		if (optionsPopup != null) {
			optionsPopup.dismiss();
		}
		// Every row is emptied whenever row visibility is set. Any caller that wants picks in the
		// grids must set them after this runs, as restoreBundleState does after updateForPlayType.
		adapter1.clearSelection();
		adapter2.clearSelection();
		adapter3.clearSelection();
		notifyAdapters();
		row1Layout.setVisibility(firstVisibility);
		row2Layout.setVisibility(secondVisibility);
		row3Layout.setVisibility(thirdVisibility);
	}

	/**
	 * 初始化界面操作类组件
	 */
	private void initViews() {
		// initViews runs first in onCreate, so every view field that initLotteryInfo and
		// setListeners read is already assigned when they run.
		statusHandler = new LotteryStatusHandler(this);
		/** 投注面板提示条，如复式，前一等 */
		firstLabel = (TextView) findViewById(R.id.LabelOne);
		secondLabel = (TextView) findViewById(R.id.LabelTwo);
		thirdLabel = (TextView) findViewById(R.id.LabelThree);

		hintLabel = (TextView) findViewById(R.id.LabelFour);
		/** 投注 */
		betCountText = (TextView) findViewById(R.id.textBetCount);
		betAmountText = (TextView) findViewById(R.id.textBetAmount);
		// 封盘时间
		lotteryIssueText = (TextView) findViewById(R.id.textLotteryIssue);
		/** 功能按钮 */
		betButton = (Button) findViewById(R.id.buttonBet);
		clearButton = (Button) findViewById(R.id.buttonClear);
		helpButton = (Button) findViewById(R.id.buttonHelp);
		mixButton = (Button) findViewById(R.id.buttonMix);

		/** 选号区 */
		numberGrid1 = (MyGridView) findViewById(R.id.gridNumber1);
		numberGrid2 = (MyGridView) findViewById(R.id.gridNumber2);
		numberGrid3 = (MyGridView) findViewById(R.id.gridNumber3);
		// 封盘截止
		digitalClock = (CustomDigitalClock) findViewById(R.id.lotteryTime);
		// 设置封盘时间
		digitalClock.setEndTime(OpUtil.currentLottery.getBalance());
		digitalClock.setType(1);
		// setType(1) and setMTickStop(false) configure the countdown. The LotteryCountdownListener
		// attached in setListeners receives its events.
		digitalClock.setMTickStop(false);
		
		row1Layout = (RelativeLayout) findViewById(R.id.row1);
		row2Layout = (RelativeLayout) findViewById(R.id.row2);
		row3Layout = (RelativeLayout) findViewById(R.id.row3);
		// 三行选号的adapter
		adapter1 = new NumberGridAdapter(this, numberLabels, true);
		adapter2 = new NumberGridAdapter(this, numberLabels, true);
		adapter3 = new NumberGridAdapter(this, numberLabels, true);
		numberGrid1.setAdapter(adapter1);
		numberGrid2.setAdapter(adapter2);
		numberGrid3.setAdapter(adapter3);

		// 拿到控制加速度的传感器管理器
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

	}

	/**
	 * 进入页面获取当前彩种相关信息
	 */
	private void initLotteryInfo() {

		// The sensor listener is registered here during onCreate and again in every onResume.
		// onStop is the only place that unregisters it.
		SensorRegistrar.register(sensorManager, getApplicationContext(), this);
		vibrator = DeviceUtil.getVibrator(getApplicationContext());

		// The current issue text is shown only when a network is available and currentLottery has
		// a non-null result. Without a network a toast appears and lotteryIssueText keeps its
		// layout text.
		if (NetworkUtil.isNetworkAvailable(this)) {
			// 如果当前有选中的彩种，显示该彩种的封盘时间
			if (null != OpUtil.currentLottery) {
				System.out.println("AppTools.lottery=="
						+ OpUtil.currentLottery.getName());
				if (null != OpUtil.currentLottery.getResult()) {
					lotteryIssueText.setText(OpUtil.currentLottery
							.getResult());
				}
			}
		} else {
			Toast.makeText(this, "网络连接异常，获得数据失败！", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * 设置监听事件
	 */
	private void setListeners() {
		// 第一排选号格的监听器
		numberGrid1.setOnItemClickListener(new OneToNineClickListener(this));
		// 第二排选号
		numberGrid2.setOnItemClickListener(new SecondPickClickListener(this));
		// 第三排选号
		numberGrid3.setOnItemClickListener(new ThirdPickClickListener(this));

		// 重置按钮监听器
		clearButton.setOnClickListener(this);
		// The bet, help and mix buttons all route to onClick, the same as the clear button above
		// them.
		betButton.setOnClickListener(this);
		helpButton.setOnClickListener(this);
		mixButton.setOnClickListener(this);
		// 封盘截止监听事件
		digitalClock.setClockListener(new LotteryCountdownListener(this));

	}

	/**
	 * 创建对话框
	 */
	private void createOptionsPopup() {
		// A fresh popup view and button set are inflated on every tap of the mix button. The
		// highlight therefore comes from selectedButtonIndex, not from any state left in an
		// earlier popup.
		LayoutInflater inflater = LayoutInflater.from(this);
		View v = inflater.inflate(R.layout.play_options_popup, null);
		optionButton1 = (Button) v.findViewById(R.id.popupButton1);
		optionButton2 = (Button) v.findViewById(R.id.popupButton2);
		optionButton3 = (Button) v.findViewById(R.id.popupButton3);
		optionButton4 = (Button) v.findViewById(R.id.popupButton4);
		optionButton5 = (Button) v.findViewById(R.id.popupButton5);
		optionButton6 = (Button) v.findViewById(R.id.popupButton6);
		optionButton7 = (Button) v.findViewById(R.id.popupButton7);
		optionButton8 = (Button) v.findViewById(R.id.popupButton8);
		optionButton9 = (Button) v.findViewById(R.id.popupButton9);

		optionButton10 = (Button) v.findViewById(R.id.popupButton10);
		optionButton11 = (Button) v.findViewById(R.id.popupButton11);
		optionButton12 = (Button) v.findViewById(R.id.popupButton12);
		optionButton13 = (Button) v.findViewById(R.id.popupButton13);

		optionButton14 = (Button) v.findViewById(R.id.popupButton14);
		optionButton15 = (Button) v.findViewById(R.id.popupButton15);
		optionButton16 = (Button) v.findViewById(R.id.popupButton16);
          optionButton17 = (Button) v.findViewById(R.id.popupButton17);
		optionButton18 = (Button) v.findViewById(R.id.popupButton18);
		
		optionButton19 = (Button) v.findViewById(R.id.popupButton19);
		optionButton20 = (Button) v.findViewById(R.id.popupButton20);
		

		// This runs only after all twenty buttons are found, so the non-null check in
		// updateButtonHighlight passes and the current play is marked before the popup is shown.
		updateButtonHighlight();
		optionButton1.setOnClickListener(this);
		optionButton2.setOnClickListener(this);
		optionButton3.setOnClickListener(this);
		optionButton4.setOnClickListener(this);
		optionButton5.setOnClickListener(this);
		optionButton6.setOnClickListener(this);
		optionButton7.setOnClickListener(this);
		optionButton8.setOnClickListener(this);
		optionButton9.setOnClickListener(this);
		optionButton10.setOnClickListener(this);
		optionButton11.setOnClickListener(this);
		optionButton12.setOnClickListener(this);
		optionButton13.setOnClickListener(this);
		optionButton14.setOnClickListener(this);
		optionButton15.setOnClickListener(this);
		optionButton16.setOnClickListener(this);
		optionButton17.setOnClickListener(this);
		optionButton18.setOnClickListener(this);
		optionButton19.setOnClickListener(this);
		optionButton20.setOnClickListener(this);
		// The popup is full width, its height wraps the button grid, and onClick shows it below
		// mixButton.
		optionsPopup = new PopupWindow(v, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		optionsPopup.setFocusable(true);
		optionsPopup.setTouchable(true);
		optionsPopup.setOutsideTouchable(true);
		// With a background drawable set and outside touches enabled, a touch outside the popup
		// can close it. Key presses on any popup button go to the shared BackKeyListener.
		optionsPopup.setBackgroundDrawable(new BitmapDrawable());
		optionsPopup.setFocusable(true);
		BackKeyListener listener = new BackKeyListener(this);
		optionButton1.setOnKeyListener(listener);
		optionButton2.setOnKeyListener(listener);
		optionButton3.setOnKeyListener(listener);
		optionButton4.setOnKeyListener(listener);
		optionButton5.setOnKeyListener(listener);
		optionButton6.setOnKeyListener(listener);
		optionButton7.setOnKeyListener(listener);
		optionButton8.setOnKeyListener(listener);
		optionButton9.setOnKeyListener(listener);
		optionButton10.setOnKeyListener(listener);
		optionButton11.setOnKeyListener(listener);
		optionButton12.setOnKeyListener(listener);
		optionButton13.setOnKeyListener(listener);
		optionButton14.setOnKeyListener(listener);
		optionButton15.setOnKeyListener(listener);
		optionButton16.setOnKeyListener(listener);
		optionButton17.setOnKeyListener(listener);
		optionButton18.setOnKeyListener(listener);
		optionButton19.setOnKeyListener(listener);
		optionButton20.setOnKeyListener(listener);
		// Touches on the popup's own root view go to DismissDialogTouchListener.
		v.setOnTouchListener(new DismissDialogTouchListener(this));
	}
	
	
	/**
	 * 选号区域重置
	 */
	final void clearSelection() {
		// Unlike setLayoutVisibility, this also resets the shared bet count and both labels. The
		// clear button, the back key path, popup play changes and the shake handler all use it for
		// that reason.
		adapter1.clearSelection();
		adapter2.clearSelection();
		adapter3.clearSelection();
		adapter1.notifyDataSetChanged();
		adapter2.notifyDataSetChanged();
		adapter3.notifyDataSetChanged();
		// OpUtil.betCount holds the bet count, and setting it to 0 makes submitBet refuse
		// with 请至少选择一注 until numbers are picked again.
		OpUtil.betCount = 0;
		betCountText.setText("0注");
		betAmountText.setText("0元");
	}


	/**
	 * 提交投注
	 */
	private void submitBet() {
		// OpUtil.betCount reflects the visible picks only after updateBetCount or clearSelection
		// has run for them. Every pick, restore and shake path ends in one of the two.
		if (OpUtil.betCount == 0) {
			MessageToast.makeText(JiangXi_11X5Activity.this, "请至少选择一注").show();
		} else {
			Intent intent = new Intent(JiangXi_11X5Activity.this,
					Bet_11x5Activity.class);
			// 将三行所选号码存入 Bundle
			Bundle bundle = new Bundle();
			// Each row is sent as text. A list whose text form is [1, 5, 9] loses its brackets and
			// becomes 1, 5, 9, while an empty row turns [] into an empty string.
			bundle.putString(
					"one",
					OpUtil.toSortedList(adapter1.getSelectedNumbers())
							.toString().replace("[", "").replace("]", ""));
			bundle.putString(
					"two",
					OpUtil.toSortedList(adapter2.getSelectedNumbers())
							.toString().replace("[", "").replace("]", ""));
			bundle.putString(
					"three",
					OpUtil.toSortedList(adapter3.getSelectedNumbers())
							.toString().replace("[", "").replace("]", ""));
			// playType travels with the three rows, so the bet screen receives the same play code
			// that produced the count shown here.
			bundle.putInt("playType",playType); //传入玩法类型
			
			// 附加 bundle 到 intent
			intent.putExtra("bundle", bundle);
			// 跳转到投注界面
			startActivity(intent);
		}
	}

	/**
	 * 计算注数
	 */
	final void updateBetCount() {
		// The bet count is kept in OpUtil.betCount, which submitBet reads. There is no
		// default branch, so a playType outside these cases keeps whatever count was stored
		// before.
		switch (playType) {
		// For the 任 plays and the two group plays, only the number of picks in row one matters.
		// That count and the play's size k, from 1 to 8, go to BetCalculator.combination.
		case 7001: // 任一
			OpUtil.betCount = BetCalculator.combination(
					adapter1.getSelectedNumberCount(), 1);
			break;
		case 7002: // 任二
			OpUtil.betCount = BetCalculator.combination(
					adapter1.getSelectedNumberCount(), 2);
			break;
		case 7003: // 任三
		case 7012: // 组选三
			OpUtil.betCount = BetCalculator.combination(
					adapter1.getSelectedNumberCount(), 3);
			break;
		case 7004: // 任四
			OpUtil.betCount = BetCalculator.combination(
					adapter1.getSelectedNumberCount(), 4);
			break;
		case 7005: // 任五
			OpUtil.betCount = BetCalculator.combination(
					adapter1.getSelectedNumberCount(), 5);
			break;
		case 7006: // 任六
			OpUtil.betCount = BetCalculator.combination(
					adapter1.getSelectedNumberCount(), 6);
			break;
		case 7007: // 任七
			OpUtil.betCount = BetCalculator.combination(
					adapter1.getSelectedNumberCount(), 7);
			break;
		case 7008: // 任八
			OpUtil.betCount = BetCalculator.combination(
					adapter1.getSelectedNumberCount(), 8);
			break;
		case 7009: // 直选二
			// The direct plays pass BetCalculator the picked lists of row one and row two, plus
			// row three for 直选三, rather than just their sizes.
			OpUtil.betCount = BetCalculator.countDirectSecondBets(
					adapter1.getSelectedNumbers(), adapter2.getSelectedNumbers());
			break;
		case 7010: // 直选三
			OpUtil.betCount = BetCalculator.countDirectThirdBets(
					adapter1.getSelectedNumbers(), adapter2.getSelectedNumbers(),
					adapter3.getSelectedNumbers());
			break;
		case 7011: // 组选二
			OpUtil.betCount = BetCalculator.combination(
					adapter1.getSelectedNumberCount(), 2);
			break;
		case 7013: // 胆拖前二组选
		case 7015: // 胆拖任二
			// These two 胆拖 codes are counted here directly. With exactly one number in row one,
			// each row-two pick is one bet, so one plus four gives 4 bets. Any other row-one
			// count, zero or two included, gives 0.
			if (adapter1.getSelectedNumberCount() == 1) {
				OpUtil.betCount = adapter2
						.getSelectedNumberCount();;
			} else{
				OpUtil.betCount = 0 ;
			}
		break;
		case 7014: // 胆拖前三组选
		case 7016: // 胆拖任三
			// The remaining 胆拖 plays pass both row sizes and the play's size, from 3 to 7, to
			// BetCalculator.countDanTuoBets.
			OpUtil.betCount = BetCalculator.countDanTuoBets(
					adapter1.getSelectedNumberCount(),
					adapter2.getSelectedNumberCount(),3);
			break;
		case 7017: // 胆拖任四
			OpUtil.betCount = BetCalculator.countDanTuoBets(
					adapter1.getSelectedNumberCount(),
					adapter2.getSelectedNumberCount(),4);
			break;
		case 7018: // 胆拖任五
			OpUtil.betCount = BetCalculator.countDanTuoBets(
					adapter1.getSelectedNumberCount(),
					adapter2.getSelectedNumberCount(),5);
			break;
		case 7019: // 胆拖任六
			OpUtil.betCount = BetCalculator.countDanTuoBets(
					adapter1.getSelectedNumberCount(),
					adapter2.getSelectedNumberCount(),6);
			break;
		case 7020: // 胆拖任七
			OpUtil.betCount = BetCalculator.countDanTuoBets(
					adapter1.getSelectedNumberCount(),
					adapter2.getSelectedNumberCount(),7);
			break;
		}
		// Both labels show the shared count and its price at 2 per bet, so 3 bets read 3注 and 6元.
		betCountText.setText(OpUtil.betCount + "注");

		// 每注2元
		betAmountText.setText((OpUtil.betCount * 2) + "元");
	}

	/**
	 * 通知相关的adapter进行数据更新
	 */
	private void notifyAdapters() {
		// The null check lets this run before initViews has built the adapters. Once they exist,
		// all three grids redraw together.
		if (adapter1 != null && adapter2 != null && adapter3 != null) {
			adapter1.notifyDataSetChanged();
			adapter2.notifyDataSetChanged();
			adapter3.notifyDataSetChanged();
		}
	}

	/**
	 * 更新选号界面，隐藏面板
	 */
	private void updateForPlayType() {
		// 重新获取震动服务
		vibrator = DeviceUtil.getVibrator(getApplicationContext());
		// hintLabel is shown first and hidden again only in the 胆拖 cases. Those cases show
		// firstLabel and secondLabel and leave thirdLabel as it was, while the other cases hide
		// all three labels.
		hintLabel.setVisibility(View.VISIBLE);
		switch (playType) {
		// selectedButtonIndex matches the number of the popup button whose onClick case sets this
		// play code. For example, popupButton8 sets 7001 and index 8, so the highlight lands on
		// the button that chose the play.
		case 7001:// 任一
			firstLabel.setVisibility(View.GONE);
			secondLabel.setVisibility(View.GONE);
			thirdLabel.setVisibility(View.GONE);
			setLayoutVisibility(View.VISIBLE, View.GONE, View.GONE);
			mixButton.setText("普通-任一");
			selectedButtonIndex = 8;
			break;
		case 7002:// 任二
			firstLabel.setVisibility(View.GONE);
			secondLabel.setVisibility(View.GONE);
			thirdLabel.setVisibility(View.GONE);
			setLayoutVisibility(View.VISIBLE, View.GONE, View.GONE);
			mixButton.setText("普通-任二");
			selectedButtonIndex = 1;
			break;
		case 7003:// 任三
			firstLabel.setVisibility(View.GONE);
			secondLabel.setVisibility(View.GONE);
			thirdLabel.setVisibility(View.GONE);
			setLayoutVisibility(View.VISIBLE, View.GONE, View.GONE);
			mixButton.setText("普通-任三");
			selectedButtonIndex = 2;
			break;
		case 7004:// 任四
			firstLabel.setVisibility(View.GONE);
			secondLabel.setVisibility(View.GONE);
			thirdLabel.setVisibility(View.GONE);
			setLayoutVisibility(View.VISIBLE, View.GONE, View.GONE);
			mixButton.setText("普通-任四");
			selectedButtonIndex = 3;
			break;
		case 7005:// 任五
			firstLabel.setVisibility(View.GONE);
			secondLabel.setVisibility(View.GONE);
			thirdLabel.setVisibility(View.GONE);
			setLayoutVisibility(View.VISIBLE, View.GONE, View.GONE);
			mixButton.setText("普通-任五");
			selectedButtonIndex = 4;
			break;
		case 7006:// 任六
			firstLabel.setVisibility(View.GONE);
			secondLabel.setVisibility(View.GONE);
			thirdLabel.setVisibility(View.GONE);
			setLayoutVisibility(View.VISIBLE, View.GONE, View.GONE);
			mixButton.setText("普通-任六");
			selectedButtonIndex = 5;
			break;
		case 7007:// 任七
			firstLabel.setVisibility(View.GONE);
			secondLabel.setVisibility(View.GONE);
			thirdLabel.setVisibility(View.GONE);
			setLayoutVisibility(View.VISIBLE, View.GONE, View.GONE);
			mixButton.setText("普通-任七");
			selectedButtonIndex = 6;
			break;
		case 7008:// 任八
			firstLabel.setVisibility(View.GONE);
			secondLabel.setVisibility(View.GONE);
			thirdLabel.setVisibility(View.GONE);
			setLayoutVisibility(View.VISIBLE, View.GONE, View.GONE);
			mixButton.setText("普通-任八");
			selectedButtonIndex = 7;
			break;


		// 直选二 opens rows one and two, and 直选三 in the next case opens all three rows.
		case 7009: // 直选二
			firstLabel.setVisibility(View.GONE);
			secondLabel.setVisibility(View.GONE);
			thirdLabel.setVisibility(View.GONE);
			setLayoutVisibility(View.VISIBLE, View.VISIBLE, View.GONE);
			mixButton.setText("普通-直选二");
			selectedButtonIndex = 9;
			break;
		case 7010:// 直选三
			firstLabel.setVisibility(View.GONE);
			secondLabel.setVisibility(View.GONE);
			thirdLabel.setVisibility(View.GONE);
			setLayoutVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE);
			mixButton.setText("普通-直选三");
			selectedButtonIndex = 11;
			break;
		case 7011: //组选二
			firstLabel.setVisibility(View.GONE);
			secondLabel.setVisibility(View.GONE);
			thirdLabel.setVisibility(View.GONE);
			setLayoutVisibility(View.VISIBLE, View.GONE, View.GONE);
			mixButton.setText("普通-组选二");
			selectedButtonIndex = 10;
			break;
		case 7012: //组选三
			firstLabel.setVisibility(View.GONE);
			secondLabel.setVisibility(View.GONE);
			thirdLabel.setVisibility(View.GONE);
			setLayoutVisibility(View.VISIBLE, View.GONE, View.GONE);
			mixButton.setText("普通-组选三");
			selectedButtonIndex = 12;
			break;
		// From here on, each 胆拖 play opens rows one and two with their labels and uses row one for
		// the single number counted with row two.
		case 7013: //胆拖前二组选
			firstLabel.setVisibility(View.VISIBLE);
			secondLabel.setVisibility(View.VISIBLE);
			setLayoutVisibility(View.VISIBLE, View.VISIBLE, View.GONE);
			mixButton.setText("胆拖-前二组选");
			hintLabel.setVisibility(View.GONE);
			selectedButtonIndex = 19;
			break;
		case 7014: //胆拖前三组选
			firstLabel.setVisibility(View.VISIBLE);
			secondLabel.setVisibility(View.VISIBLE);
			setLayoutVisibility(View.VISIBLE, View.VISIBLE, View.GONE);
			mixButton.setText("胆拖-前三组选");
			hintLabel.setVisibility(View.GONE);
			selectedButtonIndex = 20;
			break;
		case 7015: //胆拖任二
			firstLabel.setVisibility(View.VISIBLE);
			secondLabel.setVisibility(View.VISIBLE);
			setLayoutVisibility(View.VISIBLE, View.VISIBLE, View.GONE);
			mixButton.setText("胆拖-任二");
			hintLabel.setVisibility(View.GONE);
			selectedButtonIndex = 13;
			break;
		case 7016: // 胆拖任三
			firstLabel.setVisibility(View.VISIBLE);
			secondLabel.setVisibility(View.VISIBLE);
			setLayoutVisibility(View.VISIBLE, View.VISIBLE, View.GONE);
			mixButton.setText("胆拖-任三");
			hintLabel.setVisibility(View.GONE);
			selectedButtonIndex = 14;
			break;
		case 7017: //任四胆拖
			firstLabel.setVisibility(View.VISIBLE);
			secondLabel.setVisibility(View.VISIBLE);
			setLayoutVisibility(View.VISIBLE, View.VISIBLE, View.GONE);
			mixButton.setText("胆拖-任四");
			hintLabel.setVisibility(View.GONE);
			selectedButtonIndex = 15;
			break;
		case 7018: //任五胆拖
			firstLabel.setVisibility(View.VISIBLE);
			secondLabel.setVisibility(View.VISIBLE);
			setLayoutVisibility(View.VISIBLE, View.VISIBLE, View.GONE);
			mixButton.setText("胆拖-任五");
			hintLabel.setVisibility(View.GONE);
			selectedButtonIndex = 16;
			break;
		case 7019: //任六胆拖
			firstLabel.setVisibility(View.VISIBLE);
			secondLabel.setVisibility(View.VISIBLE);
			setLayoutVisibility(View.VISIBLE, View.VISIBLE, View.GONE);
			mixButton.setText("胆拖-任六");
			hintLabel.setVisibility(View.GONE);
			selectedButtonIndex = 17;
			break;
		case 7020: //任七胆拖
			firstLabel.setVisibility(View.VISIBLE);
			secondLabel.setVisibility(View.VISIBLE);
			setLayoutVisibility(View.VISIBLE, View.VISIBLE, View.GONE);
			mixButton.setText("胆拖-任七");
			hintLabel.setVisibility(View.GONE);
			selectedButtonIndex = 18;
			break;
		}
		// setLayoutVisibility has just emptied every row, so this recount sees empty grids. A
		// caller that then restores numbers must count again, as restoreBundleState does.
		updateBetCount();
	}

	/**
	 * 在列表中显示当前玩法
	 */
	private void updateButtonHighlight() {
		// Before the first popup is built the buttons are null and nothing is drawn. Otherwise the
		// buttons listed below get the plain background, and only the button at
		// selectedButtonIndex gets the selected one.
		if (optionButton1 != null) {
			optionButton1.setBackgroundResource(R.drawable.btn_option);
			optionButton2.setBackgroundResource(R.drawable.btn_option);
			optionButton3.setBackgroundResource(R.drawable.btn_option);
			optionButton4.setBackgroundResource(R.drawable.btn_option);
			optionButton5.setBackgroundResource(R.drawable.btn_option);
			optionButton6.setBackgroundResource(R.drawable.btn_option);
			optionButton7.setBackgroundResource(R.drawable.btn_option);
			optionButton8.setBackgroundResource(R.drawable.btn_option);

			optionButton9.setBackgroundResource(R.drawable.btn_option);
			optionButton10.setBackgroundResource(R.drawable.btn_option);
			optionButton11.setBackgroundResource(R.drawable.btn_option);
			optionButton13.setBackgroundResource(R.drawable.btn_option);
			
			optionButton14.setBackgroundResource(R.drawable.btn_option);
			optionButton15.setBackgroundResource(R.drawable.btn_option);
			optionButton16.setBackgroundResource(R.drawable.btn_option);
			optionButton17.setBackgroundResource(R.drawable.btn_option);
			optionButton18.setBackgroundResource(R.drawable.btn_option);
			
			optionButton19.setBackgroundResource(R.drawable.btn_option);
			optionButton20.setBackgroundResource(R.drawable.btn_option);
			
			

			// An index outside 1 to 20 leaves no button marked.
			switch (selectedButtonIndex) {
			case 1:
				optionButton1.setBackgroundResource(R.drawable.btn_option_sel);
				break;
			case 2:
				optionButton2.setBackgroundResource(R.drawable.btn_option_sel);
				break;
			case 3:
				optionButton3.setBackgroundResource(R.drawable.btn_option_sel);
				break;
			case 4:
				optionButton4.setBackgroundResource(R.drawable.btn_option_sel);
				break;
			case 5:
				optionButton5.setBackgroundResource(R.drawable.btn_option_sel);
				break;
			case 6:
				optionButton6.setBackgroundResource(R.drawable.btn_option_sel);
				break;
			case 7:
				optionButton7.setBackgroundResource(R.drawable.btn_option_sel);
				break;
			case 8:
				optionButton8.setBackgroundResource(R.drawable.btn_option_sel);
				break;
			case 9:
				optionButton9.setBackgroundResource(R.drawable.btn_option_sel);
				break;
			case 10:
				optionButton10.setBackgroundResource(R.drawable.btn_option_sel);
				break;
			case 11:
				optionButton11.setBackgroundResource(R.drawable.btn_option_sel);
				break;
			case 12:
				optionButton12.setBackgroundResource(R.drawable.btn_option_sel);
				break;
			case 13:
				optionButton13.setBackgroundResource(R.drawable.btn_option_sel);
				break;
			case 14:
				optionButton14.setBackgroundResource(R.drawable.btn_option_sel);
				break;
		   case 15:
				optionButton15.setBackgroundResource(R.drawable.btn_option_sel);
				break;
			case 16:
				optionButton16.setBackgroundResource(R.drawable.btn_option_sel);
				break;
			case 17:
				optionButton17.setBackgroundResource(R.drawable.btn_option_sel);
				break;
			case 18:
				optionButton18.setBackgroundResource(R.drawable.btn_option_sel);
				break;
			case 19:
				optionButton19.setBackgroundResource(R.drawable.btn_option_sel);
				break;
			case 20:
				optionButton20.setBackgroundResource(R.drawable.btn_option_sel);
				break;
			}
		}
	}

	/**
	 *   玩法说明
	 */
	private void openPlayDescription() {
		// The play description opens on top of this screen, so the current picks and playType
		// remain when the user comes back.
		Intent playDes = new Intent(JiangXi_11X5Activity.this, PlayDescription.class);
		startActivity(playDes);
	}

	/***
	 *    跳过来的方法
	 */
	public void restoreBundleState() {
 
		  // onResume calls this every time; the bundle is applied once and dropped, so a return to
		  // the screen keeps the picks. onNewIntent replaces the intent it reads.
		  Bundle bundle = getIntent().getBundleExtra("11X5Bundle");
		  // A missing bundle makes this a no-op, so an ordinary return to the screen keeps its
		  // picks and play.
		  if (bundle != null) {
		  getIntent().removeExtra("11X5Bundle");
		  // With no bets queued, playType keeps its current value and only the number sets from
		  // the bundle are applied.
		  if(OpUtil.recordList.size()>0){ //投注单不为空时，沿用传入的玩法类型
		   playType = bundle.getInt("type");
		  } 
		  
		  Log.i("x", "跳过来传入的类型值==="+playType);
		  
		   // updateForPlayType runs before the rows are filled because it empties them. Reversing
		   // the order would wipe the restored picks.
		   updateForPlayType();
		   ArrayList<String> one = bundle.getStringArrayList("oneSet");
		   // getStringArrayList gives null for a missing key, and that value goes to setNumbers
		   // unchanged.
		   adapter1.setNumbers(one);
		   ArrayList<String> two = bundle.getStringArrayList("twoSet");
		   adapter2.setNumbers(two);
		   ArrayList<String> three = bundle.getStringArrayList("threeSet");
		   adapter3.setNumbers(three);
		   
		   Log.i("x", "one的大小==="+adapter1.getSelectedNumberCount());
		   Log.i("x", "222的大小==="+adapter2.getSelectedNumberCount());
		   Log.i("x", "333的大小==="+adapter3.getSelectedNumberCount());
		   
		   // The rows are redrawn and then counted again, so the labels and OpUtil.betCount match
		   // the restored numbers rather than the empty grids left by updateForPlayType.
		   adapter1.notifyDataSetChanged();
		   adapter2.notifyDataSetChanged();
		   adapter3.notifyDataSetChanged();
		   updateBetCount();
		  }
		 }
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onClick(View v) {
		System.out.println("v.getId()==" + v.getId());
		// Ids not listed below fall through without any action.
		switch (v.getId()) {
		
		case R.id.buttonClear:
			clearSelection();
			break;
		case R.id.buttonBet:
			// Betting goes ahead only while OpUtil.issueOnSale is true; otherwise the current
			// issue number is reported as closed.
			if(OpUtil.issueOnSale){ //截止售票判断	
				 submitBet();
			 }else{
			 MessageToast.makeText(this, OpUtil.currentLottery.getResult()+"期已截止，不能进行投注").show();
			 }
			break;
		case R.id.buttonHelp:
			openPlayDescription();
			break;
		case R.id.buttonMix:
			System.out.println("isCanChange==" + canMix);
			// When onResume has found queued bets, the popup is never built and a toast explains
			// that the play cannot change.
			if (canMix) {
				createOptionsPopup();
				optionsPopup.showAsDropDown(mixButton);
			} else {
				MessageToast.makeText(getApplicationContext(), "此彩种不支持混合投注").show();
			}
			break;
		case R.id.popupButton1:
			// Clearing on a real change also resets the bet count and its labels.
			// updateForPlayType then clears the grids in every case and counts them again.
			if (7002 != playType) {
				clearSelection();
			}
			playType = 7002;
			updateForPlayType();
			break;
		case R.id.popupButton2:
			if (7003 != playType) {
				clearSelection();
			}
			playType = 7003;
			updateForPlayType();
			break;
		case R.id.popupButton3:
			if (7004 != playType) {
				clearSelection();
			}
			playType = 7004;
			updateForPlayType();
			break;
		case R.id.popupButton4:
			if (7005 != playType) {
				clearSelection();
			}
			playType = 7005;
			updateForPlayType();
			break;
		case R.id.popupButton5:
			if (7006 != playType) {
				clearSelection();
			}
			playType = 7006;
			updateForPlayType();
			break;
		case R.id.popupButton6:
			if (7007 != playType) {
				clearSelection();
			}
			playType = 7007;
			updateForPlayType();
			break;
		case R.id.popupButton7:
			if (7008 != playType) {
				clearSelection();
			}
			playType = 7008;
			updateForPlayType();
			break;
		case R.id.popupButton8:
			if (7001 != playType) {
				clearSelection();
			}
			playType = 7001;
			updateForPlayType();
			break;
		// ---------------------------- 组二系列 -----------------------
		case R.id.popupButton9:
			if (7009 != playType) {
				clearSelection();
			}
			playType = 7009;
			updateForPlayType();
			break;
		case R.id.popupButton10:
			if (7011 != playType) {
				clearSelection();
			}
			playType = 7011;
			updateForPlayType();
			break;
		// ----------------------------组三系列 ------------------------------
		case R.id.popupButton11:
			if (7010 != playType) {
				clearSelection();
			}
			playType = 7010;
			updateForPlayType();
			break;
		case R.id.popupButton12:
			if (7012 != playType) {
				clearSelection();
			}
			playType = 7012;
			updateForPlayType();
			break;
			
		case R.id.popupButton13:
			if (7015 != playType) {
				clearSelection();
			}
			playType = 7015;
			updateForPlayType();
			break;
			
	     case R.id.popupButton14:
			if (7016 != playType) {
				clearSelection();
			}
			playType = 7016;
			updateForPlayType();
			break;
	   case R.id.popupButton15:
			if (7017 != playType) {
				clearSelection();
			}
			playType = 7017;
			updateForPlayType();
			break;
	   case R.id.popupButton16:
			if (7018 != playType) {
				clearSelection();
			}
			playType = 7018;
			updateForPlayType();
			break;
	   case R.id.popupButton17:
			if (7019 != playType) {
				clearSelection();
			}
			playType = 7019;
			updateForPlayType();
			break;
	   case R.id.popupButton18:
			if (7020 != playType) {
				clearSelection();
			}
			playType = 7020;
			updateForPlayType();
			break;
			
			
	   case R.id.popupButton19:
			if (7013 != playType) {
				clearSelection();
			}
			playType = 7013;
			updateForPlayType();
			break;
			
	   case R.id.popupButton20:
			if (7014 != playType) {
				clearSelection();
			}
			playType = 7014;
			updateForPlayType();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView, or the window is already
		// built.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_entry_options);
		// This screen is added here and removed in onDestroy, so App.activities holds it only
		// between those two calls.
		App.activities.add(this);
		
        
		// The views must exist before lottery info fills lotteryIssueText and before setListeners
		// attaches handlers to them.
		initViews();
		initLotteryInfo();
		setListeners();
	}

	@Override
	protected void onDestroy() {
		// The entry added in onCreate is removed before the superclass teardown.
		App.activities.remove(this);
		super.onDestroy();
	}

	/**
	 * 点击返回键，若已选号码则弹出确认对话框
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With no pick in any row, the picks and shared count are reset and the screen finishes.
		// With any pick, a confirm dialog opens and returning true consumes the key, so the screen
		// stays until ExitConfirmListener acts.
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 检测到是返回键
			// 有选第一排--第三排
			if (adapter1.getSelectedNumberCount() == 0
					&& adapter2.getSelectedNumberCount() == 0
					&& adapter3.getSelectedNumberCount() == 0) {
				// 重置所选内容
				clearSelection();
				// 如果没选任何东西，直接结束
				finish();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("提示");
				builder.setMessage("您确认退出选号页面吗,您的号码将不会被保存？");
				builder.setPositiveButton("确认", new ExitConfirmListener(this));
				builder.setNegativeButton("取消", null);
				builder.create().show();
				return true;
			}
		}
		// Other keys, and the back key after finish has run, get the default handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {

		// 更新当前Intent
		setIntent(intent);
		// The new intent is stored first, so the next onResume reads its 11X5Bundle in
		// restoreBundleState instead of the intent the activity started with.
		super.onNewIntent(intent);
	}

	@Override
	protected void onResume() {
         
		super.onResume();
		// A non-null, empty recordList unlocks play switching and a non-empty one locks it. A null
		// list changes neither canMix nor the button.
		if (OpUtil.recordList != null && OpUtil.recordList.size() == 0) {
			canMix = true;
			mixButton.setEnabled(true);
		} else if (OpUtil.recordList != null && OpUtil.recordList.size() != 0) {
			// 投注单不为空的时候，玩法不能切换
			canMix = false;
			mixButton.setEnabled(false);
		}
        
		// The bundle is applied after the lock state is set, and it reads recordList again itself
		// to decide whether its type applies.
		restoreBundleState();
		// onStop sets vibrator to null, so it is fetched again here before any shake can try to
		// use it.
		vibrator = DeviceUtil.getVibrator(getApplicationContext());
		SensorRegistrar.register(sensorManager, this, this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		long currentTime = System.currentTimeMillis();

		// The first event sets lastShakeTime to now, so no shake can fire until more than 700 ms
		// after the first sensor event.
		if (lastShakeTime == 0) {
			lastShakeTime = currentTime;
			Log.i("x", "执行了vTime---===");
		}

		long timeInterval = currentTime - lastSensorTime;

		// Samples less than 150 ms after the last accepted one are dropped without touching
		// lastSensorTime or the stored axes, so every delta spans at least 150 ms. On the first
		// accepted sample lastSensorTime is 0 and the interval equals the clock value, so the
		// speed is close to zero and the sample only primes lastX, lastY and lastZ.
		if (timeInterval >= 150L) {
			lastSensorTime = currentTime;
			// 传感器坐标x轴的值
			float x = event.values[0];
			// 传感器坐标y轴的值
			float y = event.values[1];
			// 传感器坐标z轴的值
			float z = event.values[2];

			// 加速度改变率
			float deltaX = x - lastX;
			float deltaY = y - lastY;
			float deltaZ = z - lastZ;
			// 将本次轴向加速度赋予前次加速度值
			lastX = x;
			lastY = y;
			lastZ = z;

			/**
			 * 计算速度的大小,求平方根 因为 获取的是加速度 加速度改变率除以时间间隔=速度
			 */
			double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY
					+ deltaZ * deltaZ) / timeInterval * 10000;

			// 执行摇动操作
			if (speed >= 300.0
					&& currentTime - lastShakeTime > 700) {
				// Reaching this point needs both a speed of at least 300 and more than 700 ms
				// since the last shake. For example, a change of (3, 4, 0) over 150 ms gives
				// sqrt(25) = 5, and 5 / 150 * 10000 is about 333, which passes.
				List<String> one = new ArrayList<String>();
				// The gate time is reset here, so repeated motion within 700 ms does not refill
				// the grids again.
				lastShakeTime = System.currentTimeMillis();
				Log.i("x", "时间 间隔==== " + timeInterval);
				Log.i("x", "速度=== " + speed);

				// The vibrator can be null after onStop or when DeviceUtil returns none, and then
				// the shake proceeds silently.
				if (vibrator != null) {
					vibrator.vibrate(300l);
				}
				// 摇动前清除已选内容，完全随机产生
				clearSelection();
				// clearSelection has already emptied all rows and the shared count, so the random
				// picks replace the old ones rather than add to them.
				switch (playType) {
				case 7001:// 任一
					// Single-set plays fill row one with as many numbers from 1 to 11 as the play
					// size, such as two for 任二 and 组选二.
					adapter1.setNumbers(BetCalculator.randomNumbers(1, 11));
					break;
				case 7002:// 任二
				case 7011: //组选二
					adapter1.setNumbers(BetCalculator.randomNumbers(2, 11));
					break;
				case 7003:// 任三
				case 7012: //组选三
					adapter1.setNumbers(BetCalculator.randomNumbers(3, 11));
					break;
				case 7004: // 任四
					adapter1.setNumbers(BetCalculator.randomNumbers(4, 11));
					break;
				case 7005: // 任五
					adapter1.setNumbers(BetCalculator.randomNumbers(5, 11));
					break;
				case 7006: // 任六
					adapter1.setNumbers(BetCalculator.randomNumbers(6, 11));
					break;
				case 7007: // 任七
					adapter1.setNumbers(BetCalculator.randomNumbers(7, 11));
					break;
				case 7008:// 任八
					adapter1.setNumbers(BetCalculator.randomNumbers(8, 11));
					break;
				case 7009: // 直选二
					// The first drawn number goes to row one and the rest go to row two, so the
					// two rows start out holding different drawn numbers.
					one = BetCalculator.randomNumbers(2, 11);
					adapter1.addNumber(one.get(0));
					// 将选择过的号码去掉
					one.remove(0);
					adapter2.setNumbers(one);
					break;
				case 7010:// 直选三
					// 直选三 draws three numbers and puts one in each row in order.
					one = BetCalculator.randomNumbers(3, 11);
					adapter1.addNumber(one.get(0));
					adapter2.addNumber(one.get(1));
					adapter3.addNumber(one.get(2));
					break;
				case 7013://胆拖前二组选
				case 7015: //胆拖任二
					// Each 胆拖 case draws as many numbers as its play size, puts the first into row
					// one and the rest into row two. For example, 7017 draws 4 numbers, giving one
					// in row one and three in row two.
					one = BetCalculator.randomNumbers(2,11);
					adapter1.addNumber(one.get(0));
					// 将选择过的号码去掉
					one.remove(0);
					adapter2.setNumbers(one);
					break;
				case 7014: //胆拖前三组选
				case 7016: //胆拖任三
					one = BetCalculator.randomNumbers(3,11);
					adapter1.addNumber(one.get(0));
					// 将选择过的号码去掉
					one.remove(0);
					adapter2.setNumbers(one);
					break;
                case 7017: //任四胆拖
                	one = BetCalculator.randomNumbers(4,11);
					adapter1.addNumber(one.get(0));
					// 将选择过的号码去掉
					one.remove(0);
					adapter2.setNumbers(one);
					break;
				case 7018: //任五胆拖
					one = BetCalculator.randomNumbers(5,11);
					adapter1.addNumber(one.get(0));
					// 将选择过的号码去掉
					one.remove(0);
					adapter2.setNumbers(one);
					break;
				case 7019: //任六胆拖
					one = BetCalculator.randomNumbers(6,11);
					adapter1.addNumber(one.get(0));
					// 将选择过的号码去掉
					one.remove(0);
					adapter2.setNumbers(one);
					break;
				case 7020: //任七胆拖
					one = BetCalculator.randomNumbers(7,11);
					adapter1.addNumber(one.get(0));
					// 将选择过的号码去掉
					one.remove(0);
					adapter2.setNumbers(one);
					break;
				}

				// The grids are redrawn and updateBetCount refreshes OpUtil.betCount and the
				// labels for the new picks.
				notifyAdapters();
				updateBetCount();
			}
		}
	}

	@Override
	protected void onStop() {
		// The vibrator reference is dropped and the sensor listener removed while the screen is
		// not visible. onResume restores both.
		vibrator = null;
		SensorRegistrar.unregister(sensorManager, this);
		super.onStop();
	}

}
