/*
 * Draws lucky numbers for one of four lotteries and then opens that lottery's picker with the
 * numbers preselected. Two popups choose the lottery and the theme, and the start button spins the
 * turntable once until reset. showResult draws numbers by lottery rules and puts them in
 * numberDialog. applyNumbers fetches issues if none are loaded, sets the current lottery and
 * starts the matching picker with the numbers as one bet.
 */
package com.cytadex.caipiao.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.account.LotteryData;
import com.cytadex.caipiao.fc3d_pl3_pl5_qxc.SelectNumberActivityFC3D;
import com.cytadex.caipiao.model.PrizePool;
import com.cytadex.caipiao.ui.adapter.StringArrayAdapter;
import com.cytadex.caipiao.utils.BetCalculator;
import com.cytadex.caipiao.utils.OpUtil;

import java.util.ArrayList;
import java.util.Collections;

// Lucky-number picker: spin the turntable, get numbers for the chosen lottery, buy them there
public class LuckNumberActivity extends Activity implements View.OnClickListener {

	/**
	 * Indexed in parallel with firstModeOptions, so firstIndex 0 picks "5" and firstIndex 3 picks
	 * "6".
	 */
	private static final String[] LOTTERY_IDS = {"5", "39", "13", "6"};
	String[] firstModeOptions = {"双色球", "大乐透", "七乐彩", "福彩3D"};
	String[] secondModeOptions = {"生日", "星座", "生肖", "姓名"};
	/**
	 * Records which list the popup shows: 1 for the lottery list and 2 for the theme list.
	 * showOptions sets it before the popup opens.
	 */
	int mode = 1;
	int firstIndex = 0, secondIndex = 0;
	TextView firstModeText, secondModeText;
	PopupWindow dialog;
	/**
	 * Non-null while a spin is running. This blocks a second spin until reset clears it.
	 */
	View animatingView;
	LuckNumberDialog numberDialog;
	private View turntable, startButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_luck_number);
		firstModeText = (TextView) findViewById(R.id.luck_first_mode);
		secondModeText = (TextView) findViewById(R.id.luck_second_mode);
		turntable = findViewById(R.id.luck_turntable);
		startButton = findViewById(R.id.luck_start);
		firstModeText.setText(firstModeOptions[firstIndex]);
		secondModeText.setText(secondModeOptions[secondIndex]);
		firstModeText.setOnClickListener(this);
		secondModeText.setOnClickListener(this);
		startButton.setOnClickListener(this);
		numberDialog = new LuckNumberDialog(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.luck_first_mode:
			showOptions(1, firstModeOptions, v);
			break;
		case R.id.luck_second_mode:
			showOptions(2, secondModeOptions, v);
			break;
		case R.id.luck_start:
			// The button is also disabled, so a spin can start only once until reset enables it
			// again.
			if (animatingView == null) {
				animatingView = turntable;
				startButton.setEnabled(false);
				Animation spin = AnimationUtils.loadAnimation(this, R.anim.rote);
				spin.setAnimationListener(new LuckNumberAnimationListener(this));
				turntable.startAnimation(spin);
			}
			break;
		default:
			break;
		}
	}

	private void showOptions(int mode, String[] options, View anchor) {
		this.mode = mode;
		View view = LayoutInflater.from(this).inflate(R.layout.luck_popwindow, null);
		ListView list = (ListView) view.findViewById(R.id.luck_list);
		StringArrayAdapter adapter = new StringArrayAdapter(this, options);
		// The popup marks the index currently chosen for the list it shows.
		adapter.setSelectedIndex(mode == 1 ? firstIndex : secondIndex);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new LuckNumberItemClickListener(this));
		list.setOnKeyListener(new LuckNumberKeyListener(this));
		view.setOnTouchListener(new LuckNumberTouchListener(this));
		dialog = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// A focusable popup that accepts outside touches can be dismissed by tapping outside it.
		dialog.setFocusable(true);
		dialog.setOutsideTouchable(true);
		dialog.showAsDropDown(anchor);
	}

	void applySelection(int pos) {
		// reset clears the dialog's numbers, so the refresh that follows shows an empty text.
		reset();
		numberDialog.refresh();
	}

	void showResult() {
		String id = LOTTERY_IDS[firstIndex];
		// back starts as an empty list, so for "13" and "6" the dialog shows no "+" part.
		ArrayList<String> front, back = new ArrayList<String>();
		if ("5".equals(id)) {
			// Draws 6 numbers up to 33 and then 1 up to 16. The "39" branch draws 5 up to 35 and 2
			// up to 12, and "13" draws 7 up to 30.
			front = BetCalculator.randomNumbers(6, 33, true);
			back = BetCalculator.randomNumbers(1, 16, true);
		} else if ("39".equals(id)) {
			front = BetCalculator.randomNumbers(5, 35, true);
			back = BetCalculator.randomNumbers(2, 12, true);
		} else if ("13".equals(id)) {
			front = BetCalculator.randomNumbers(7, 30, true);
		} else {
			front = new ArrayList<String>();
			// For "6", each of three places gets its own randomInt(10) digit, so repeats are
			// possible.
			for (int i = 0; i < 3; i++) {
				front.add(BetCalculator.randomInt(10) + "");
			}
		}
		// The "6" digits stay in draw order because applyNumbers maps digit i to row bai, shi or
		// ge. The other lists are sorted in string order.
		if (!"6".equals(id)) {
			Collections.sort(front);
			Collections.sort(back);
		}
		numberDialog.front = front;
		numberDialog.back = back;
		numberDialog.lotteryId = id;
		numberDialog.refresh();
		numberDialog.show();
	}

	// Opens the lottery's picker with the lucky numbers as its selection (one bet)
	void applyNumbers(final ArrayList<String> front, final ArrayList<String> back, final String lotteryId) {
		// A null front means there are no drawn numbers to apply, so nothing opens.
		if (front == null) {
			return;
		}
		// Started alone (the hall filled nothing): get the four lotteries' issues as the hall does, then open its picker
		if (LotteryData.lotteries.isEmpty()) {
			LotteryData.createLotteries();
			// After the fetch, whatever its result, this method runs again with the same arguments
			// on the main thread and takes the branch below if lotteries is now filled.
			new AsyncTask<Void, Void, String>() {
				@Override
				protected String doInBackground(Void... params) {
					return OpUtil.refreshIsuseInfo(android.text.TextUtils.join(",", LOTTERY_IDS), LuckNumberActivity.this);
				}

				@Override
				protected void onPostExecute(String result) {
					applyNumbers(front, back, lotteryId);
				}
			}.execute();
			return;
		}
		// If no loaded lottery matches the id, OpUtil.currentLottery keeps its previous value.
		for (PrizePool each : LotteryData.lotteries) {
			if (lotteryId.equals(each.getName())) {
				OpUtil.currentLottery = each;
			}
		}
		Bundle bundle = new Bundle();
		Intent intent;
		if ("13".equals(lotteryId)) {
			// The seven-number lottery gets its list under "mSelected_numbers" in a bundle stored
			// as extra "b". The other pickers read extra "bundle".
			bundle.putStringArrayList("mSelected_numbers", front);
			intent = new Intent(this, Select_QlcActivity.class).putExtra("b", bundle);
		} else if ("6".equals(lotteryId)) {
			bundle.putInt("type", 601);
			String[] rows = {"bai", "shi", "ge"};
			// Each of the three digits goes in its own one-element list under bai, shi and ge, in
			// that order.
			for (int i = 0; i < 3; i++) {
				ArrayList<String> digit = new ArrayList<String>();
				digit.add(front.get(i));
				bundle.putStringArrayList(rows[i], digit);
			}
			intent = new Intent(this, SelectNumberActivityFC3D.class).putExtra("bundle", bundle);
		} else {
			// Type 501 goes with SelectNumberActivity for "5", and 3901 goes with Buy_DLT_Activit
			// for "39".
			bundle.putInt("type", "5".equals(lotteryId) ? 501 : 3901);
			bundle.putStringArrayList("red", front);
			bundle.putStringArrayList("blue", back);
			intent = new Intent(this, "5".equals(lotteryId) ? SelectNumberActivity.class : Buy_DLT_Activit.class).putExtra("bundle", bundle);
		}
		// The preselected numbers count as exactly one bet.
		OpUtil.betCount = 1;
		startActivity(intent);
	}

	void reset() {
		// Stopping the animation, clearing animatingView and enabling the button together allow
		// the next spin.
		turntable.clearAnimation();
		animatingView = null;
		startButton.setEnabled(true);
		numberDialog.front = null;
		numberDialog.back = null;
		numberDialog.lotteryId = null;
	}
}
