/*
 * Picks red numbers from 1 to 33 and blue numbers from 1 to 16, in mode 501 or in mode 502, which
 * shows a second red grid. All picks live in NumberGridAdapter2's static sets selectedFirst,
 * selectedSecond and selectedThird, which the three grids share, and changes are followed by
 * redAdapter.updateTotal. Confirm checks OpUtil.betCount before opening BetActivity. A shake or a
 * count popup fills the sets with random numbers. Picks are cleared on every stop and re-applied
 * from the intent bundle on resume.
 */
package com.cytadex.caipiao.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.ui.adapter.NumberGridAdapter2;
import com.cytadex.caipiao.ui.adapter.NumberGridAdapter3;
import com.cytadex.caipiao.utils.App;
import com.cytadex.caipiao.utils.BetCalculator;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.DeviceUtil;
import com.cytadex.caipiao.view.MessageToast;
import com.cytadex.caipiao.view.MyGridView;
import com.cytadex.caipiao.view.SensorRegistrar;

import java.util.ArrayList;
import java.util.HashSet;

public class SelectNumberActivity extends Activity implements SensorEventListener, View.OnClickListener {

	private Integer[] redNumbers = new Integer[33];
	private Integer[] blueNumbers = new Integer[16];
	/**
	 * Red count choices for the popup; position p in this list means p + 6 numbers, as applyChoice
	 * computes.
	 */
	private Integer[] redPopupNumbers = {6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};
	/**
	 * Blue count choices; position p means p + 1 numbers.
	 */
	private Integer[] bluePopupNumbers = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};

	public TextView betCountView, amountView;
	private TextView drawRedText, drawBlueText, redTitle;
	private GridView redGrid, tuoGrid, blueGrid;
	private NumberGridAdapter2 redAdapter, tuoAdapter, blueAdapter;
	private Button normalButton, dantuoButton, redCountButton, blueCountButton, okButton, clearButton, helpButton;
	private View tuoPanel, randomPanel;
	PopupWindow popupWindow;
	/**
	 * 1 when the last popup opened was for red, 2 when it was for blue.
	 */
	int popupKind = 1;
	/**
	 * The popup positions chosen last, passed to NumberGridAdapter3 each time a popup is rebuilt.
	 */
	private int redPicked = 0, bluePicked = 0;
	private SensorManager sensorManager;
	private Vibrator vibrator;
	/**
	 * Shake-detection state: the time of the last accepted sample, the time of the last shake, and
	 * the previous acceleration values.
	 */
	private long lastSampleTime = 0, lastShakeTime = 0;
	private float lastX, lastY, lastZ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_select_number);
		App.activities.add(this);
		for (int i = 0; i < 33; i++) {
			redNumbers[i] = i + 1;
		}
		for (int i = 0; i < 16; i++) {
			blueNumbers[i] = i + 1;
		}
		// The mode and the sets are reset before the adapters are built, so no picks from an
		// earlier screen show.
		NumberGridAdapter2.playMode = 501;
		clearSelection();
		betCountView = (TextView) findViewById(R.id.tv_zhuNum);
		amountView = (TextView) findViewById(R.id.tv_zhuNum1);
		drawRedText = (TextView) findViewById(R.id.tv_leftBall);
		drawBlueText = (TextView) findViewById(R.id.tv_rightBall);
		redTitle = (TextView) findViewById(R.id.tv_playName);
		redGrid = (GridView) findViewById(R.id.gridview_left);
		tuoGrid = (GridView) findViewById(R.id.gridview_tuo);
		blueGrid = (GridView) findViewById(R.id.gridview_right);
		tuoPanel = findViewById(R.id.ll_tuodanPeneL);
		randomPanel = findViewById(R.id.rl_playType);
		normalButton = (Button) findViewById(R.id.tv_playNml);
		dantuoButton = (Button) findViewById(R.id.tv_playTuo);
		redCountButton = (Button) findViewById(R.id.spinner_left);
		blueCountButton = (Button) findViewById(R.id.spinner_right);
		okButton = (Button) findViewById(R.id.btn_confirm);
		clearButton = (Button) findViewById(R.id.btn_clear);
		helpButton = (Button) findViewById(R.id.btn_help);
		redAdapter = new NumberGridAdapter2(this, redNumbers, Color.RED, 1);
		tuoAdapter = new NumberGridAdapter2(this, redNumbers, Color.RED, 2);
		blueAdapter = new NumberGridAdapter2(this, blueNumbers, Color.BLUE, 3);
		redGrid.setAdapter(redAdapter);
		tuoGrid.setAdapter(tuoAdapter);
		blueGrid.setAdapter(blueAdapter);
		for (View v : new View[] {normalButton, dantuoButton, redCountButton, blueCountButton, okButton, clearButton, helpButton}) {
			v.setOnClickListener(this);
		}
		if (OpUtil.currentLottery != null && OpUtil.currentLottery.getPrize() != null) {
			// The prize string is split on "-". The first part goes to the red label and the
			// second to the blue label, which stays empty when there is no dash.
			String[] draw = OpUtil.currentLottery.getPrize().split("-");
			drawRedText.setText(draw[0]);
			drawBlueText.setText(draw.length > 1 ? draw[1] : "");
		}
		// Only fetched here; the listener is registered in onResume and removed in onStop.
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
	}

	private void setMode(int mode) {
		NumberGridAdapter2.playMode = mode;
		// Switching modes always drops the current picks.
		clearSelection();
		tuoPanel.setVisibility(mode == 502 ? View.VISIBLE : View.GONE);
		randomPanel.setVisibility(mode == 502 ? View.GONE : View.VISIBLE);
		redTitle.setText(mode == 502 ? "红球胆码" : "红球");
		redAdapter.updateTotal();
	}

	private void clearSelection() {
		NumberGridAdapter2.selectedFirst.clear();
		NumberGridAdapter2.selectedSecond.clear();
		NumberGridAdapter2.selectedThird.clear();
		// betCount is zeroed together with the sets, so confirm never sees a count from discarded
		// picks.
		OpUtil.betCount = 0;
	}

	private void randomPick(int red, int blue) {
		// Replaces the red and blue sets with new ones instead of clearing them, and leaves
		// selectedSecond as it is.
		NumberGridAdapter2.selectedFirst = new HashSet<String>(BetCalculator.randomNumbers(red, 33));
		NumberGridAdapter2.selectedThird = new HashSet<String>(BetCalculator.randomNumbers(blue, 16));
		redAdapter.updateTotal();
	}

	private void togglePopup(int kind, Button anchor) {
		popupKind = kind;
		// popupKind is updated first. A tap on either button while a popup is showing only closes
		// that popup.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			return;
		}
		View view = LayoutInflater.from(this).inflate(R.layout.number_popupview, null);
		MyGridView grid = (MyGridView) view.findViewById(R.id.numberGrid);
		grid.setAdapter(new NumberGridAdapter3(this, kind == 1 ? redPopupNumbers : bluePopupNumbers,
				kind == 1 ? Color.RED : Color.BLUE, kind, redPicked, bluePicked));
		grid.setOnItemClickListener(new SelectNumberItemListener(this));
		grid.setOnKeyListener(new SelectNumberKeyListener(this));
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable, so key events go to the popup's views; touches outside it also close it.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		view.setOnTouchListener(new SelectNumberTouchListener(this));
		popupWindow.showAsDropDown(anchor);
	}

	/**
	 * The popupKind parameter hides the field of the same name. Red position 2 draws 8 random reds
	 * and labels the button " 8个"; blue position 0 draws one blue.
	 */
	void applyChoice(int position, int popupKind) {
		if (popupKind == 1) {
			redPicked = position;
			NumberGridAdapter2.selectedFirst = new HashSet<String>(BetCalculator.randomNumbers(position + 6, 33));
			redCountButton.setText(" " + (position + 6) + "个");
		} else {
			bluePicked = position;
			NumberGridAdapter2.selectedThird = new HashSet<String>(BetCalculator.randomNumbers(position + 1, 16));
			blueCountButton.setText(" " + (position + 1) + "个");
		}
		redAdapter.updateTotal();
	}

	/**
	 * Redraws all three grids after the shared sets change outside the adapters.
	 */
	public void refreshSelection() {
		redAdapter.notifyDataSetChanged();
		tuoAdapter.notifyDataSetChanged();
		blueAdapter.notifyDataSetChanged();
	}

	private void confirm() {
		// In mode 501 with no bet, an empty selection gets a random 6 red and 1 blue and the
		// screen stays open, so the user must confirm again. A partial selection only shows the
		// toast.
		if (NumberGridAdapter2.playMode == 501 && OpUtil.betCount == 0) {
			if (NumberGridAdapter2.selectedFirst.isEmpty() && NumberGridAdapter2.selectedThird.isEmpty()) {
				randomPick(6, 1);
			} else {
				MessageToast.makeText(this, "请至少选择一注").show();
			}
			return;
		}
		// Mode 502 needs at least two bets before it moves on.
		if (NumberGridAdapter2.playMode == 502 && OpUtil.betCount < 2) {
			MessageToast.makeText(this, "胆拖请至少选择二注").show();
			return;
		}
		startActivity(new Intent(this, BetActivity.class));
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_playNml:
			setMode(501);
			break;
		case R.id.tv_playTuo:
			setMode(502);
			break;
		case R.id.spinner_left:
			togglePopup(1, redCountButton);
			break;
		case R.id.spinner_right:
			togglePopup(2, blueCountButton);
			break;
		case R.id.btn_confirm:
			confirm();
			break;
		case R.id.btn_clear:
			clearSelection();
			// Clearing alone would leave the grids and totals stale, so updateTotal follows.
			redAdapter.updateTotal();
			break;
		case R.id.btn_help:
			startActivity(new Intent(this, PlayDescription.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A bundle of earlier picks, with red, redTuo and blue lists and the mode in type, is
		// re-applied after setMode clears the sets. Any type other than 502 means 501. The bundle
		// stays in the intent, so this runs on every resume.
		Bundle bundle = getIntent().getBundleExtra("bundle");
		if (bundle != null) {
			setMode(bundle.getInt("type") == 502 ? 502 : 501);
			addAll(NumberGridAdapter2.selectedFirst, bundle.getStringArrayList("red"));
			addAll(NumberGridAdapter2.selectedSecond, bundle.getStringArrayList("redTuo"));
			addAll(NumberGridAdapter2.selectedThird, bundle.getStringArrayList("blue"));
		}
		redAdapter.updateTotal();
		vibrator = DeviceUtil.getVibrator(getApplicationContext());
		// The shake listener is registered only outside mode 502, while onStop always unregisters
		// it.
		if (NumberGridAdapter2.playMode != 502) {
			SensorRegistrar.register(sensorManager, getApplicationContext(), this);
		}
	}

	/**
	 * Null lists are skipped, so a bundle may leave out any of the three keys.
	 */
	private static void addAll(HashSet<String> set, ArrayList<String> list) {
		if (list != null) {
			set.addAll(list);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Stores the new intent so the next onResume reads its bundle instead of the old one.
		setIntent(intent);
		super.onNewIntent(intent);
	}

	@Override
	protected void onStop() {
		// Leaving the screen always wipes the shared picks and stops the sensor.
		clearSelection();
		SensorRegistrar.unregister(sensorManager, this);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		App.activities.remove(this);
		super.onDestroy();
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		long now = System.currentTimeMillis();
		long delta = now - lastSampleTime;
		// Samples less than 150 ms after the last accepted one are dropped without updating the
		// stored values.
		if (delta < 150) {
			return;
		}
		lastSampleTime = now;
		float dx = event.values[0] - lastX, dy = event.values[1] - lastY, dz = event.values[2] - lastZ;
		lastX = event.values[0];
		lastY = event.values[1];
		lastZ = event.values[2];
		// Speed is the change in acceleration divided by the elapsed milliseconds, times 10000. A
		// dz of 5 over 150 ms gives about 333, enough for a shake, and shakes within 700 ms of the
		// last one are ignored. The first event after start has lastSampleTime 0, so delta is the
		// whole clock time and the speed is near zero; that event only seeds lastX, lastY and
		// lastZ.
		if (Math.sqrt(dx * dx + dy * dy + dz * dz) / delta * 10000 >= 300 && now - lastShakeTime > 700) {
			lastShakeTime = now;
			if (vibrator != null) {
				vibrator.vibrate(300);
			}
			randomPick(6, 1);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
