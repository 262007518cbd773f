/*
 * Activity for picking SSC lottery numbers, with up to five rows of digits 0–9 or, for play type
 * 9, two rows of the labels 大/小/单/双. onCreate builds the views and adapters, registers the motion
 * sensor and binds the listeners; each onResume then locks or unlocks the play-type choice from
 * OpUtil.recordList, restores picks from the intent's "SSCBundle" and registers the sensor again.
 * A type button in the popup sets playType, and updateUiForType then shows the matching rows,
 * labels and playCode. A shake or a grid tap changes picks, and calculateBet recounts bets into
 * OpUtil.betCount. submitBet packs the picks, playType and playCode into a Bundle and starts
 * Bet_SSCActivity. initViews must run before any other method because they all use the views and
 * adapters it creates.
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
import java.util.HashSet;

/**
 * Selection screen for the SSC lottery. A shake picks numbers at random, the play-type popup
 * switches between layouts, and the bet count is kept in OpUtil.betCount, which other methods
 * here read.
 */
public class Select_SSCActivity extends Activity implements View.OnClickListener,SensorEventListener{
	/**
	 * Digit rows in on-screen order; playType decides how many are visible, and each row's picks
	 * live in its own adapter below.
	 */
	private MyGridView gridOne; 
	private MyGridView gridTwo; 
	private MyGridView gridThree; 
	private MyGridView gridFour; 
	private MyGridView gridFive;
	/**
	 * Two label rows, shown only for play type 9, whose grid positions index into dxdsLabels.
	 */
	private MyGridView gridDxdsFirst;
	private MyGridView gridDxdsSecond;
	NumberGridAdapter oneAdapter;
	NumberGridAdapter twoAdapter;
	NumberGridAdapter threeAdapter;
	NumberGridAdapter fourAdapter;
	NumberGridAdapter fiveAdapter;
	NumberGridAdapter dxdsAdapterFirst;
	NumberGridAdapter dxdsAdapterSecond;
	/**
	 * Rebuilt on every press of the play-type button; setLayoutVisibility dismisses it once a type
	 * is chosen.
	 */
	PopupWindow popupWindow;
	
	CustomDigitalClock clock;
	
	/**
	 * The nine buttons live in the popup's view and stay null until showPopupWindow first runs,
	 * which is why updateTypeButtons checks typeButton1 before using them.
	 */
	private Button typeButton1;
	private Button typeButton2;
	private Button typeButton3;
	private Button typeButton4;
	private Button typeButton5;
	private Button typeButton6;
	private Button typeButton7;
	private Button typeButton8;
	private Button typeButton9;
	
	int stage = 1;
	SscFetchTask fetchTask;
	
	BetDataLoader2 dataLoader;
	/**
	 * Lists read from the incoming "oneSet".."fiveSet" extras in loadBundleArgs and handed to the
	 * digit adapters.
	 */
	private ArrayList oneList;
	private ArrayList twoList;
	private ArrayList threeList;
	private ArrayList fourList;
	private ArrayList fiveList;

	private SensorManager sensorManager;
	/**
	 * Fetched again in loadData, updateUiForType and onResume. updateUiForType sets it to null for
	 * types 3, 5 and 6, and onStop clears it; shake handling vibrates only while it is non-null.
	 */
	Vibrator vibrator;
	
	private Button betButton;
	private Button clearButton;
	private Button descriptionButton;
	private Button playTypeButton;
	
	private TextView positionLabel1;
	private TextView positionLabel2;
	private TextView positionLabel3;
	private TextView positionLabel4;
	private TextView positionLabel5;
	
	private TextView betCountText;
	private TextView betAmountText;
	private TextView hintText;
	private TextView balanceText;
	
	private RelativeLayout layout1;
	private RelativeLayout layout2;
	private RelativeLayout layout3;
	private RelativeLayout layout4;
	private RelativeLayout layout5;
	private RelativeLayout dxdsLayout;
	
	/**
	 * Set false by onResume while OpUtil.recordList holds entries, which blocks the play-type
	 * popup in onClick.
	 */
	private boolean canSelectType = true;
	
	int playType = 1; // 1是一星复式，2是二星复式，3是二星组选，4是三星复式，5是三星组三，6是三星组六，7是五星复式，8是五星通选，9是大小单双
	
	String dxdsText="";
	
