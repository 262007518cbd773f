/*
 * Holds the shared OpUtil.recordList and adds tickets from quick picks or, on resume, from the
 * selections left in NumberGridAdapter2's static sets. It keeps the bet, period, multiple and
 * money labels in step. refreshTotals writes the period count to OpUtil.pageIndex and the multiple
 * to OpUtil.displayMode, and the join flow reads both. Paying, joining and clearing are confirmed
 * through SsqDialogListener.
 */
package com.cytadex.caipiao.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.model.LotteryResult;
import com.cytadex.caipiao.ui.adapter.BetAdapter;
import com.cytadex.caipiao.ui.adapter.NumberGridAdapter2;
import com.cytadex.caipiao.utils.App;
import com.cytadex.caipiao.utils.BetCalculator;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.MessageToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

// SSQ ticket list: the bet screen of SelectNumberActivity
public class BetActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	String opCode = "11";
	public BetAdapter adapter;
	SsqResultHandler handler;
	SsqBetTask betTask;
	/**
	 * 1 while the stop checkbox is checked, 0 otherwise.
	 */
	int stopFlag = 0;
	long totalBets;
	long totalAmount;
	EditText multipleInput, periodsInput;
	Intent joinIntent;
	private Button selectButton, quickPickButton, clearButton, payButton, joinButton;
	private CheckBox stopCheckBox;
	private TextView ticketCountText, periodCountText, totalAmountText, multipleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_bet);
		App.activities.add(this);
		// The shared list is created on demand. The adapter wraps this same list, so later changes
		// need only notifyDataSetChanged.
		if (OpUtil.recordList == null)
			OpUtil.recordList = new ArrayList<LotteryResult>();
		handler = new SsqResultHandler(this);
		selectButton = (Button) findViewById(R.id.btn_left);
		quickPickButton = (Button) findViewById(R.id.btn_right);
		clearButton = (Button) findViewById(R.id.clear);
		payButton = (Button) findViewById(R.id.deposit_button);
		joinButton = (Button) findViewById(R.id.join_button);
		multipleInput = (EditText) findViewById(R.id.times);
		periodsInput = (EditText) findViewById(R.id.tqi);
		stopCheckBox = (CheckBox) findViewById(R.id.btn_checkbox);
		ticketCountText = (TextView) findViewById(R.id.zhushu);
		periodCountText = (TextView) findViewById(R.id.qi_txt);
		totalAmountText = (TextView) findViewById(R.id.money);
		multipleText = (TextView) findViewById(R.id.money_beishu);
		ListView ticketList = (ListView) findViewById(R.id.listview01);
		adapter = new BetAdapter(this, OpUtil.recordList);
		ticketList.setAdapter(adapter);
		ticketList.setOnItemClickListener(new SsqItemClickListener(this));
		for (View v : new View[] {selectButton, quickPickButton, clearButton, payButton, joinButton, findViewById(R.id.playwats)}) {
			v.setOnClickListener(this);
		}
		periodsInput.addTextChangedListener(new SsqInputWatcher(this, periodsInput, true));
		multipleInput.addTextChangedListener(new SsqInputWatcher(this, multipleInput, false));
		stopCheckBox.setOnCheckedChangeListener(this);
		refreshTotals();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_left:
			// No more than five tickets are allowed; both adding paths check before doing
			// anything.
			if (OpUtil.recordList.size() >= 5) {
				MessageToast.makeText(this, "投注票数不能超过5张").show();
				return;
			}
			Intent intent = new Intent(this, SelectNumberActivity.class);
			Bundle args = new Bundle();
			args.putInt("type", NumberGridAdapter2.playMode);
			intent.putExtra("bundle", args);
			startActivity(intent);
			break;
		case R.id.btn_right:
			if (OpUtil.recordList.size() >= 5) {
				MessageToast.makeText(this, "投注票数不能超过5张").show();
				return;
			}
			// Quick pick works only in play mode 501, and onResume hides the button in every other
			// mode.
			if (NumberGridAdapter2.playMode != 501) {
				MessageToast.makeText(this, "胆拖玩法不能机选").show();
				return;
			}
			// One random ticket is 6 of 33 red numbers plus 1 of 16 blue, with the reds sorted. It
			// counts as a single bet.
			List<String> red = BetCalculator.randomNumbers(6, 33, true);
			List<String> blue = BetCalculator.randomNumbers(1, 16, true);
			Collections.sort(red);
			addTicket(red, null, blue, 501, 1);
			break;
		case R.id.clear:
			OpUtil.recordList.clear();
			adapter.notifyDataSetChanged();
			refreshTotals();
			break;
		case R.id.deposit_button:
			confirm("确认付款吗？", SsqDialogListener.PAY);
			break;
		case R.id.join_button:
			startJoin();
			break;
		case R.id.playwats:
			startActivity(new Intent(this, PlayDescription.class).putExtra("type", 0));
			break;
		default:
			break;
		}
	}

	private void confirm(String message, int kind) {
		new AlertDialog.Builder(this).setTitle("提示").setMessage(message)
				.setPositiveButton("确认", new SsqDialogListener(this, kind)).setNegativeButton("取消", null).create().show();
	}

	void startJoin() {
		// A joint purchase takes a single period, so a multi-period setting first asks for consent
		// through SsqDialogListener.JOIN.
		if (OpUtil.pageIndex > 1) {
			confirm("发起合买时不能追号，是否只追一期并继续发起合买？", SsqDialogListener.JOIN);
			return;
		}
		// Example: tickets worth 2 and 4 with multiple 3 send totalMoney "18". An empty list gives
		// 0 and a toast instead.
		long money = 0;
		for (LotteryResult record : OpUtil.recordList) {
			money += record.getDeadline();
		}
		if (money == 0) {
			MessageToast.makeText(getApplicationContext(), "您还没有选择号码").show();
			return;
		}
		joinIntent = new Intent(this, JoinActivity.class);
		joinIntent.putExtra("totalMoney", money * OpUtil.displayMode + "");
		joinIntent.putExtra("money", "2");
		startActivity(joinIntent);
	}

	private void addTicket(List<String> red, List<String> tuo, List<String> blue, int type, long bets) {
		// Each ticket keeps its bet count in the timestamp field and its money, 2 per bet, in the
		// deadline field; the totals and join code sum these. The tuo list is set only when
		// non-empty.
		LotteryResult f = new LotteryResult();
		f.setNumbers(red);
		if (tuo != null && tuo.size() != 0) {
			f.setBets(tuo);
		}
		f.setExtras(blue);
		f.setWinCount(type);
		f.setDate(BetCalculator.formatNumbers(red, tuo, blue, type));
		f.setTimestamp(bets);
		f.setDeadline(bets * 2);
		OpUtil.recordList.add(f);
		adapter.notifyDataSetChanged();
		refreshTotals();
	}

	void setControlsEnabled(boolean enable) {
		for (View v : new View[] {selectButton, quickPickButton, clearButton, payButton, joinButton, stopCheckBox, multipleInput, periodsInput}) {
			v.setEnabled(enable);
		}
	}

	/**
	 * Empty inputs count as 1. Example: tickets with 1, 2 and 5 bets give totalBets 8, and with 2
	 * periods and multiple 3 the total is 8 × 2 × 2 × 3 = 96. With no bets, all four labels are
	 * blanked.
	 */
	public void refreshTotals() {
		totalBets = 0;
		int periods = periodsInput.getText().toString().trim().length() == 0 ? 1 : Integer.parseInt(periodsInput.getText().toString().trim());
		OpUtil.pageIndex = periods;
		int multiple = multipleInput.getText().toString().trim().length() == 0 ? 1 : Integer.parseInt(multipleInput.getText().toString().trim());
		OpUtil.displayMode = multiple;
		for (LotteryResult record : OpUtil.recordList) {
			totalBets += record.getTimestamp();
		}
		totalAmount = totalBets * 2 * periods * multiple;
		ticketCountText.setText(totalBets == 0 ? "" : totalBets + "注");
		totalAmountText.setText(totalBets == 0 ? "" : "共" + totalAmount + "元");
		multipleText.setText(totalBets == 0 ? "" : multiple + "倍");
		periodCountText.setText(totalBets == 0 ? "" : periods + "期");
	}

	/**
	 * HashSet keeps no order, so selections are copied and sorted before becoming ticket numbers.
	 */
	static List<String> sorted(HashSet<String> set) {
		List<String> list = new ArrayList<String>(set);
		Collections.sort(list);
		return list;
	}

	@Override
	protected void onResume() {
		// A ticket is added only when both the static selection and OpUtil.betCount are set. Both
		// are cleared afterwards so a later resume does not add the ticket twice.
		if (NumberGridAdapter2.selectedFirst.size() != 0 && OpUtil.betCount > 0) {
			addTicket(sorted(NumberGridAdapter2.selectedFirst), sorted(NumberGridAdapter2.selectedSecond),
					sorted(NumberGridAdapter2.selectedThird), NumberGridAdapter2.playMode, OpUtil.betCount);
			NumberGridAdapter2.selectedFirst.clear();
			NumberGridAdapter2.selectedSecond.clear();
			NumberGridAdapter2.selectedThird.clear();
			OpUtil.betCount = 0;
		}
		quickPickButton.setVisibility(NumberGridAdapter2.playMode == 501 ? View.VISIBLE : View.GONE);
		refreshTotals();
		super.onResume();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		stopFlag = isChecked ? 1 : 0;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with an empty list goes straight to MainActivity. Otherwise it asks first, because
		// leaving clears the numbers.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (OpUtil.recordList.size() == 0) {
				startActivity(new Intent(this, MainActivity.class));
				finish();
			} else {
				confirm("您退出后号码将会清空！", SsqDialogListener.CLEAR);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		App.activities.remove(this);
		super.onDestroy();
	}
}
