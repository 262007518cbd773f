/*
 * Keeps the chosen digits per position in the static selected list, which Pl5ResultHandler also
 * clears after a successful bet. Each visible grid's DigitAdapter toggles digits through toggle,
 * which recomputes the bet count as the product of the row sizes and writes it to OpUtil.betCount.
 * Confirming with a count above 0 opens the PL5/QXC bet screen. An empty confirm or a shake of the
 * device fills every used row through randomPick. Sensor listening runs from onResume to onStop.
 */
package com.cytadex.caipiao.fc3d_pl3_pl5_qxc;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.ui.PlayDescription;
import com.cytadex.caipiao.utils.App;
import com.cytadex.caipiao.utils.BetCalculator;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.DeviceUtil;
import com.cytadex.caipiao.view.MessageToast;
import com.cytadex.caipiao.view.SensorRegistrar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

// PL5 (64) and QXC (3) picker: one digit row per position, direct play only
public class SelectNumberActivityPL5_QXC extends Activity implements SensorEventListener, View.OnClickListener {

	/**
	 * The layout has seven grids; only the first rows are used and the rest are hidden in
	 * onCreate.
	 */
	static final int[] GRIDS = {R.id.row1_grid, R.id.row2_grid, R.id.row3_grid, R.id.row4_grid, R.id.row5_grid, R.id.row6_grid, R.id.row7_grid};
	/**
	 * One set per grid, made in the static block; the sets outlive instances, so onCreate clears
	 * them.
	 */
	public static List<HashSet<String>> selected = new ArrayList<HashSet<String>>();
	/**
	 * 5 or 7, set in onCreate; count and randomPick look only at the first rows sets.
	 */
	static int rows = 5;
	private TextView countText, moneyText;
	private final List<BaseAdapter> adapters = new ArrayList<BaseAdapter>();
	private SensorManager sensorManager;
	private Vibrator vibrator;
	private long lastSampleTime = 0, lastShakeTime = 0;
	private float lastX, lastY, lastZ;

	static {
		for (int i = 0; i < GRIDS.length; i++) {
			selected.add(new HashSet<String>());
		}
	}

	static void clearSelection() {
		for (HashSet<String> set : selected) {
			set.clear();
		}
		OpUtil.betCount = 0;
	}

	/**
	 * Product of the set sizes over the used rows, so any empty row gives 0; e.g. rows holding 2,
	 * 1, 3, 1 and 1 digits give 6 bets.
	 */
	static long count() {
		long n = 1;
		for (int i = 0; i < rows; i++) {
			n *= selected.get(i).size();
		}
		return n;
	}

	static void randomPick() {
		for (int i = 0; i < rows; i++) {
			// Each used row's set is replaced by a new set built from
			// BetCalculator.randomSelection(1, 10); rows past rows are untouched.
			selected.set(i, new HashSet<String>(BetCalculator.randomSelection(1, 10)));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_select_number_qxc_pl5);
		App.activities.add(this);
		// Lottery name "3" selects the seven-row layout; every other name uses five.
		rows = "3".equals(OpUtil.currentLottery.getName()) ? 7 : 5;
		// Also zeroes OpUtil.betCount before the first refresh.
		clearSelection();
		((TextView) findViewById(R.id.title)).setText(rows == 7 ? "七星彩" : "排列五");
		((TextView) findViewById(R.id.drawnum)).setText(OpUtil.currentLottery.getPrize());
		countText = (TextView) findViewById(R.id.text_count);
		moneyText = (TextView) findViewById(R.id.text_money);
		for (int i = 0; i < GRIDS.length; i++) {
			GridView grid = (GridView) findViewById(GRIDS[i]);
			// Unused rows hide the grid's parent view, so their label goes too, and get no
			// adapter; adapters therefore holds one entry per used row.
			if (i >= rows) {
				((View) grid.getParent()).setVisibility(View.GONE);
				continue;
			}
			BaseAdapter adapter = new DigitAdapter(i);
			adapters.add(adapter);
			grid.setAdapter(adapter);
		}
		findViewById(R.id.btn_ok).setOnClickListener(this);
		findViewById(R.id.btn_reset).setOnClickListener(this);
		findViewById(R.id.btn_description).setOnClickListener(this);
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
	}