	/**
	 * Arguments map to rows one to five in order and take View.VISIBLE or View.GONE.
	 * updateTypeButtons runs first so the popup highlight matches the playType that the caller has
	 * already set.
	 */
	private void setLayoutVisibility(int v1,int v2,int v3, int v4,int v5){
		updateTypeButtons();
		if (popupWindow!=null) {
			popupWindow.dismiss();
		}
		
		layout1.setVisibility(v1);
		layout2.setVisibility(v2);
		layout3.setVisibility(v3);
		layout4.setVisibility(v4);
		layout5.setVisibility(v5);
	}
	
	private void initViews(){
		OpUtil.issueOnSale = true;
		dataLoader = new BetDataLoader2(this);
		
		positionLabel1=(TextView) findViewById(R.id.positionLabel1);
		positionLabel2=(TextView) findViewById(R.id.positionLabel2);
		positionLabel3=(TextView) findViewById(R.id.positionLabel3);
		positionLabel4=(TextView) findViewById(R.id.positionLabel4);
		positionLabel5=(TextView) findViewById(R.id.positionLabel5);
		
		hintText=(TextView) findViewById(R.id.hintText);
		betCountText=(TextView) findViewById(R.id.betCountText);
		betAmountText=(TextView) findViewById(R.id.betAmountText);
		balanceText=(TextView) findViewById(R.id.user_balance);
		
		betButton=(Button) findViewById(R.id.betButton);
		clearButton=(Button) findViewById(R.id.clearButton);
		descriptionButton=(Button) findViewById(R.id.descriptionButton);
		playTypeButton=(Button) findViewById(R.id.playTypeButton);
		
		clock=(CustomDigitalClock) findViewById(R.id.clock);
		// OpUtil.currentLottery must already be set when the activity is created; its getBalance()
		// value becomes the countdown end time.
		clock.setEndTime(OpUtil.currentLottery.getBalance());
		clock.setType(1);
		clock.setMTickStop(false);
		
		gridOne=(MyGridView) findViewById(R.id.gridRow1);
		gridTwo=(MyGridView) findViewById(R.id.gridRow2);
		gridThree=(MyGridView) findViewById(R.id.gridRow3);
		gridFour=(MyGridView) findViewById(R.id.gridRow4);
		gridFive=(MyGridView) findViewById(R.id.gridRow5);
		gridDxdsFirst=(MyGridView) findViewById(R.id.gridRow_1_dxds);
		gridDxdsSecond=(MyGridView) findViewById(R.id.gridRow_2_dxds);
		
		layout1=(RelativeLayout) findViewById(R.id.row1_group);
		layout2=(RelativeLayout) findViewById(R.id.row2_group);
		layout3=(RelativeLayout) findViewById(R.id.row3_group);
		layout4=(RelativeLayout) findViewById(R.id.row4_group);
		layout5=(RelativeLayout) findViewById(R.id.row5_group);
		
		dxdsLayout=(RelativeLayout) findViewById(R.id.dxds_group);
 		
		// The five digit adapters all use the same static digitNumbers array, so a grid position
		// equals the digit shown there.
		oneAdapter = new NumberGridAdapter(this, digitNumbers, false,false);
		twoAdapter = new NumberGridAdapter(this, digitNumbers, false,false);
		threeAdapter = new NumberGridAdapter(this, digitNumbers, false,false);
		fourAdapter = new NumberGridAdapter(this, digitNumbers, false,false);
		fiveAdapter = new NumberGridAdapter(this, digitNumbers, false,false);
		dxdsAdapterFirst = new NumberGridAdapter(this, dxdsLabels, false);
		dxdsAdapterSecond = new NumberGridAdapter(this, dxdsLabels, false);
	
		
		
		gridOne.setAdapter(oneAdapter);
		gridTwo.setAdapter(twoAdapter);
		gridThree.setAdapter(threeAdapter);
		gridFour.setAdapter(fourAdapter);
		gridFive.setAdapter(fiveAdapter);
		gridDxdsFirst.setAdapter(dxdsAdapterFirst);
		gridDxdsSecond.setAdapter(dxdsAdapterSecond);
		
		// Only obtained here; the listener is registered in loadData and onResume and unregistered
		// in onStop.
		sensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
		
	}

