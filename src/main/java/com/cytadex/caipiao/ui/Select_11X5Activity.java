/*
 * Lets the user pick numbers 1 to 11 for one of twenty play types and sends the picks to
 * Bet_11x5Activity. Three grids with their own NumberGridAdapter hold the picks. The int playType
 * (6201 to 6220) decides which rows show, how updateBetDisplay counts bets and what a shake fills
 * in at random. Every button, including those in the play-type popup, goes to onClick, which calls
 * clearBets, applyPlayType, submitBet or the rules screen. Static OpUtil fields carry shared
 * state: betCount and enoughDanTuo are written by updateBetDisplay and read by submitBet,
 * issueOnSale allows betting, recordList can lock the play type, and currentLottery supplies the
 * clock end time and name. onCreate must find the views before listeners are bound, and onResume
 * restores a selection handed back in the intent.
 */
package com.cytadex.caipiao.ui;

import android.app.Activity;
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
 * The activity is its own click listener for the bottom buttons and for every popup button, and is
 * passed as the sensor listener to SensorRegistrar.
 */
public class Select_11X5Activity extends Activity implements SensorEventListener, android.view.View.OnClickListener {

	private Button rulesButton, clearButton, betButton; // 介绍 清空 投注
	private Button playTypeSelectButton;//玩法类型选择按钮
	/**
	 * The popup buttons stay null until createPlayTypePopup first runs, which is why
	 * highlightPlayTypeButton checks ordinaryRen2Button for null before touching any of them.
	 */
	private Button ordinaryRen2Button;//任二
	private Button ordinaryRen3Button;//任三
	private Button ordinaryRen4Button;//任四
	private Button ordinaryRen5Button;//任五
	private Button ordinaryRen6Button;//任六
	private Button ordinaryRen7Button;//任七
	private Button ordinaryRen8Button;//任八
	private Button ordinaryRen1Button;//任一
	private Button straightSecondButton;
	private Button groupSecondButton;

	private Button straightThirdButton;
	private Button groupThirdButton;
	
	private Button danRen2Button;//胆拖任二
	private Button danRen3Button;//胆拖任三
	private Button danRen4Button;//胆拖任四
	private Button danRen5Button;//胆拖任五
	private Button danRen6Button;//胆托任六
	private Button danRen7Button;//胆托任七
	
	private Button danFrontSecondGroupButton;// 胆拖前两组选
	private Button danFrontThirdGroupButton;// 胆托前三组选

	/**
	 * Its end time is taken from OpUtil.currentLottery.getBalance() in initViews, and a
	 * CountdownCallback holding this activity is attached in bindListeners.
	 */
	CustomDigitalClock countdownClock; // 倒计时
	LotteryFetchTask fetchTask;
	LotteryFetchHandler fetchHandler;
	int stage = 1;
	Vibrator vibrator;
	private SensorManager sensorManager;

	private TextView danFirstHint; // 胆拖第一个提示
	private TextView danSecondHint; // 胆托第二个提示
	private TextView thirdHint; // 第三位的提示语
	private TextView playHintText; // 提示语(中三等....若如)
	private TextView betCountText; // 注数
	private TextView betMoneyText; // 金钱
	private TextView lotteryNameText;// 彩种名

	private RelativeLayout row1Layout, row2Layout, row3Layout;
	private MyGridView firstGrid; // 第一位
	private MyGridView secondGrid; // 第二位
	private MyGridView thirdGrid; // 第三位
	/**
	 * Each adapter keeps its own selection over the same eleven labels. Row one holds the 任选 or 组选
	 * picks, the first position, or the 胆. Row two holds the second position or the 拖. Row three
	 * is used only by 前三直选.
	 */
	NumberGridAdapter firstAdapter, secondAdapter, thirdAdapter;

	/**
	 * Mirrors playType in the popup's own numbering 1 to 20. applyPlayType sets it and
	 * highlightPlayTypeButton reads it. For example, playType 6202 gives 1, 6201 gives 8 and 6215
	 * gives 13. The start value 1 matches the default playType 6202.
	 */
	private int playTypeCode = 1;// 玩法名称Code
	// 玩法弹窗
	PopupWindow playTypePopup;
	/**
	 * onResume sets this from OpUtil.recordList. It is false when the list holds records, and the
	 * play-type button then shows a message instead of opening the popup.
	 */
	private boolean canChangeMix = true;
	/**
	 * Dismisses the popup, then empties all three selections and redraws before switching rows, so
	 * a newly shown row never carries numbers from the previous type. OpUtil.betCount is not
	 * changed here, which is why applyPlayType recounts at its end.
	 */
	private void setRowVisibility(int firstRowVisibility, int secondRowVisibility, int thirdRowVisibility) {
		if (playTypePopup != null) {
			playTypePopup.dismiss();
		}
		firstAdapter.clearSelection();
		secondAdapter.clearSelection();
		thirdAdapter.clearSelection();
		refreshAdapters();
		row1Layout.setVisibility(firstRowVisibility);
		row2Layout.setVisibility(secondRowVisibility);
		row3Layout.setVisibility(thirdRowVisibility);
	}

