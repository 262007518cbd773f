/*
 * Lets the user pick 3, 1 or 0 for matches loaded in the background, with picks kept in the static
 * Rx9Adapter.selections keyed by row index. OpUtil.betCount holds the resulting bet count and
 * drives the two amount labels. Shaking the device replaces all picks with a random set of nine
 * rows. The bet button continues only when exactly nine rows are picked. onNewIntent merges picks
 * returned from another screen, and the shake sensor is registered in onResume and released in
 * onStop.
 */
package com.cytadex.caipiao.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.ui.adapter.Rx9Adapter;
import com.cytadex.caipiao.utils.App;
import com.cytadex.caipiao.utils.BetCalculator;
import com.cytadex.caipiao.utils.NetworkUtil;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.DeviceUtil;
import com.cytadex.caipiao.view.SensorRegistrar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Buy_RX9_Activit extends Activity implements SensorEventListener, View.OnClickListener {
	private SensorManager sensorManager;
	private Vibrator vibrator;
	public TextView amountText;
	public TextView doubleAmountText;
	private Button clearButton;
	private Button betButton;
	private Button descriptionButton;
	Rx9Adapter adapter;
	List items;
	ListView listView;
	View footerView;
	String opCode = "10";
	float lastX = 0;
	float lastY = 0;
	float lastZ = 0;
	long lastSensorTime = 0;
	private long lastShakeTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_buy_rx9);
		App.activities.add(this);
		// The map is static, so it is cleared here to drop picks left over from an earlier visit.
		Rx9Adapter.selections.clear();
		clearButton = (Button) findViewById(R.id.clearbutton);
		betButton = (Button) findViewById(R.id.returnbutton);
		listView = (ListView) findViewById(R.id.listView);
		descriptionButton = (Button) findViewById(R.id.descriptionbutton);
		amountText = (TextView) findViewById(R.id.lb_amount);
		doubleAmountText = (TextView) findViewById(R.id.lb_doubleamount);
		// A centred spinner sits under the list as its footer.
		LinearLayout footer = new LinearLayout(this);
		footer.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		footer.addView(new ProgressBar(this));
		footerView = footer;
		listView.addFooterView(footerView);
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		clearButton.setOnClickListener(this);
		betButton.setOnClickListener(this);
		descriptionButton.setOnClickListener(this);
		// Matches load only when the network is available; otherwise only a toast is shown and
		// items stays null.
		if (NetworkUtil.isNetworkAvailable(this)) {
			new BuyRX9LoadTask(this).execute();
		} else {
			Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
		}
	}

	void loadItemsData() {
		items = LoadBetDataTask.loadMatches(this, opCode, "75");
		// A null result becomes an empty list, so size checks such as the shake guard never see
		// null.
		if (items == null) {
			items = new ArrayList();
		}
	}

	public void updateTotals() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		// Example: 6 bets show "6" and "12", the second label being money at 2 per bet.
		amountText.setText("" + OpUtil.betCount);
		doubleAmountText.setText(OpUtil.betCount * 2 + "");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.clearbutton:
			Rx9Adapter.selections.clear();
			OpUtil.betCount = 0;
			updateTotals();
			break;
		case R.id.returnbutton:
			// Exactly nine picked rows and a nonzero count are both required.
			if (Rx9Adapter.selections.size() != 9 || OpUtil.betCount == 0) {
				Toast.makeText(this, "\u8bf7\u81f3\u5c11\u9009\u62e9\u4e00\u6ce8", Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent(this, Bet_RX9_Activity.class);
				intent.putExtra("lotteryBundle", (Bundle) null);
				startActivity(intent);
			}
			break;
		case R.id.descriptionbutton:
			startActivity(new Intent(this, PlayDescription.class));
		}
	}

	@Override
	protected void onNewIntent(Intent i) {
		setIntent(i);
		Bundle bundle = i.getBundleExtra("bundle");
		if (bundle != null) {
			// Keys and values are parallel lists: key k, the row index as text, pairs with value
			// k. Existing picks are not cleared; a matching row is overwritten.
			ArrayList<String> keys = bundle.getStringArrayList("Key");
			ArrayList<String> values = bundle.getStringArrayList("Value");
			for (int k = 0; k < keys.size(); k++) {
				Rx9Adapter.selections.put(Integer.parseInt(keys.get(k)), values.get(k));
			}
		}
		updateTotals();
		super.onNewIntent(i);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SensorRegistrar.register(sensorManager, getApplicationContext(), this);
		vibrator = DeviceUtil.getVibrator(getApplicationContext());
	}

	@Override
	protected void onStop() {
		vibrator = null;
		SensorRegistrar.unregister(sensorManager, this);
		super.onStop();
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	// Shake: one random pick of 3/1/0 in each of 9 random rows
	@Override
	public void onSensorChanged(SensorEvent event) {
		long now = System.currentTimeMillis();
		// The first reading seeds lastShakeTime, so no shake can fire within 700 ms of the first
		// event.
		if (lastShakeTime == 0) {
			lastShakeTime = now;
		}
		// lastSensorTime starts at 0, so the first duration is huge and the speed is near zero;
		// that event only stores the baseline values.
		long duration = now - lastSensorTime;
		if (duration >= 150) {
			lastSensorTime = now;
			float deltaX = event.values[0] - lastX;
			float deltaY = event.values[1] - lastY;
			float deltaZ = event.values[2] - lastZ;
			lastX = event.values[0];
			lastY = event.values[1];
			lastZ = event.values[2];
			// Example: a change of magnitude 5 over 150 ms gives 5 / 150 × 10000 ≈ 333, which
			// reaches the 300 threshold.
			double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / duration * 10000;
			// A shake also needs more than 700 ms since the last one and at least nine loaded
			// rows, so nine distinct indexes exist.
			if (speed >= 300 && now - lastShakeTime > 700 && items != null && items.size() >= 9) {
				lastShakeTime = System.currentTimeMillis();
				if (vibrator != null) {
					vibrator.vibrate(100);
				}
				// Shuffling all row indexes and taking the first nine picks nine distinct rows.
				List rows = new ArrayList();
				for (int i = 0; i < items.size(); i++) {
					rows.add(i);
				}
				Collections.shuffle(rows);
				Rx9Adapter.selections.clear();
				for (int i = 0; i < 9; i++) {
					// Each chosen row gets one of '3', '1' or '0' with equal chance, and the count
					// is then recomputed from the new map.
					Rx9Adapter.selections.put(rows.get(i), "310".charAt((int) (Math.random() * 3)) + "");
				}
				OpUtil.betCount = BetCalculator.rx9BetCount(Rx9Adapter.selections);
				updateTotals();
			}
		}
	}
}