	/**
	 * Sensor and vibrator are set up before the network check, so shaking still picks numbers
	 * offline; with no network the method shows a toast and returns without filling balanceText.
	 */
	private void loadData() {
		SensorRegistrar.register(sensorManager, getApplicationContext(), this);
		vibrator = DeviceUtil.getVibrator(getApplicationContext());
		if (!NetworkUtil.isNetworkAvailable(this)) {
			Toast.makeText(this, "网络连接异常，获得数据失败！", Toast.LENGTH_SHORT).show();
			return;
		}
		if (OpUtil.currentLottery != null&&OpUtil.currentLottery.getResult()!=null) {
			balanceText.setText(OpUtil.currentLottery.getResult());
		}
	}

	/**
	 * Each grid gets a separate listener object built with this activity, and the four bottom
	 * buttons share onClick.
	 */
	private void bindListeners(){
		gridOne.setOnItemClickListener(new OneGridClickListener(this));
		gridTwo.setOnItemClickListener(new TwoGridClickListener(this));
		gridThree.setOnItemClickListener(new ThreeGridClickListener(this));
		gridFour.setOnItemClickListener(new FourGridClickListener(this));
		gridFive.setOnItemClickListener(new FiveGridClickListener(this));
		gridDxdsFirst.setOnItemClickListener(new DxdsFirstClickListener(this));
		gridDxdsSecond.setOnItemClickListener(new DxdsSecondClickListener(this));
		
		clearButton.setOnClickListener(this);
		betButton.setOnClickListener(this);
		descriptionButton.setOnClickListener(this);
		playTypeButton.setOnClickListener(this);
		
		clock.setClockListener(new ClockTickListener(this));
	}
	
