/*
 * Runs a pick-selection screen: the player's picks live in the static map SfcAdapter.selections,
 * and the bet count lives in OpUtil.betCount. onCreate clears old picks, builds the views,
 * registers for sensor events and starts LoadBetDataTask when a network is available. Shaking the
 * device fills the map with random picks and recomputes the count. The clear button resets the
 * picks, and the second button opens Bet_SFC_Activity only when at least one bet exists. Sensor
 * listening is registered in onResume and released in onStop.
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
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.utils.App;
import com.cytadex.caipiao.utils.BetCalculator;
import com.cytadex.caipiao.utils.NetworkUtil;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.DeviceUtil;
import com.cytadex.caipiao.view.SensorRegistrar;
import com.cytadex.caipiao.ui.adapter.SfcAdapter;

import java.util.ArrayList;
import java.util.List;

public class  Buy_SFC_Activity extends Activity implements SensorEventListener,
		View.OnClickListener {
	private SensorManager sensorManager;
	BuySfcHandler handler;
	private Vibrator vibrator;
	public TextView amountText;
	public TextView doubleAmountText;

	private Button clearButton;
	private Button betButton;
	private Button descriptionButton;
	private LoadBetDataTask loadTask;
	private Bundle lotteryBundle;
	ListView listView;
	SfcAdapter adapter;
	Intent intent;
	String firstText, secondText, thirdText, fourthText,
			fifthText;
	private ProgressBar progressBar;
	LinearLayout footerLayout;
	private Context context;
	String opCode = "10";
	List numbers;
	/**
	 * Last accelerometer reading and sample time, kept between sensor events to measure how fast
	 * the device moved.
	 */
	float lastX = 0;
	float lastY = 0;
	float lastZ = 0;
	long lastSensorTime = 0;
	/**
	 * Time of the last accepted shake; zero means no sensor event has arrived yet.
	 */
	private long lastShakeTime = 0;

	/**
	 * Must run before checkNetworkAndLoad, because that method uses the sensorManager set here;
	 * the progress bar is added as a list footer.
	 */
	private void initViews() {
		handler = new BuySfcHandler(this);
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		clearButton = (Button) findViewById(R.id.clearbutton);
		betButton = (Button) findViewById(R.id.returnbutton);
		listView = (ListView) findViewById(R.id.listView);
		descriptionButton = (Button) findViewById(R.id.descriptionbutton);
		amountText = (TextView) findViewById(R.id.lb_amount);
		doubleAmountText = (TextView) findViewById(R.id.lb_doubleamount);
		footerLayout = new LinearLayout(this);
		progressBar = new ProgressBar(this);
		footerLayout.setGravity(Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL);
		footerLayout.addView(progressBar);
		listView.addFooterView(footerLayout);
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
	}

	/**
	 * Registers this activity for sensor events first, so shaking works even with no network.
	 */
	private void checkNetworkAndLoad() {
		SensorRegistrar.register(sensorManager, getApplicationContext(), this);
		// 如果有网络
		if (NetworkUtil.isNetworkAvailable(context)) {
			loadTask = new LoadBetDataTask(this);
			loadTask.execute();
		} else {
			Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
		}
	}

	private void bindListeners() {
		clearButton.setOnClickListener(this);
		betButton.setOnClickListener(this);
		listView.setAdapter(adapter);
		descriptionButton.setOnClickListener(this);
	}

	/**
	 * The extra bundle must hold parallel string lists "Key" and "Value" of equal length; each key
	 * is parsed as an int index and mapped to its value.
	 */
	private void readIntentBundle() {
		Intent intent = getIntent();
		Bundle bundleResult = intent.getBundleExtra("bundle");
		if (bundleResult != null) {
			System.out.println("");
			ArrayList<String> firstList = new ArrayList<String>();
			ArrayList<String> secondList = new ArrayList<String>();
			firstList =  bundleResult.getStringArrayList( "Key");
		    secondList =  bundleResult.getStringArrayList( "Value");
		    for(int i = 0;firstList.size()>i;i++){
		    	SfcAdapter.selections.put(Integer.parseInt(firstList.get(i)), secondList.get(i));
		    }
		}
		// Runs even when no bundle came, so the display always matches the current map.
		refreshDisplay();
	}

	/**
	 * Recomputes the bet count from the whole selection map after any bulk change, then shows the
	 * new totals.
	 */
	private void refreshList() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
			OpUtil.betCount = BetCalculator
					.calculateTotal(SfcAdapter.selections);
			updateTotals();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	private void openPlayDescription() {
		Intent intent = new Intent(this, PlayDescription.class);
		startActivity(intent);
	}

	/**
	 * With a zero bet count only a toast appears; otherwise the lotteryBundle field goes to
	 * Bet_SFC_Activity under the same key.
	 */
	private void openBetActivity() {
			if(OpUtil.betCount == 0){
				Toast.makeText(this, "\u8bf7\u81f3\u5c11\u9009\u62e9\u4e00\u6ce8", Toast.LENGTH_SHORT).show();
			}else{
		Intent intent = new Intent(Buy_SFC_Activity.this,
				Bet_SFC_Activity.class);
		intent.putExtra("lotteryBundle", lotteryBundle);
		startActivity(intent);
			}
	}

	/**
	 * The count is zeroed directly rather than recomputed, since an empty map has no bets.
	 */
	private void resetBet() {
		clearSelection();
		OpUtil.betCount = 0;
		refreshDisplay();
	}

	/**
	 * Returns numberSize strings, each drawn from 0 to totalSize inclusive but never 2, and
	 * repeats are allowed; for (14, 3), Math.random()*4 gives 0 to 3, and 2 is skipped, so each
	 * entry is "0", "1" or "3".
	 */
	List randomNumbers(int numberSize, int totalSize) {
		List randomList = new ArrayList();
		while (randomList.size() < numberSize) {
			int randomValue = (int) (Math.random() * (totalSize + 1));
			if (randomValue !=2) {
				String number = randomValue + "";
				randomList.add(number);
				System.out.println(""+number);
			}
		}
		return randomList;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.clearbutton:
			resetBet();
			break;
		case R.id.returnbutton:
			openBetActivity();
			break;
		case R.id.descriptionbutton:
			openPlayDescription();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_buy_sfc);
		App.activities.add(this);
		context = this;
		// The map is static and outlives earlier instances, so it is emptied before any view reads
		// it.
		clearSelection();
		initViews();
		checkNetworkAndLoad();
		bindListeners();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent i) {
		// setIntent comes first, so the getIntent call in readIntentBundle returns this new intent
		// rather than the launching one.
		setIntent(i);
		readIntentBundle();
		super.onNewIntent(i);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SensorRegistrar.register(sensorManager, getApplicationContext(), this);
		vibrator = DeviceUtil.getVibrator(getApplicationContext());

	}

	/**
	 * Samples at most once per 150 ms and turns the change between samples into a speed; a speed
	 * of 300 or more, more than 700 ms after the last shake, counts as a shake.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		long now = System.currentTimeMillis();
		// Starting the shake clock at the first event blocks a shake during the first 700 ms.
		if (lastShakeTime == 0) {
			lastShakeTime = now;
			Log.i("", "");
		}
		long duration = now - lastSensorTime;
		if (duration >= 150) {
			lastSensorTime = now;
			float x = event.values[0]; 
			float y = event.values[1];
			float z = event.values[2];
			float deltaX = x - lastX;
			float deltaY = y - lastY;
			float deltaZ = z - lastZ;
			lastX = x;
			lastY = y;
			lastZ = z;
			// Example: a change of length 6 over 200 ms gives 6 / 200 * 10000 = 300, which just
			// reaches the threshold.
			double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ
					* deltaZ)
					/ duration * 10000;
			if ((speed >= 300)
					&& ((now - lastShakeTime) > 700)) {
				lastShakeTime = System.currentTimeMillis();
				if (vibrator != null)
					vibrator.vibrate(100);
				// Overwrites keys 0 to 13 with random picks; the bet count is then recomputed by
				// refreshList.
				List randoms = randomNumbers(14, 3);
				for (int i = 0; i < randoms.size(); i++) {
					SfcAdapter.selections.put(i, (String)randoms.get(i));
					System.out.println("+++==="+SfcAdapter.selections.size());
				}
				refreshList();
			}
		}

	}

	public void refreshDisplay() {
		if (adapter != null && amountText != null && doubleAmountText != null) {
			adapter.notifyDataSetChanged();
			updateTotals();
		}
	}

	/**
	 * The second figure is the bet count times two; for example, 5 bets show 10.
	 */
	public void updateTotals() {
		amountText.setText("" + OpUtil.betCount + "");
		doubleAmountText.setText(OpUtil.betCount * 2 + "");
	}

	public void clearSelection() {
		SfcAdapter.selections.clear();
	}

	/**
	 * The vibrator is cleared here and fetched again in onResume, so a shake between the two
	 * causes no vibration.
	 */
	@Override
	protected void onStop() {
		vibrator = null;
		SensorRegistrar.unregister(sensorManager, this);
		super.onStop();
	}

}