	void refresh() {
		// The count is recomputed from the sets on every refresh, so OpUtil.betCount follows the
		// visible selection.
		OpUtil.betCount = count();
		for (BaseAdapter adapter : adapters) {
			adapter.notifyDataSetChanged();
		}
		countText.setText("共" + OpUtil.betCount + "注");
		// Each bet costs 2; e.g. 6 bets show 12.
		moneyText.setText(OpUtil.betCount * 2 + "元");
	}

	void toggle(int row, String digit) {
		// A false from remove means the digit was not chosen, so it is added; if the new count
		// passes 10000 bets the add is undone and a toast warns instead.
		if (!selected.get(row).remove(digit)) {
			selected.get(row).add(digit);
			if (count() > 10000) {
				selected.get(row).remove(digit);
				Toast.makeText(this, "投注金额不能超过20000元", Toast.LENGTH_SHORT).show();
			}
		}
		refresh();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			// Zero bets with every set empty means nothing was picked, so a random pick fills the
			// rows; with some rows filled and others empty the user is told every position needs a
			// digit.
			if (OpUtil.betCount == 0) {
				boolean empty = true;
				for (HashSet<String> set : selected) {
					empty &= set.isEmpty();
				}
				if (empty) {
					randomPick();
					refresh();
				} else {
					MessageToast.makeText(this, "每位至少选择1个号码").show();
				}
				return;
			}
			startActivity(new Intent(this, BetActivityPL5_QXC.class));
			// The picker is finished so that going back from the bet screen does not return to it.
			finish();
			break;
		case R.id.btn_reset:
			clearSelection();
			refresh();
			break;
		case R.id.btn_description:
			startActivity(new Intent(this, PlayDescription.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		refresh();
		vibrator = DeviceUtil.getVibrator(getApplicationContext());
		// Registered on every resume and released in onStop, so shakes only act while the screen
		// is visible.
		SensorRegistrar.register(sensorManager, getApplicationContext(), this);
	}

	@Override
	protected void onStop() {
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
		// Samples closer than 150 ms are dropped, and the last readings only update on kept
		// samples, so delta is at least 150.
		if (delta < 150) {
			return;
		}
		lastSampleTime = now;
		float dx = event.values[0] - lastX, dy = event.values[1] - lastY, dz = event.values[2] - lastZ;
		lastX = event.values[0];
		lastY = event.values[1];
		lastZ = event.values[2];
		// The change in acceleration per ms is scaled by 10000; e.g. a change of 6 over 200 ms
		// gives 300 and triggers, and a further shake within 700 ms is ignored.
		if (Math.sqrt(dx * dx + dy * dy + dz * dz) / delta * 10000 >= 300 && now - lastShakeTime > 700) {
			lastShakeTime = now;
			if (vibrator != null) {
				vibrator.vibrate(300);
			}
			randomPick();
			refresh();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	// The digits 0-9 of one position
	private class DigitAdapter extends BaseAdapter {
		private final int row;

		DigitAdapter(int row) {
			this.row = row;
		}

		@Override
		public int getCount() {
			return 10;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(SelectNumberActivityPL5_QXC.this).inflate(R.layout.item_number, null);
			}
			TextView text = (TextView) convertView.findViewById(R.id.txt_item_number);
			// Digits are stored as strings, so the position is converted before the lookup.
			boolean on = selected.get(row).contains(position + "");
			text.setText(position + "");
			text.setBackgroundResource(on ? R.drawable.button_check_round : R.drawable.button_round);
			text.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Goes through toggle, so the 10000 bet limit and the refresh apply to taps
					// too.
					toggle(row, position + "");
				}
			});
			return convertView;
		}
	}
}