    /**
     * Inflates a new popup view on each call, rebinds the nine type-button fields to it and
     * highlights the current type. The caller has to show it, as onClick does with showAsDropDown.
     */
    private void showPopupWindow(){
		//获取View
		View view=LayoutInflater.from(this).inflate(R.layout.popup_playtype_ssc, null);
		typeButton1=(Button) view.findViewById(R.id.button_type_1);
		typeButton2=(Button) view.findViewById(R.id.button_type_2);
		typeButton3=(Button) view.findViewById(R.id.button_type_3);
		typeButton4=(Button) view.findViewById(R.id.button_type_4);
		typeButton5=(Button) view.findViewById(R.id.button_type_5);
		typeButton6=(Button) view.findViewById(R.id.button_type_6);
		typeButton7=(Button) view.findViewById(R.id.button_type_7);
		typeButton8=(Button) view.findViewById(R.id.button_type_8);
		typeButton9=(Button) view.findViewById(R.id.button_type_9);
		
		updateTypeButtons();
		
		typeButton1.setOnClickListener(this);
		typeButton2.setOnClickListener(this);
		typeButton3.setOnClickListener(this);
		typeButton4.setOnClickListener(this);
		typeButton5.setOnClickListener(this);
		typeButton6.setOnClickListener(this);
		typeButton7.setOnClickListener(this);
		typeButton8.setOnClickListener(this);
		typeButton9.setOnClickListener(this);
		
		popupWindow=new PopupWindow(view,LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		// A non-null background lets the PopupWindow be dismissed by outside touches and the back
		// key on older Android versions.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		
		// One key listener object is shared by all nine type buttons.
		View.OnKeyListener keyListener = new PlayTypeKeyListener(this);
		typeButton1.setOnKeyListener(keyListener);
		typeButton2.setOnKeyListener(keyListener);
		typeButton3.setOnKeyListener(keyListener);
		typeButton4.setOnKeyListener(keyListener);
		typeButton5.setOnKeyListener(keyListener);
		typeButton6.setOnKeyListener(keyListener);
		typeButton7.setOnKeyListener(keyListener);
		typeButton8.setOnKeyListener(keyListener);
		typeButton9.setOnKeyListener(keyListener);
		view.setOnTouchListener(new PopupTouchListener(this));
	} 
	
	private static final String[] digitNumbers = {
		"0",	"1",	"2",	"3",	"4",	"5",	"6",	"7",	"8",	"9"
	};
	
	/**
	 * Index order matters: submitBet maps selected positions back to these labels, and
	 * loadBundleArgs maps labels to positions 0 大, 1 小, 2 单, 3 双.
	 */
	private static final String[] dxdsLabels = {"大", "小", "单", "双"};
	
		
	/**
	 * Clears all seven adapters whatever the play type, so rows hidden by the current type are
	 * left empty too. Used by the clear button and before switching to a different play type.
	 */
	private void clearBets(){
		System.out.println("33333");
		oneAdapter.clearSelection();
		twoAdapter.clearSelection();
		threeAdapter.clearSelection();
		fourAdapter.clearSelection();
		fiveAdapter.clearSelection();
		dxdsAdapterFirst.clearSelection();
		dxdsAdapterSecond.clearSelection();
		
		oneAdapter.notifyDataSetChanged();
		twoAdapter.notifyDataSetChanged();
		threeAdapter.notifyDataSetChanged();
		fourAdapter.notifyDataSetChanged();
		fiveAdapter.notifyDataSetChanged();
		dxdsAdapterFirst.notifyDataSetChanged();
		dxdsAdapterSecond.notifyDataSetChanged();
		
		OpUtil.betCount=0l;
		betCountText.setText("0注");
		betAmountText.setText("0元");
	}
	
	private void openPlayDescription(){
		Intent intent = new Intent(this,PlayDescription.class);
		startActivity(intent);
	}
	
	private void submitBet() {
		if(OpUtil.betCount!=0){
			Intent intent = new Intent(this,Bet_SSCActivity.class);
			Bundle bundle = new Bundle();
			
			// Each row is sent as the list's toString with the brackets removed; for example, a
			// list [2, 7] becomes "2, 7", and an empty row becomes "".
			bundle.putString("one", OpUtil.toSortedList(oneAdapter.getSelectedNumbers()).toString().replace("[", "").replace("]", ""));
			bundle.putString("two", OpUtil.toSortedList(twoAdapter.getSelectedNumbers()).toString().replace("[", "").replace("]", ""));
			bundle.putString("three", OpUtil.toSortedList(threeAdapter.getSelectedNumbers()).toString().replace("[", "").replace("]", ""));
			bundle.putString("four", OpUtil.toSortedList(fourAdapter.getSelectedNumbers()).toString().replace("[", "").replace("]", ""));
			bundle.putString("five", OpUtil.toSortedList(fiveAdapter.getSelectedNumbers()).toString().replace("[", "").replace("]", ""));
			
			// Labels are joined in the HashSet's iteration order with no separator; for example,
			// positions 0 and 2 give "大单".
			String one = "";
			for(Integer i:(HashSet<Integer>) dxdsAdapterFirst.getSelectedPositions()){
				one+=dxdsLabels[i];
			}
			
			String two = "";
			for(Integer i:(HashSet<Integer>) dxdsAdapterSecond.getSelectedPositions()){
				two+=dxdsLabels[i];
			}
			// Sends both rows as "first,second", for example "大单,小". loadBundleArgs parses the
			// same shape from its "Bet_dxds" extra.
			bundle.putString("dxds", one+","+two);
			
			
			
			// "type" carries playType (1–9), and "playType" carries the playCode chosen by
			// updateUiForType.
			bundle.putInt("type", playType);
			bundle.putInt("playType", playCode);
			intent.putExtra("bundle", bundle);
			startActivity(intent);
		}else{
			MessageToast.makeText(this, "请至少选择一注").show();
		}
	}
    /**
     * The count is kept in OpUtil.betCount, and submitBet refuses while it is 0. Each bet
     * costs 2 yuan. Example: with play type 9, two picks in the first row and three in the second
     * give 6 bets and 12 yuan. An empty row gives 0.
     */
    void calculateBet() {	
	    if(playType==9){
	    	OpUtil.betCount=dxdsAdapterFirst.getSelectedPositionCount()*dxdsAdapterSecond.getSelectedPositionCount();
	    }else{
			// All five rows are passed for types 1–8, including hidden ones. clearBets on every
			// type change keeps the hidden rows empty.
			OpUtil.betCount = BetCalculator.countBets(oneAdapter.getSelectedNumbers(), twoAdapter.getSelectedNumbers(), threeAdapter.getSelectedNumbers(), fourAdapter.getSelectedNumbers(), fiveAdapter.getSelectedNumbers(), playType);
	    }
		
		betCountText.setText(OpUtil.betCount+"注");
		betAmountText.setText(OpUtil.betCount*2+"元");
	}
    
	/**
	 * Resets all nine buttons to the normal background and then presses the one whose number
	 * equals playType. A playType outside 1–9 leaves none pressed.
	 */
	private void updateTypeButtons() {
		if(this.typeButton1==null){
			return;
		}
		
		typeButton1.setBackgroundResource(R.drawable.bg_btn_play_type);
		typeButton2.setBackgroundResource(R.drawable.bg_btn_play_type);
		typeButton3.setBackgroundResource(R.drawable.bg_btn_play_type);
		typeButton4.setBackgroundResource(R.drawable.bg_btn_play_type);
		typeButton5.setBackgroundResource(R.drawable.bg_btn_play_type);
		typeButton6.setBackgroundResource(R.drawable.bg_btn_play_type);
		typeButton7.setBackgroundResource(R.drawable.bg_btn_play_type);
		typeButton8.setBackgroundResource(R.drawable.bg_btn_play_type);
		typeButton9.setBackgroundResource(R.drawable.bg_btn_play_type);
		
		switch(playType) {
		case 1:
			typeButton1.setBackgroundResource(R.drawable.bg_btn_play_type_press);
            break;
		case 2:
			typeButton2.setBackgroundResource(R.drawable.bg_btn_play_type_press);
            break;
		case 3:
			typeButton3.setBackgroundResource(R.drawable.bg_btn_play_type_press);
            break;
		case 4:
			typeButton4.setBackgroundResource(R.drawable.bg_btn_play_type_press);
            break;
		case 5:
			typeButton5.setBackgroundResource(R.drawable.bg_btn_play_type_press);
            break;
		case 6:
			typeButton6.setBackgroundResource(R.drawable.bg_btn_play_type_press);
            break;
		case 7:
			typeButton7.setBackgroundResource(R.drawable.bg_btn_play_type_press);
            break;
		case 8:
			typeButton8.setBackgroundResource(R.drawable.bg_btn_play_type_press);
            break;
		case 9:
			typeButton9.setBackgroundResource(R.drawable.bg_btn_play_type_press);
            break;
		}
	}
	
	private void refreshAdapters() {
		
		// Only the first three adapters are checked; initViews creates all seven together, so they
		// are null only before initViews has run.
		if (oneAdapter == null || twoAdapter == null || threeAdapter == null)return;
		
		oneAdapter.notifyDataSetChanged();
		twoAdapter.notifyDataSetChanged();
		threeAdapter.notifyDataSetChanged();
		fourAdapter.notifyDataSetChanged();
		fiveAdapter.notifyDataSetChanged();
		dxdsAdapterFirst.notifyDataSetChanged();
		dxdsAdapterSecond.notifyDataSetChanged();
		
		
		Log.i("x", "刷新了update");
	}
	
	
    /**
     * Reads playType, so callers set it first. The dxds group is hidden up front and shown again
     * only by case 9.
     */
    private void updateUiForType() {
    	dxdsLayout.setVisibility(View.GONE);
    	vibrator = DeviceUtil.getVibrator(this);
		switch(playType) {
		case 1:
			setLayoutVisibility(View.VISIBLE, View.GONE,View.GONE,View.GONE,View.GONE);
			hintText.setVisibility(View.VISIBLE);
			playTypeButton.setText("一星复式");
			// Each case also sets playCode, which submitBet sends as "playType": 2803 for types 1,
			// 2, 4 and 7, 2806 for 3, 2811 for 5, 2812 for 6, 2805 for 8 and 2804 for 9.
			playCode = 2803;
			positionLabel1.setText("个位");
			break;
		case 2:
			setLayoutVisibility(View.VISIBLE, View.VISIBLE,View.GONE,View.GONE,View.GONE);
			positionLabel2.setText("个位");
			positionLabel1.setText("十位");
			playTypeButton.setText("二星复式");
			playCode = 2803;
			hintText.setVisibility(View.GONE);
			break;
		case 3:
			setLayoutVisibility(View.VISIBLE, View.GONE,View.GONE,View.GONE,View.GONE);
			positionLabel1.setText("选号");
			playTypeButton.setText("二星组选");
			playCode = 2806;
			vibrator = null;
			hintText.setVisibility(View.GONE);
			break;
		case 4:
			setLayoutVisibility(View.VISIBLE, View.VISIBLE,View.VISIBLE,View.GONE,View.GONE);
			positionLabel1.setText("百位");
			positionLabel2.setText("十位");
			positionLabel3.setText("个位");
			playTypeButton.setText("三星复式");
			playCode = 2803;
			hintText.setVisibility(View.GONE);
			break;
		case 5:
			setLayoutVisibility(View.VISIBLE, View.GONE,View.GONE,View.GONE,View.GONE);
			positionLabel1.setText("选号");
			playTypeButton.setText("三星组三");
			playCode =2811;
			vibrator = null;
			hintText.setVisibility(View.GONE);
			break;
		case 6:
			setLayoutVisibility(View.VISIBLE, View.GONE,View.GONE,View.GONE,View.GONE);
			positionLabel1.setText("选号");
			playTypeButton.setText("三星组六");
			playCode = 2812;
			vibrator = null;
			hintText.setVisibility(View.GONE);
			break;
		case 7:
			setLayoutVisibility(View.VISIBLE, View.VISIBLE,View.VISIBLE,View.VISIBLE,View.VISIBLE);
			positionLabel1.setText("万位");
			positionLabel2.setText("千位");
			positionLabel3.setText("百位");
			positionLabel4.setText("十位");
			positionLabel5.setText("个位");
			playCode = 2803;
			playTypeButton.setText("五星复式");
			hintText.setVisibility(View.GONE);
			break;
		case 8:
			setLayoutVisibility(View.VISIBLE, View.VISIBLE,View.VISIBLE,View.VISIBLE,View.VISIBLE);
			positionLabel1.setText("万位");
			positionLabel2.setText("千位");
			positionLabel3.setText("百位");
			positionLabel4.setText("十位");
			positionLabel5.setText("个位");
			playCode = 2805;
			playTypeButton.setText("五星通选");
			hintText.setVisibility(View.GONE);
			break;
		case 9:
			setLayoutVisibility(View.GONE, View.GONE,View.GONE,View.GONE,View.GONE);
			playTypeButton.setText("大小单双");
			playCode = 2804;
			dxdsLayout.setVisibility(View.VISIBLE);
			break;
		}
	}
    int mode = 1;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.descriptionButton:
			openPlayDescription();
			break;
		case R.id.playTypeButton:
			// While canSelectType is false, the press does nothing.
			if(canSelectType){
			showPopupWindow();
			popupWindow.showAsDropDown(playTypeButton);
			}
			break;
		case R.id.clearButton:
			clearBets();
			break;
		case R.id.betButton:
			// Bets go through only while OpUtil.issueOnSale is true. initViews sets it to true;
			// otherwise the current issue number is shown as closed.
			if (OpUtil.issueOnSale) {
				submitBet();
			}else{
				MessageToast.makeText(this, OpUtil.currentLottery.getResult()+"期已截止，不能进行投注").show();
			}
			break;
		case R.id.button_type_1:
			// Picks are cleared only when the type actually changes; choosing the current type
			// again keeps them but still reapplies the layout and closes the popup.
			if (playType != 1) {
				clearBets();
			}
			playType = 1;
			updateUiForType();
			break;
		case R.id.button_type_2:
			if (playType != 2) {
				clearBets();
			}
			playType = 2;
			updateUiForType();
			break;
		case R.id.button_type_3:
			if (playType != 3) {
				clearBets();
			}
			playType = 3;
			updateUiForType();
			break;
		case R.id.button_type_4:
			if (playType != 4) {
				clearBets();
			}
			playType = 4;
			updateUiForType();
			break;
		case R.id.button_type_5:
			if (playType != 5) {
				clearBets();
			}
			playType = 5;
			updateUiForType();
			break;
		case R.id.button_type_6:
			if (playType != 6) {
				clearBets();
			}
			playType = 6;
			updateUiForType();
			break;
		case R.id.button_type_7:
			if (playType != 7) {
				clearBets();
			}
			playType = 7;
			updateUiForType();
			break;
		case R.id.button_type_8:
			if (playType != 8) {
				clearBets();
			}
			playType = 8;
			updateUiForType();
			break;
		case R.id.button_type_9:
			if (playType != 9) {
				clearBets();
			}
			playType = 9;
			updateUiForType();
			break;
		}
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView. initViews must come before
		// loadData and bindListeners, which use the views and sensorManager it sets.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_sscforecast);
		// The activity is registered in App.activities here and removed again in onDestroy.
		App.activities.add(this);
		initViews();
		loadData();
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		App.activities.remove(this);
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	
	