	int defaultSelectCount = 1;
	// 初始化控件
	private void initViews() {
		fetchHandler = new LotteryFetchHandler(this);
		danFirstHint = (TextView) findViewById(R.id.dan_first_hint_text);
		danSecondHint = (TextView) findViewById(R.id.dan_second_hint_text);
		thirdHint= (TextView) findViewById(R.id.bet_third_hint_text);
		playHintText = (TextView) findViewById(R.id.play_hint_text);
		betCountText = (TextView) findViewById(R.id.bet_count_text);
		betMoneyText = (TextView) findViewById(R.id.bet_money_text);
		lotteryNameText = (TextView) findViewById(R.id.lottery_name_text);
		
		
		betButton = (Button) findViewById(R.id.bet_button);
		clearButton = (Button) findViewById(R.id.clear_button);
		rulesButton = (Button) findViewById(R.id.rules_button);
		
		
		playTypeSelectButton = (Button) findViewById(R.id.bet_type_select_button);

		firstGrid = (MyGridView) findViewById(R.id.number_grid1);
		secondGrid = (MyGridView) findViewById(R.id.number_grid2);
		thirdGrid = (MyGridView) findViewById(R.id.number_grid3);
		countdownClock = (CustomDigitalClock) findViewById(R.id.countdowntime);
		countdownClock.setEndTime(OpUtil.currentLottery.getBalance());
		countdownClock.setType(1);
		countdownClock.setMTickStop(false);
		row1Layout = (RelativeLayout) findViewById(R.id.layout11);
		row2Layout = (RelativeLayout) findViewById(R.id.layout22);
		row3Layout = (RelativeLayout) findViewById(R.id.layout33);
		// numberLabels is declared further down, but field initializers run when the activity
		// object is constructed, before onCreate, so the array is already filled when the adapters
		// are made here.
		firstAdapter = new NumberGridAdapter(this, numberLabels, true);
		secondAdapter = new NumberGridAdapter(this, numberLabels, true);
		thirdAdapter = new NumberGridAdapter(this, numberLabels, true);
		firstGrid.setAdapter(firstAdapter);
		secondGrid.setAdapter(secondAdapter);
		thirdGrid.setAdapter(thirdAdapter);
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);//摇一摇
	}

	// 选号码中公共数组
	private String[] numberLabels = new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", };

	// 初始化传感器和彩种信息
	private void initSensorAndLottery() {
		SensorRegistrar.register(sensorManager, getApplicationContext(), this);
		vibrator = DeviceUtil.getVibrator(getApplicationContext());
		if(NetworkUtil.isNetworkAvailable(this)){//网络可用
			if (OpUtil.currentLottery != null) {
				System.out.println("AppTools.lottery=="+OpUtil.currentLottery.getResult());
				if (OpUtil.currentLottery.getResult() != null) {
					lotteryNameText.setText(OpUtil.currentLottery.getResult());
				}
			}
		}else{//网络异常
			Toast.makeText(this, "网络连接异常，获得数据失败！", Toast.LENGTH_SHORT).show();
		}
	}


	/**
	 * Each grid gets its own click listener class built with this activity, while the four bottom
	 * buttons all come back to onClick here.
	 */
	private void bindListeners() {
		firstGrid.setOnItemClickListener(new OrderNumberClickListener(this));//第一个
		secondGrid.setOnItemClickListener(new SecondaryNumberClickListener(this));//第二个
		thirdGrid.setOnItemClickListener(new ThirdNumberClickListener(this));//第三个

		clearButton.setOnClickListener(this);
		betButton.setOnClickListener(this);
		rulesButton.setOnClickListener(this);
		playTypeSelectButton.setOnClickListener(this);

		countdownClock.setClockListener(new CountdownCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this order cannot be
		// swapped.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.select_11x5);
		// Added to the shared activity list here; onDestroy removes it again.
		App.activities.add(this);
		initViews();
		initSensorAndLottery();
		bindListeners();
	}

	/**
	 * Inflates a new menu and a new PopupWindow on every tap of the play-type button, replacing
	 * the previous button fields. highlightPlayTypeButton runs straight after the lookups so the
	 * current playTypeCode is marked on the fresh buttons.
	 */
	private void createPlayTypePopup() {//点击玩法时创建玩法
		View popupContent = LayoutInflater.from(this).inflate(R.layout.play_type_menu, null);
		// 初始化
		ordinaryRen2Button = (Button) popupContent.findViewById(R.id.ordinary_2th_button);//任二
		ordinaryRen3Button = (Button) popupContent.findViewById(R.id.ordinary_3th_button);//任三
		ordinaryRen4Button = (Button) popupContent.findViewById(R.id.ordinary_4th_button);//任四
		ordinaryRen5Button = (Button) popupContent.findViewById(R.id.ordinary_5th_button);//任五
		ordinaryRen6Button = (Button) popupContent.findViewById(R.id.ordinary_6th_button);//任六
		ordinaryRen7Button = (Button) popupContent.findViewById(R.id.ordinary_7th_button);//任七
		ordinaryRen8Button = (Button) popupContent.findViewById(R.id.ordinary_8th_button);//任八
		ordinaryRen1Button = (Button) popupContent.findViewById(R.id.ordinary_1th_button);//任一
		
		straightSecondButton = (Button) popupContent.findViewById(R.id.straight_second_button);
		groupSecondButton = (Button) popupContent.findViewById(R.id.group_second_button);
		straightThirdButton = (Button) popupContent.findViewById(R.id.straight_third_button);
		groupThirdButton = (Button) popupContent.findViewById(R.id.group_third_button);

		danRen2Button = (Button) popupContent.findViewById(R.id.dan_second_button);//胆拖任二
		danRen3Button = (Button) popupContent.findViewById(R.id.dan_third_button);//胆拖三
		danRen4Button = (Button) popupContent.findViewById(R.id.dan_fourth_button);//胆托四
		danRen5Button = (Button) popupContent.findViewById(R.id.dan_fifth_button);//胆托任五
		danRen6Button = (Button) popupContent.findViewById(R.id.dan_sixth_button);//胆托任六
		danRen7Button = (Button) popupContent.findViewById(R.id.dan_seventh_button);//胆托任七
		danFrontSecondGroupButton = (Button) popupContent.findViewById(R.id.dan_front_second_button);//胆拖前两组
		danFrontThirdGroupButton = (Button) popupContent.findViewById(R.id.dan_front_third_button);//胆托前三组
		
		highlightPlayTypeButton();//点亮

		// 设置监听器
		ordinaryRen2Button.setOnClickListener(this);
		ordinaryRen3Button.setOnClickListener(this);
		ordinaryRen4Button.setOnClickListener(this);
		ordinaryRen5Button.setOnClickListener(this);
		ordinaryRen6Button.setOnClickListener(this);
		ordinaryRen7Button.setOnClickListener(this);
		ordinaryRen8Button.setOnClickListener(this);
		ordinaryRen1Button.setOnClickListener(this);
		straightSecondButton.setOnClickListener(this);
		groupSecondButton.setOnClickListener(this);


		straightThirdButton.setOnClickListener(this);
		groupThirdButton.setOnClickListener(this);
		danRen2Button.setOnClickListener(this);
		danRen3Button.setOnClickListener(this);
		danRen4Button.setOnClickListener(this);
		danRen5Button.setOnClickListener(this);
		danRen6Button.setOnClickListener(this);
		danRen7Button.setOnClickListener(this);
		danFrontSecondGroupButton.setOnClickListener(this);
		danFrontThirdGroupButton.setOnClickListener(this);
		
		// The popup spans the full width and is as tall as its content. onClick shows it below the
		// play-type button.
		playTypePopup = new PopupWindow(popupContent, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		playTypePopup.setFocusable(true);
		playTypePopup.setTouchable(true);
		playTypePopup.setOutsideTouchable(true);

		// A background drawable is set because, on older Android versions, a PopupWindow without
		// one does not close on outside touches or the back key.
		playTypePopup.setBackgroundDrawable(new BitmapDrawable());
		playTypePopup.setFocusable(true);

		// One key listener instance, built with this activity, is shared by every popup button.
		Select11X5KeyListener keyListener = new Select11X5KeyListener(this);
		// 类型设置监听器
		ordinaryRen2Button.setOnKeyListener(keyListener);
		ordinaryRen3Button.setOnKeyListener(keyListener);
		ordinaryRen4Button.setOnKeyListener(keyListener);
		ordinaryRen5Button.setOnKeyListener(keyListener);
		ordinaryRen6Button.setOnKeyListener(keyListener);
		ordinaryRen7Button.setOnKeyListener(keyListener);
		ordinaryRen8Button.setOnKeyListener(keyListener);
		ordinaryRen1Button.setOnKeyListener(keyListener);
		
		straightSecondButton.setOnKeyListener(keyListener);
		groupSecondButton.setOnKeyListener(keyListener);
		
		
		straightThirdButton.setOnKeyListener(keyListener);
		groupThirdButton.setOnKeyListener(keyListener);
		danRen2Button.setOnKeyListener(keyListener);
		danRen3Button.setOnKeyListener(keyListener);
		danRen4Button.setOnKeyListener(keyListener);
		danRen5Button.setOnKeyListener(keyListener);
		danRen6Button.setOnKeyListener(keyListener);
		danRen7Button.setOnKeyListener(keyListener);
		danFrontSecondGroupButton.setOnKeyListener(keyListener);
		danFrontThirdGroupButton.setOnKeyListener(keyListener);
		
		// 触摸dismiss
		popupContent.setOnTouchListener(new DismissPopupTouchListener(this));

	}

	/**
	 * Besides the grids and texts, this resets OpUtil.betCount to 0, which submitBet treats
	 * as nothing selected.
	 */
	private void clearBets() {
		firstAdapter.clearSelection();
		secondAdapter.clearSelection();
		thirdAdapter.clearSelection();

		// The grids redraw from their adapters only after notifyDataSetChanged, so without these
		// calls the old numbers would stay highlighted.
		firstAdapter.notifyDataSetChanged();
		secondAdapter.notifyDataSetChanged();
		thirdAdapter.notifyDataSetChanged();

		OpUtil.betCount = 0;
		betCountText.setText("0注");
		betMoneyText.setText("0元");
	}

	/**
	 * updateBetDisplay, applyPlayType, submitBet and onSensorChanged all switch on this value.
	 * Changing it without calling applyPlayType leaves the rows and labels showing the old type.
	 */
	int playType = 6202;//玩法类型值 默认为6202(任二)
	/**
	 * Time of the last accepted shake. Zero means none yet, and onSensorChanged sets it to the
	 * first reading's time, so the 700 ms gap also applies right after start.
	 */
	private long lastShakeTime = 0;// 上一次震动时间
	private void submitBet() {
		// betCount holds the bet count from updateBetDisplay, and clearBets resets it to 0; 0
		// means no complete bet has been chosen.
		if (OpUtil.betCount == 0) {
			MessageToast.makeText(this, "请至少选择一注").show();
			return;
		}
		// Only dan-tuo 任二 to 任七 (6215..6220) are checked here. enoughDanTuo is set by
		// updateBetDisplay when 胆 plus 拖 exceed the pick size; when it is false the bet is refused
		// with the minimum total. 6213 and 6214 skip this check.
		if (playType >= 6215 && playType <= 6220) {
			if (!OpUtil.enoughDanTuo) {
				switch (playType) {
					case 6215:
						MessageToast.makeText(this, "目前仅支持胆拖个数和至少为3个的投注").show();
						return;
					case 6216:
						MessageToast.makeText(this, "目前仅支持胆拖个数和至少为4个的投注").show();
						return;
					case 6217:
						MessageToast.makeText(this, "目前仅支持胆拖个数和至少为5个的投注").show();
						return;
					case 6218:
						MessageToast.makeText(this, "目前仅支持胆拖个数和至少为6个的投注").show();
						return;
					case 6219:
						MessageToast.makeText(this, "目前仅支持胆拖个数和至少为7个的投注").show();
						return;
					case 6220:
						MessageToast.makeText(this, "目前仅支持胆拖个数和至少为8个的投注").show();
						return;
				}
			}
		}
		Intent intent = new Intent(this, Bet_11x5Activity.class);

		Bundle bundle = new Bundle();
		// Each row's picks go through OpUtil.toSortedList, and the square brackets are stripped
		// from the list's text. If the list prints as [1, 5, 9], the extra holds "1, 5, 9", and an
		// empty row becomes an empty string.
		bundle.putString("one", OpUtil.toSortedList(firstAdapter.getSelectedNumbers()).toString().replace("[", "").replace("]", ""));//第一个
		bundle.putString("two", OpUtil.toSortedList(secondAdapter.getSelectedNumbers()).toString().replace("[", "").replace("]", ""));//第二个
		bundle.putString("three", OpUtil.toSortedList(thirdAdapter.getSelectedNumbers()).toString().replace("[", "").replace("]", ""));//第三个
		// The next screen receives the raw 62xx value under playType. When picks come back,
		// restoreBetsFromIntent reads the type under the key type instead.
		bundle.putInt("playType", playType);
		intent.putExtra("bundle", bundle);

		startActivity(intent);
	}

	/**
	 * Recomputes the bet count for the current playType into OpUtil.betCount, then shows the
	 * count and the money at 2 per bet. For example, a count of 10 shows 10注 and 20元. A playType
	 * not listed leaves the previous count unchanged.
	 */
	final void updateBetDisplay() {
		// 任选 plays pass the row-one count and the pick size to BetCalculator.combination. If that
		// returns n choose k, then 5 numbers in 任二 give 10 bets and 4 numbers in 任五 give 0.
		switch (playType) {// 任选类更新投注注数数据
		case 6201:
			OpUtil.betCount = BetCalculator.combination(firstAdapter.getSelectedNumberCount(), 1);//注数
			break;
		case 6202:
			OpUtil.betCount = BetCalculator.combination(firstAdapter.getSelectedNumberCount(), 2);
			break;
		case 6203:
		// 前三组选 (6212) is counted like 任三, choosing 3 from row one. At 6211, 前二组选 is counted like
		// 任二.
		case 6212:
			OpUtil.betCount = BetCalculator.combination(firstAdapter.getSelectedNumberCount(), 3);
			break;
		case 6204:
			OpUtil.betCount = BetCalculator.combination(firstAdapter.getSelectedNumberCount(), 4);
			break;
		case 6205:
			OpUtil.betCount = BetCalculator.combination(firstAdapter.getSelectedNumberCount(), 5);
			break;
		case 6206:
			OpUtil.betCount = BetCalculator.combination(firstAdapter.getSelectedNumberCount(), 6);
			break;
		case 6207:
			OpUtil.betCount = BetCalculator.combination(firstAdapter.getSelectedNumberCount(), 7);
			break;
		case 6208:
			OpUtil.betCount = BetCalculator.combination(firstAdapter.getSelectedNumberCount(), 8);
			break;
		case 6209:
			// The 直选 plays give the calculators the actual selected numbers of each row, not just
			// the counts, and leave enoughDanTuo unchanged.
			OpUtil.betCount = BetCalculator.countDirectSecondBets(firstAdapter.getSelectedNumbers(), secondAdapter.getSelectedNumbers());
			break;
		case 6210:
			OpUtil.betCount = BetCalculator.countDirectThirdBets(firstAdapter.getSelectedNumbers(), secondAdapter.getSelectedNumbers(), thirdAdapter.getSelectedNumbers());
			break;
		case 6211:
			OpUtil.betCount = BetCalculator.combination(firstAdapter.getSelectedNumberCount(), 2);
			break;
		case 6213://胆拖 前2组选
		case 6215://胆拖任2
			// The count is the 拖 count only when exactly one 胆 is picked. For example, 1 胆 and 4 拖
			// give 4 bets, while 0 or 2 胆 give 0 whatever the 拖 count.
			if (firstAdapter.getSelectedNumberCount() == 1) {//只能选择一个胆
				OpUtil.betCount = secondAdapter.getSelectedNumberCount();
			} else {
				OpUtil.betCount = 0;
			}
			// The 胆 is counted as 1 here, so enoughDanTuo is set only when 1 plus the 拖 count
			// exceeds 2.
			if (secondAdapter.getSelectedNumberCount() + 1 > 2) {
				OpUtil.enoughDanTuo = true;
			} else {
				OpUtil.enoughDanTuo = false;
			}
			break;
		case 6214://胆托前三组 
		case 6216://胆托任3 
			// The count comes from the 胆 count, the 拖 count and the pick size 3. enoughDanTuo
			// records whether 胆 plus 拖 exceed that size, and submitBet reads it.
			OpUtil.betCount = BetCalculator.countDanTuoBets(firstAdapter.getSelectedNumberCount(), secondAdapter.getSelectedNumberCount(), 3);
			if (firstAdapter.getSelectedNumberCount() + secondAdapter.getSelectedNumberCount() > 3) {
				OpUtil.enoughDanTuo = true;
			} else {
				OpUtil.enoughDanTuo = false;
			}
			break;
		case 6217://胆托 任4
			OpUtil.betCount = BetCalculator.countDanTuoBets(firstAdapter.getSelectedNumberCount(), secondAdapter.getSelectedNumberCount(), 4);
			if (firstAdapter.getSelectedNumberCount() + secondAdapter.getSelectedNumberCount() > 4) {
				OpUtil.enoughDanTuo = true;
			} else {
				OpUtil.enoughDanTuo = false;
			}
			break;
		case 6218://胆托 任五
			OpUtil.betCount = BetCalculator.countDanTuoBets(firstAdapter.getSelectedNumberCount(), secondAdapter.getSelectedNumberCount(), 5);
			if (firstAdapter.getSelectedNumberCount() + secondAdapter.getSelectedNumberCount() > 5) {
				OpUtil.enoughDanTuo = true;
			} else {
				OpUtil.enoughDanTuo = false;
			}
			break;
		case 6219://胆托任六
			OpUtil.betCount = BetCalculator.countDanTuoBets(firstAdapter.getSelectedNumberCount(), secondAdapter.getSelectedNumberCount(), 6);
			if (firstAdapter.getSelectedNumberCount() + secondAdapter.getSelectedNumberCount() > 6) {
				OpUtil.enoughDanTuo = true;
			} else {
				OpUtil.enoughDanTuo = false;
			}
			break;
		case 6220://胆托任七
			OpUtil.betCount = BetCalculator.countDanTuoBets(firstAdapter.getSelectedNumberCount(), secondAdapter.getSelectedNumberCount(), 7);
			if (firstAdapter.getSelectedNumberCount() + secondAdapter.getSelectedNumberCount() > 7) {
				OpUtil.enoughDanTuo = true;
			} else {
				OpUtil.enoughDanTuo = false;
			}
			break;

		}
		betCountText.setText(OpUtil.betCount + "注");
		betMoneyText.setText(OpUtil.betCount * 2 + "元");
	}

	@Override
	public void onClick(View v) {
		System.out.println("v.getId()=="+v.getId());
		switch (v.getId()) {
		case R.id.rules_button:
			openPlayRules();
			break;
		case R.id.clear_button:
			clearBets();
			break;
		case R.id.bet_button:
			// Betting proceeds only while OpUtil.issueOnSale is set; otherwise the current issue
			// is reported as closed.
			if(OpUtil.issueOnSale){
				// OpUtil.issueOnSale is read only here; submitBet itself does not check it, so any
				// other caller would bypass this gate.
				submitBet();			}else{
				MessageToast.makeText(this, (OpUtil.currentLottery.getResult()) + "期已截止，不能进行投注").show();			}
			break;
		// All play-type cases follow the same pattern. clearBets runs only when the type actually
		// changes, but applyPlayType empties the rows either way, so picking the current type
		// again still clears the grids.
		case R.id.ordinary_2th_button:// 任选二
			// The selection is cleared, including the count and money texts, when a different type
			// is picked. applyPlayType then sets rows and highlight for the type; its rows start
			// empty in every case, and it counts them again.
			if (6202 != playType) {
				clearBets();
			}
			playType = 6202;
			applyPlayType();
			break;
		case R.id.ordinary_3th_button:// 任选三
			if (6203 != playType) {
				clearBets();
			}
			playType = 6203;
			applyPlayType();
			break;
			
		case R.id.ordinary_4th_button:// 任选四
			if (6204 != playType) {
				clearBets();
			}
			playType = 6204;
			applyPlayType();
			break;
		case R.id.ordinary_5th_button:// 任选五
			if (6205 != playType) {
				clearBets();
			}
			playType = 6205;
			applyPlayType();
			break;
		case R.id.ordinary_6th_button:// 任选六
			if (6206 != playType) {
				clearBets();
			}
			playType = 6206;
			applyPlayType();
			break;
		case R.id.ordinary_7th_button:// 任选七
			if (6207 != playType) {
				clearBets();
			}
			playType = 6207;
			applyPlayType();
			break;
		case R.id.ordinary_8th_button:// 任选八
			if (6208 != playType) {
				clearBets();
			}
			playType = 6208;
			applyPlayType();
			break;
		case R.id.ordinary_1th_button:// 任选一
			if (6201 != playType) {
				clearBets();
			}
			playType = 6201;
			applyPlayType();
			break;
		case R.id.straight_second_button://前二直选 
			if (6209 != playType) {
				clearBets();
			}
			playType = 6209;
			applyPlayType();
			break;
		case R.id.group_second_button://前二组选

			if (6211 != playType) {
				clearBets();
			}
			playType = 6211;
			applyPlayType();
			break;
		case R.id.straight_third_button:// 前三直选
			if (6210 != playType) {
				clearBets();
			}
			playType = 6210;
			applyPlayType();
			break;
		case R.id.group_third_button:// 前三组选
			if (6212 != playType) {
				clearBets();
			}
			playType = 6212;
			applyPlayType();
			break;
		case R.id.dan_second_button://胆拖任二 
			if (6215 != playType) {
				clearBets();
			}
			playType = 6215;
			applyPlayType();
			break;
		case R.id.dan_third_button://胆拖任三 
			if (6216 != playType) {
				clearBets();
			}
			playType = 6216;
			applyPlayType();
			break;
		case R.id.dan_fourth_button://胆拖任四 
			if (6217 != playType) {
				clearBets();
			}
			playType = 6217;
			applyPlayType();
			break;
		case R.id.dan_fifth_button://胆托任五
			if (6218 != playType) {
				clearBets();
			}
			playType = 6218;
			applyPlayType();
			break;
		case R.id.dan_sixth_button://胆托任六
			if (6219 != playType) {
				clearBets();
			}
			playType = 6219;
			applyPlayType();
			break;
		case R.id.dan_seventh_button:// 胆托任七
			if (6220 != playType) {
				clearBets();
			}
			playType = 6220;
			applyPlayType();
			break;
		case R.id.dan_front_second_button:// 胆拖前两组
			if (6213 != playType) {
				clearBets();
			}
			playType = 6213;
			applyPlayType();
			break;
		case R.id.dan_front_third_button:// 胆拖前三组
			if (6214 != playType) {
				clearBets();
			}
			playType = 6214;
			applyPlayType();
			break;
			// The popup is rebuilt on every tap. While canChangeMix is false it is never built,
			// and the message is shown instead.
			case R.id.bet_type_select_button:// 玩法类型选择
			System.out.println("isCanChange=="+canChangeMix);
			if(canChangeMix){
				createPlayTypePopup();
				playTypePopup.showAsDropDown(playTypeSelectButton);
			}else{
				MessageToast.makeText(getApplicationContext(),"此彩种不支持混合投注").show();
			}
			break;
		}

	}

	/**
	 * Sets row visibility, hint texts, the button label and playTypeCode for the current playType,
	 * then shows the bet count of the rows, which setRowVisibility has emptied.
	 * 任选 and 组选 use row one only; 前二直选 uses two rows and 前三直选 uses three. Dan-tuo plays use row
	 * one for 胆 and row two for 拖, with the play hint hidden.
	 */
	private void applyPlayType() {// 切换玩法
		// Fetches the vibrator again, because onStop sets the field to null and onSensorChanged
		// skips vibrating while it is null.
		vibrator = DeviceUtil.getVibrator(getApplicationContext());
		// The play hint is made visible here first; only the dan-tuo cases hide it again.
		playHintText.setVisibility(View.VISIBLE);
		switch (playType) {
			case 6201:
				danFirstHint.setVisibility(View.GONE);
				danSecondHint.setVisibility(View.GONE);
				thirdHint.setVisibility(View.GONE);
				// 任一 to 任八 differ only in the label and playTypeCode: each shows row one alone and
				// hides all three hint texts.
				setRowVisibility(View.VISIBLE, View.GONE, View.GONE);
				playTypeSelectButton.setText("普通-任一");
				playTypeCode = 8;
				break;
			case 6202:
				danFirstHint.setVisibility(View.GONE);
				danSecondHint.setVisibility(View.GONE);
				thirdHint.setVisibility(View.GONE);
				setRowVisibility(View.VISIBLE, View.GONE, View.GONE);
				playTypeSelectButton.setText("普通-任二");// 普通任选二
				playTypeCode = 1;
				break;
			case 6203:
				danFirstHint.setVisibility(View.GONE);
				danSecondHint.setVisibility(View.GONE);
				thirdHint.setVisibility(View.GONE);
				setRowVisibility(View.VISIBLE, View.GONE, View.GONE);
				playTypeSelectButton.setText("普通-任三");
				playTypeCode = 2;
				break;
			case 6204:
				danFirstHint.setVisibility(View.GONE);
				danSecondHint.setVisibility(View.GONE);
				thirdHint.setVisibility(View.GONE);
				setRowVisibility(View.VISIBLE, View.GONE, View.GONE);
				playTypeSelectButton.setText("普通-任四");
				playTypeCode = 3;
				break;
			case 6205:
				danFirstHint.setVisibility(View.GONE);
				danSecondHint.setVisibility(View.GONE);
				thirdHint.setVisibility(View.GONE);
				setRowVisibility(View.VISIBLE, View.GONE, View.GONE);
				playTypeSelectButton.setText("普通-任五");
				playTypeCode = 4;
				break;
			case 6206:
				danFirstHint.setVisibility(View.GONE);
				danSecondHint.setVisibility(View.GONE);
				thirdHint.setVisibility(View.GONE);
				setRowVisibility(View.VISIBLE, View.GONE, View.GONE);
				playTypeSelectButton.setText("普通-任六");
				playTypeCode = 5;
				break;
			case 6207:
				danFirstHint.setVisibility(View.GONE);
				danSecondHint.setVisibility(View.GONE);
				thirdHint.setVisibility(View.GONE);
				setRowVisibility(View.VISIBLE, View.GONE, View.GONE);
				playTypeSelectButton.setText("普通-任七");
				playTypeCode = 6;
				break;
			case 6208:
				danFirstHint.setVisibility(View.GONE);
				danSecondHint.setVisibility(View.GONE);
				thirdHint.setVisibility(View.GONE);
				setRowVisibility(View.VISIBLE, View.GONE, View.GONE);
				playTypeSelectButton.setText("普通-任八");
				playTypeCode = 7;
				break;
			case 6209:
				danFirstHint.setVisibility(View.GONE);
				danSecondHint.setVisibility(View.GONE);
				thirdHint.setVisibility(View.GONE);
				// 前二直选 shows rows one and two for the first and second positions; 前三直选 below adds
				// row three.
				setRowVisibility(View.VISIBLE, View.VISIBLE, View.GONE);
				playTypeSelectButton.setText("普通-直选二");
				playTypeCode = 9;
				break;
			case 6210:
				danFirstHint.setVisibility(View.GONE);
				danSecondHint.setVisibility(View.GONE);
				thirdHint.setVisibility(View.GONE);
				setRowVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE);
				playTypeSelectButton.setText("普通-直选三");
				playTypeCode = 11;
				break;
			case 6211:
				danFirstHint.setVisibility(View.GONE);
				danSecondHint.setVisibility(View.GONE);
				thirdHint.setVisibility(View.GONE);
				setRowVisibility(View.VISIBLE, View.GONE, View.GONE);
				playTypeSelectButton.setText("普通-组选二");
				playTypeCode = 10;
				break;
			case 6212:
				danFirstHint.setVisibility(View.GONE);
				danSecondHint.setVisibility(View.GONE);
				thirdHint.setVisibility(View.GONE);
				setRowVisibility(View.VISIBLE, View.GONE, View.GONE);
				playTypeSelectButton.setText("普通-组选三");
				playTypeCode = 12;
				break;
			case 6213:
				// Dan-tuo cases show both 胆 and 拖 hints but leave thirdHint as it was, which does
				// no harm because row three is hidden.
				danFirstHint.setVisibility(View.VISIBLE);
				danSecondHint.setVisibility(View.VISIBLE);
				setRowVisibility(View.VISIBLE, View.VISIBLE, View.GONE);
				playTypeSelectButton.setText("胆拖-前二组选");
				playHintText.setVisibility(View.GONE);
				playTypeCode = 19;
				break;
			case 6214:
				danFirstHint.setVisibility(View.VISIBLE);
				danSecondHint.setVisibility(View.VISIBLE);
				setRowVisibility(View.VISIBLE, View.VISIBLE, View.GONE);
				playTypeSelectButton.setText("胆拖-前三组选");
				playHintText.setVisibility(View.GONE);
				playTypeCode = 20;
				break;
			case 6215:
				danFirstHint.setVisibility(View.VISIBLE);
				danSecondHint.setVisibility(View.VISIBLE);
				setRowVisibility(View.VISIBLE, View.VISIBLE, View.GONE);
				playTypeSelectButton.setText("胆拖-任二");
				playHintText.setVisibility(View.GONE);
				playTypeCode = 13;
				break;
			case 6216:
				danFirstHint.setVisibility(View.VISIBLE);
				danSecondHint.setVisibility(View.VISIBLE);
				setRowVisibility(View.VISIBLE, View.VISIBLE, View.GONE);
				playTypeSelectButton.setText("胆拖-任三");
				playHintText.setVisibility(View.GONE);
				playTypeCode = 14;
				break;
			case 6217:
				danFirstHint.setVisibility(View.VISIBLE);
				danSecondHint.setVisibility(View.VISIBLE);
				setRowVisibility(View.VISIBLE, View.VISIBLE, View.GONE);
				playTypeSelectButton.setText("胆拖-任四");
				playHintText.setVisibility(View.GONE);
				playTypeCode = 15;
				break;
			case 6218:
				danFirstHint.setVisibility(View.VISIBLE);
				danSecondHint.setVisibility(View.VISIBLE);
				setRowVisibility(View.VISIBLE, View.VISIBLE, View.GONE);
				playTypeSelectButton.setText("胆拖-任五");
				playHintText.setVisibility(View.GONE);
				playTypeCode = 16;
				break;
			case 6219:
				danFirstHint.setVisibility(View.VISIBLE);
				danSecondHint.setVisibility(View.VISIBLE);
				setRowVisibility(View.VISIBLE, View.VISIBLE, View.GONE);
				playTypeSelectButton.setText("胆拖-任六");
				playHintText.setVisibility(View.GONE);
				playTypeCode = 17;
				break;
			case 6220:
				danFirstHint.setVisibility(View.VISIBLE);
				danSecondHint.setVisibility(View.VISIBLE);
				setRowVisibility(View.VISIBLE, View.VISIBLE, View.GONE);
				playTypeSelectButton.setText("胆拖-任七");
				playHintText.setVisibility(View.GONE);
				playTypeCode = 18;
				break;
			// An unknown playType changes no rows, labels or code, but updateBetDisplay below
			// still rewrites the texts from the current betCount.
			default:
				break;
		}
		updateBetDisplay();
	}

	/**
	 * Does nothing before the popup exists. Otherwise it sets the normal background on the listed
	 * buttons and then the selected background on the one matching playTypeCode. A code outside 1
	 * to 20 leaves no button marked.
	 */
	private void highlightPlayTypeButton() {//高亮 即改变背景
		if (ordinaryRen2Button != null) {
			ordinaryRen2Button.setBackgroundResource(R.drawable.readme_normal);
			ordinaryRen3Button.setBackgroundResource(R.drawable.readme_normal);
			ordinaryRen4Button.setBackgroundResource(R.drawable.readme_normal);
			ordinaryRen5Button.setBackgroundResource(R.drawable.readme_normal);
			ordinaryRen6Button.setBackgroundResource(R.drawable.readme_normal);
			ordinaryRen7Button.setBackgroundResource(R.drawable.readme_normal);
			ordinaryRen8Button.setBackgroundResource(R.drawable.readme_normal);
			ordinaryRen1Button.setBackgroundResource(R.drawable.readme_normal);
			
			straightSecondButton.setBackgroundResource(R.drawable.readme_normal);
			groupSecondButton.setBackgroundResource(R.drawable.readme_normal);
			straightThirdButton.setBackgroundResource(R.drawable.readme_normal);

			danRen2Button.setBackgroundResource(R.drawable.readme_normal);
			danRen3Button.setBackgroundResource(R.drawable.readme_normal);
			danRen4Button.setBackgroundResource(R.drawable.readme_normal);
			danRen5Button.setBackgroundResource(R.drawable.readme_normal);
			danRen6Button.setBackgroundResource(R.drawable.readme_normal);
			danRen7Button.setBackgroundResource(R.drawable.readme_normal);
			danFrontSecondGroupButton.setBackgroundResource(R.drawable.readme_normal);
			danFrontThirdGroupButton.setBackgroundResource(R.drawable.readme_normal);
			
			// playTypeCode picks the button to mark. For example, after applyPlayType with 6216,
			// the code is 14 and danRen3Button gets readme_selected.
			switch (playTypeCode) {
			case 1:// 任二
				ordinaryRen2Button.setBackgroundResource(R.drawable.readme_selected);
				break;
			case 2:// 任三
				ordinaryRen3Button.setBackgroundResource(R.drawable.readme_selected);
				break;
			case 3:// 任四
				ordinaryRen4Button.setBackgroundResource(R.drawable.readme_selected);
				break;
			case 4:// 任五
				ordinaryRen5Button.setBackgroundResource(R.drawable.readme_selected);
				break;
			case 5:// 任六
				ordinaryRen6Button.setBackgroundResource(R.drawable.readme_selected);
				break;
			case 6:// 任七
				ordinaryRen7Button.setBackgroundResource(R.drawable.readme_selected);
				break;
			case 7://任八
				ordinaryRen8Button.setBackgroundResource(R.drawable.readme_selected);
				break;
			case 8://任一
				ordinaryRen1Button.setBackgroundResource(R.drawable.readme_selected);
				break;
			case 9://前二直选 
				straightSecondButton.setBackgroundResource(R.drawable.readme_selected);
				break;
			case 10://前二组选
				groupSecondButton.setBackgroundResource(R.drawable.readme_selected);
				break;
			case 11://前三直选
				straightThirdButton.setBackgroundResource(R.drawable.readme_selected);
				break;
			case 12://前三组选
				groupThirdButton.setBackgroundResource(R.drawable.readme_selected);
				break;
			case 13://胆拖任二
				danRen2Button.setBackgroundResource(R.drawable.readme_selected);
				break;
			case 14://胆托任三
				danRen3Button.setBackgroundResource(R.drawable.readme_selected);
				break;
			case 15://胆托任四
				danRen4Button.setBackgroundResource(R.drawable.readme_selected);
				break;	
			case 16://胆托任五
				danRen5Button.setBackgroundResource(R.drawable.readme_selected);
				break;
			case 17://胆托任六
				danRen6Button.setBackgroundResource(R.drawable.readme_selected);
				break;
			case 18://胆托任七
				danRen7Button.setBackgroundResource(R.drawable.readme_selected);
				break;
			case 19:// 胆拖前二组选
				danFrontSecondGroupButton.setBackgroundResource(R.drawable.readme_selected);
				break;
			case 20:// 胆托前三组选
				danFrontThirdGroupButton.setBackgroundResource(R.drawable.readme_selected);
				break;
			default:
				break;
			}
		}
	}

	// 跳转到玩法描述界面
	private void openPlayRules() {
		startActivity(new Intent(this, PlayDescription.class));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A null recordList leaves canChangeMix and the button as they were. An empty list unlocks
		// the play type, and a non-empty list locks it.
		if(OpUtil.recordList!=null&&OpUtil.recordList.size()==0){
			canChangeMix = true;
			playTypeSelectButton.setEnabled(true);
		}else if(OpUtil.recordList !=null&& OpUtil.recordList.size()!=0){
			canChangeMix = false;
			playTypeSelectButton.setEnabled(false);
		}
		// Runs after the lock is decided, because restoreBetsFromIntent takes the handed-back type
		// only when recordList has records.
		restoreBetsFromIntent();//恢复选号
		vibrator=DeviceUtil.getVibrator(getApplicationContext());
		SensorRegistrar.register(sensorManager, this, this);
	}

	/**
	 * Reads the bundle under 11X5Bundle from the current intent and removes it, so a later resume
	 * does not restore the same picks again. The type is taken from the bundle only when
	 * OpUtil.recordList has records; otherwise the current playType stays. applyPlayType must run
	 * before the lists are set, because it empties every row.
	 */
	public void restoreBetsFromIntent() {
		Bundle bundle = this.getIntent().getBundleExtra("11X5Bundle");//将前方的数据插入到本地
		if (bundle != null) {
			getIntent().removeExtra("11X5Bundle");
			if (OpUtil.recordList.size() > 0) {
				playType = bundle.getInt("type");
			}
			Log.i("x", "跳过来传入的类型值===" + playType);
			applyPlayType();//应用玩法类型
			ArrayList<String> oneList = bundle.getStringArrayList("oneSet");
			// The oneSet, twoSet and threeSet lists go straight into the three rows, matching the
			// row roles of the play type just applied.
			firstAdapter.setNumbers(oneList);
			ArrayList<String> twoList = bundle.getStringArrayList("twoSet");
			secondAdapter.setNumbers(twoList);
			ArrayList<String> threeList = bundle.getStringArrayList("threeSet");
			thirdAdapter.setNumbers(threeList);
			Log.i("x", "one的大小===" + firstAdapter.getSelectedNumberCount());
			Log.i("x", "222的大小===" + secondAdapter.getSelectedNumberCount());
			Log.i("x", "333的大小===" + thirdAdapter.getSelectedNumberCount());
			firstAdapter.notifyDataSetChanged();
			secondAdapter.notifyDataSetChanged();
			thirdAdapter.notifyDataSetChanged();
			// Recounts after loading, since applyPlayType counted while the rows were still empty.
			updateBetDisplay();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Stores the new intent, so the restoreBetsFromIntent call in the following onResume reads
		// its bundle and not that of the intent that first started the activity.
		setIntent(intent);
		super.onNewIntent(intent);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * Values from the previous sampled reading. They start at zero, so on the first sample vTime
	 * is the whole clock value and the velocity comes out near zero, which prevents a shake from
	 * firing at once.
	 */
	private long lastSensorTime = 0;
	private float lastAccelX = 0;
	private float lastAccelY = 0;
	private float lastAccelZ = 0;

	// 传感器数值变化时
	@Override
	public void onSensorChanged(SensorEvent event) {
		// Shake detection: readings are sampled, converted to a rate of change, and a strong
		// enough change refills the picks at random.
		long currentTime = System.currentTimeMillis();//当前时间

		if(lastShakeTime == 0){
			lastShakeTime = currentTime;
			Log.i("x", "执行了vTime---===");
		}

		long vTime = currentTime - lastSensorTime;
		// Readings are handled at most once every 150 ms. Those in between are dropped without
		// updating the stored values, so the next delta spans the whole gap.
		if (vTime >= 150) {
			lastSensorTime = currentTime;
			float accelX = event.values[0];
			float accelY = event.values[1];
			float accelZ = event.values[2];
			float deltaX = accelX - lastAccelX;
			float deltaY = accelY - lastAccelY;
			float deltaZ = accelZ - lastAccelZ;
			lastAccelX = accelX;
			lastAccelY = accelY;
			lastAccelZ = accelZ;
			// The change in acceleration is divided by the elapsed milliseconds and scaled by
			// 10000. For example, a change of (3, 4, 0) over 150 ms gives 5 / 150 * 10000 ≈ 333,
			// which passes 300. The same change over 200 ms gives 250 and is ignored.
			double velocity = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / vTime * 10000;//速度计算
			// A shake also needs more than 700 ms since the last accepted one, so one long shake
			// does not refill the picks several times.
			if (velocity >= 300&&(currentTime-lastShakeTime>700)){
				List<String> selectedNumberList = new ArrayList<String>();
				lastShakeTime = System.currentTimeMillis();//震动就更新上一次的时间
				Log.i("x", "时间 间隔==== " + vTime);
				Log.i("x", "速度=== " + velocity);
				if(vibrator!=null){
					vibrator.vibrate(300);//震动
				}
				// Clearing first resets the rows and OpUtil.betCount, so the random picks below
				// replace the old selection instead of adding to it.
				clearBets();
				// For 任选 and 组选, all drawn numbers go to row one. For 前二直选 and dan-tuo plays, the
				// first drawn number goes to row one and the rest to row two, so 胆拖任四 draws 4 and
				// gets 1 胆 and 3 拖. 前三直选 puts one number in each row.
				switch (playType) {
					case 6201://任选一
						selectedNumberList = BetCalculator.randomNumbers(1, 11);
						firstAdapter.setNumbers(selectedNumberList);
						break;
					case 6202://任选二
						selectedNumberList = BetCalculator.randomNumbers(2, 11);
						firstAdapter.setNumbers(selectedNumberList);
						break;
					case 6203://任选三
						selectedNumberList = BetCalculator.randomNumbers(3, 11);
						firstAdapter.setNumbers(selectedNumberList);
						break;
					case 6204://任选四
						selectedNumberList = BetCalculator.randomNumbers(4, 11);
						firstAdapter.setNumbers(selectedNumberList);
						break;
					case 6205://任选五
						selectedNumberList = BetCalculator.randomNumbers(5, 11);
						firstAdapter.setNumbers(selectedNumberList);
						break;
					case 6206://任选六
						selectedNumberList = BetCalculator.randomNumbers(6, 11);
						firstAdapter.setNumbers(selectedNumberList);
						break;
					case 6207://任选七
						selectedNumberList = BetCalculator.randomNumbers(7, 11);
						firstAdapter.setNumbers(selectedNumberList);
						break;
					case 6208://任选八
						selectedNumberList = BetCalculator.randomNumbers(8, 11);
						firstAdapter.setNumbers(selectedNumberList);
						break;
					case 6209://前二直选
						selectedNumberList = BetCalculator.randomNumbers(2, 11);
						// The first number is removed after it is used, so row two receives only
						// the remaining numbers and the two rows never share a pick.
						firstAdapter.addNumber(selectedNumberList.get(0));
						selectedNumberList.remove(0);
						secondAdapter.setNumbers(selectedNumberList);
						break;
					case 6210://前三直选
						selectedNumberList = BetCalculator.randomNumbers(3, 11);
						firstAdapter.addNumber(selectedNumberList.get(0));
						secondAdapter.addNumber(selectedNumberList.get(1));
						thirdAdapter.addNumber(selectedNumberList.get(2));
						break;
					case 6211://前二组选
						selectedNumberList = BetCalculator.randomNumbers(2, 11);
						firstAdapter.setNumbers(selectedNumberList);
						break;
					case 6212://前三组选 
						selectedNumberList = BetCalculator.randomNumbers(3, 11);
						firstAdapter.setNumbers(selectedNumberList);
						break;
					case 6213://胆拖前二组选
						selectedNumberList = BetCalculator.randomNumbers(2, 11);
						firstAdapter.addNumber(selectedNumberList.get(0));
						selectedNumberList.remove(0);
						secondAdapter.setNumbers(selectedNumberList);
						break;
					case 6214://胆托前三组选
						selectedNumberList = BetCalculator.randomNumbers(3, 11);
						firstAdapter.addNumber(selectedNumberList.get(0));
						selectedNumberList.remove(0);
						secondAdapter.setNumbers(selectedNumberList);
						break;
					case 6215://胆拖任二
						selectedNumberList = BetCalculator.randomNumbers(2, 11);
						firstAdapter.addNumber(selectedNumberList.get(0));
						selectedNumberList.remove(0);
						secondAdapter.setNumbers(selectedNumberList);
						break;
					case 6216://胆托任三
						selectedNumberList = BetCalculator.randomNumbers(3, 11);
						firstAdapter.addNumber(selectedNumberList.get(0));
						selectedNumberList.remove(0);
						secondAdapter.setNumbers(selectedNumberList);
						break;
					case 6217://胆拖任四
						selectedNumberList = BetCalculator.randomNumbers(4, 11);
						firstAdapter.addNumber(selectedNumberList.get(0));
						selectedNumberList.remove(0);
						secondAdapter.setNumbers(selectedNumberList);
						break;
					case 6218://胆托任五
						selectedNumberList = BetCalculator.randomNumbers(5, 11);
						firstAdapter.addNumber(selectedNumberList.get(0));
						selectedNumberList.remove(0);
						secondAdapter.setNumbers(selectedNumberList);
						break;
					case 6219://胆托任六
						selectedNumberList = BetCalculator.randomNumbers(6, 11);
						firstAdapter.addNumber(selectedNumberList.get(0));
						selectedNumberList.remove(0);
						secondAdapter.setNumbers(selectedNumberList);
						break;
					case 6220://胆托任七
						selectedNumberList = BetCalculator.randomNumbers(7, 11);
						firstAdapter.addNumber(selectedNumberList.get(0));
						selectedNumberList.remove(0);
						secondAdapter.setNumbers(selectedNumberList);
						break;
					default:
						break;
				}
				// Redraws the grids and then recounts, so the texts and OpUtil.enoughDanTuo match
				// the new random picks.
				refreshAdapters();
				updateBetDisplay();
			}
		}
	}

	// 更新数据
	private void refreshAdapters() {
		if (firstAdapter != null && secondAdapter != null && thirdAdapter != null) {
			firstAdapter.notifyDataSetChanged();
			secondAdapter.notifyDataSetChanged();
			thirdAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onStop() {
		vibrator = null;
		SensorRegistrar.unregister(sensorManager, this);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		App.activities.remove(this);
		super.onDestroy();
	}
	
}