	/**
	 * Replaces the stored intent so the loadBundleArgs call in the onResume that follows reads the
	 * new "SSCBundle" instead of the one the activity started with.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		setIntent(intent);
		super.onNewIntent(intent);
	}
	
	/**
	 * Called on every onResume. Without a "SSCBundle" extra nothing changes; otherwise it restores
	 * playType and the picks, recounts bets and reapplies the layout, without clearing the other
	 * rows first.
	 */
	public void loadBundleArgs(){
		Bundle bundle = getIntent().getBundleExtra("SSCBundle");
		if(bundle != null){
			playType = bundle.getInt("type");
			if(playType == 9){
				dxdsText=bundle.getString("Bet_dxds");
					// Only acts when the text splits into exactly two parts; each part is checked
					// for each of the four labels, so "大单,小" selects positions 0 and 2 in the
					// first row and 1 in the second.
					if(dxdsText.split(",").length==2){
						if(dxdsText.split(",")[0].contains("大")){
							dxdsAdapterFirst.addPosition(0);
						}
						if(dxdsText.split(",")[0].contains("小")){
							dxdsAdapterFirst.addPosition(1);
						}
						if(dxdsText.split(",")[0].contains("单")){
							dxdsAdapterFirst.addPosition(2);
						}
						if(dxdsText.split(",")[0].contains("双")){
							dxdsAdapterFirst.addPosition(3);
						}
						
						
						if(dxdsText.split(",")[1].contains("大")){
							dxdsAdapterSecond.addPosition(0);
						}
						if(dxdsText.split(",")[1].contains("小")){
							dxdsAdapterSecond.addPosition(1);
						}
						if(dxdsText.split(",")[1].contains("单")){
							dxdsAdapterSecond.addPosition(2);
						}
						if(dxdsText.split(",")[1].contains("双")){
							dxdsAdapterSecond.addPosition(3);
						}
						
					}
					dxdsAdapterFirst.notifyDataSetChanged();
					dxdsAdapterSecond.notifyDataSetChanged();
			}else{
				// For types 1–8, each digit adapter's selection is replaced by the matching
				// "oneSet".."fiveSet" list from the bundle.
				oneList = bundle.getStringArrayList("oneSet");
				oneAdapter.setNumbers(oneList);
				System.out.println("----"+oneList);
				twoList = bundle.getStringArrayList("twoSet");
				twoAdapter.setNumbers(twoList);
				threeList = bundle.getStringArrayList("threeSet");
				threeAdapter.setNumbers(threeList);
				fourList= bundle.getStringArrayList("fourSet");
				fourAdapter.setNumbers(fourList);
				fiveList = bundle.getStringArrayList("fiveSet");
				fiveAdapter.setNumbers(fiveList);
				
				
				oneAdapter.notifyDataSetChanged();
				twoAdapter.notifyDataSetChanged();
				threeAdapter.notifyDataSetChanged();
				fourAdapter.notifyDataSetChanged();
				fiveAdapter.notifyDataSetChanged();
				
				Log.i("x", "one的大小==="+oneAdapter.getSelectedNumbers().size());
				Log.i("x", "222的大小==="+twoAdapter.getSelectedNumbers().size());
				Log.i("x", "333的大小==="+threeAdapter.getSelectedNumbers().size());
			}
			// Bets are recounted before updateUiForType, so the totals reflect the restored picks.
			calculateBet();
			updateUiForType();
			
		}
		
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// A null recordList leaves canSelectType and the button as they were; an empty list
		// unlocks the button, and a non-empty one locks it.
		if(OpUtil.recordList!=null&&OpUtil.recordList.size()==0){
			canSelectType=true;
			playTypeButton.setEnabled(true);
		}
		if(OpUtil.recordList!=null&&OpUtil.recordList.size()!=0){
			canSelectType=false;
			playTypeButton.setEnabled(false);
		}
		loadBundleArgs();
		// Runs after loadBundleArgs, so this vibrator replaces any null set by updateUiForType for
		// types 3, 5 and 6.
		vibrator = DeviceUtil.getVibrator(getApplicationContext());
		SensorRegistrar.register(sensorManager, this, this);
	}
	
	/**
	 * The previous sample's three values, used to measure change between samples.
	 */
	float lastX = 0;
	float lastY = 0;
	float lastZ = 0;
	/**
	 * Time of the last sample that passed the 150 ms throttle; starting at 0 lets the first sample
	 * through.
	 */
	long lastSensorTime = 0;
	/**
	 * Time of the last accepted shake. It is set on the first event, so no shake counts within 700
	 * ms of the first sample.
	 */
	private long lastShakeTime = 0;
	/**
	 * Defaults to 2803, the code updateUiForType gives play type 1, which matches playType's
	 * starting value.
	 */
	private int playCode = 2803;
	@Override
	public void onSensorChanged(SensorEvent event) {
	long nowShakeTime = System.currentTimeMillis();
	if(lastShakeTime==0){
		lastShakeTime=nowShakeTime;
		Log.i("x", "执行了vTime---===");
	}

	long nowSensorTime = nowShakeTime;
	long timeDifference = nowSensorTime - lastSensorTime;
	// Samples arriving less than 150 ms after the last processed one are dropped before the stored
	// values update.
	if (timeDifference < 150) {
		return;
	}
	lastSensorTime = nowSensorTime;
	
	// Only the event's first three values are used, treated as three axes.
	float nowX = event.values[0];
	float nowY = event.values[1];
	float nowZ = event.values[2];
	float deltaX = nowX - lastX;
	float deltaY = nowY - lastY;
	float deltaZ = nowZ - lastZ;
	lastX = nowX;
	lastY = nowY;
	lastZ = nowZ;

	// Speed is the size of the change divided by the elapsed milliseconds, times 10000. For
	// example, deltas (3, 4, 0) give 5; over 150 ms that is about 333 and passes 300, while over
	// 200 ms it is 250 and fails. For the first sample the elapsed time is the whole clock value,
	// so speed is close to 0.
	double speed = Math.sqrt(deltaX*deltaX + deltaY*deltaY + deltaZ*deltaZ) / timeDifference * 10000;
	//如果加速度大于等于300，且距上次摇动超过700毫秒，则机选号码
	if (speed >= 300 && (nowSensorTime - lastShakeTime) > 700) {
		lastShakeTime = System.currentTimeMillis();
		if(vibrator!=null){
			vibrator.vibrate(300);
		}	
		
		// Types 1, 2, 4, 7 and 8 fill their visible rows, with 10 for digit grids and 4 for label
		// grids, matching the sizes of digitNumbers and dxdsLabels. Types 3, 5 and 6 have no case,
		// so a shake there only vibrates, if a vibrator is set, and resets lastShakeTime.
		switch(playType) {
		case 1:
				oneAdapter.setNumbers(BetCalculator.randomSelection(1, 10));
	            break;
		case 2:
				oneAdapter.setNumbers(BetCalculator.randomSelection(1, 10));
				twoAdapter.setNumbers(BetCalculator.randomSelection(1, 10));
	            break;
		case 4:
				oneAdapter.setNumbers(BetCalculator.randomSelection(1, 10));
				twoAdapter.setNumbers(BetCalculator.randomSelection(1, 10));
				threeAdapter.setNumbers(BetCalculator.randomSelection(1, 10));
	            break;
		case 7:
		case 8:
				oneAdapter.setNumbers(BetCalculator.randomSelection(1, 10));
				twoAdapter.setNumbers(BetCalculator.randomSelection(1, 10));
				threeAdapter.setNumbers(BetCalculator.randomSelection(1, 10));
				fourAdapter.setNumbers(BetCalculator.randomSelection(1, 10));
				fiveAdapter.setNumbers(BetCalculator.randomSelection(1, 10));
	            break;
		case 9:
				dxdsAdapterFirst.setPositions(BetCalculator.randomSelection(1, 4));
				dxdsAdapterSecond.setPositions(BetCalculator.randomSelection(1, 4));
	            break;
		}
	
		// Grids are redrawn and the bet totals recounted from the new random picks.
		refreshAdapters();
		calculateBet();
	}
}

	
	/**
	 * Accuracy changes are ignored; only onSensorChanged reacts to the sensor.
	 */
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}

	/**
	 * Unregisters the sensor and drops the vibrator while the activity is not visible; onResume
	 * registers again.
	 */
	@Override
	protected void onStop(){
		vibrator=null;
		SensorRegistrar.unregister(sensorManager, this);
		super.onStop();
	}
}
