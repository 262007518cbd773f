/*
 * Manages the PL5/QXC ticket list kept in the static OpUtil.recordList. It adds tickets chosen by
 * hand or at random, takes a multiple and a period count, and leads on to payment or a co-buy.
 * Tickets picked in SelectNumberActivityPL5_QXC are added in onResume, and a random pick goes
 * through the same addTicket. refreshTotals recomputes the totals from the list and both inputs,
 * and writes periods into OpUtil.pageIndex and multiple into OpUtil.displayMode, which startJoin
 * reads. Paying, the co-buy question and leaving with tickets all go through a confirmation dialog
 * handled by Pl5DialogListener.
 */
package com.cytadex.caipiao.fc3d_pl3_pl5_qxc;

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
import com.cytadex.caipiao.ui.JoinActivity;
import com.cytadex.caipiao.ui.MainActivity;
import com.cytadex.caipiao.ui.PlayDescription;
import com.cytadex.caipiao.utils.App;
import com.cytadex.caipiao.utils.BetCalculator;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.MessageToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// PL5/QXC ticket list: the bet screen of SelectNumberActivityPL5_QXC
public class BetActivityPL5_QXC extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	String opCode = "11";
	public FC3DBetAdapter adapter;
	Pl5ResultHandler handler;
	Pl5BetTask betTask;
	/**
	 * Mirrors the check box: 1 when checked, 0 when not.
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
		setContentView(R.layout.activity_bet_qxc_pl5);
		App.activities.add(this);
		// The list is static and outlives this activity, so tickets from an earlier visit remain
		// until they are cleared.
		if (OpUtil.recordList == null)
			OpUtil.recordList = new ArrayList<LotteryResult>();
		handler = new Pl5ResultHandler(this);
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
		adapter = new FC3DBetAdapter(this, OpUtil.recordList);
		ticketList.setAdapter(adapter);
		for (View v : new View[] {selectButton, quickPickButton, clearButton, payButton, joinButton, findViewById(R.id.playwats)}) {
			v.setOnClickListener(this);
		}
		periodsInput.addTextChangedListener(new Pl5InputWatcher(this, periodsInput, true));
		multipleInput.addTextChangedListener(new Pl5InputWatcher(this, multipleInput, false));
		stopCheckBox.setOnCheckedChangeListener(this);
		refreshTotals();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_left:
			// Both ways of adding a ticket are refused once five tickets are listed.
			if (OpUtil.recordList.size() >= 5) {
				MessageToast.makeText(this, "投注票数不能超过5张").show();
				return;
			}
			startActivity(new Intent(this, SelectNumberActivityPL5_QXC.class));
			break;
		case R.id.btn_right:
			if (OpUtil.recordList.size() >= 5) {
				MessageToast.makeText(this, "投注票数不能超过5张").show();
				return;
			}
			// randomPick fills the static selection, and addTicket(1) turns it into a one-bet
			// ticket.
			SelectNumberActivityPL5_QXC.randomPick();
			addTicket(1);
			break;
		case R.id.clear:
			OpUtil.recordList.clear();
			adapter.notifyDataSetChanged();
			refreshTotals();
			break;
		case R.id.deposit_button:
			confirm("确认付款吗？", Pl5DialogListener.PAY);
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
				.setPositiveButton("确认", new Pl5DialogListener(this, kind)).setNegativeButton("取消", null).create().show();
	}

	void startJoin() {
		// pageIndex holds the period count set by refreshTotals. With more than one period, a
		// confirmation is shown instead of the co-buy.
		if (OpUtil.pageIndex > 1) {
			confirm("发起合买时不能追号，是否只追一期并继续发起合买？", Pl5DialogListener.JOIN);
			return;
		}
		long money = 0;
		for (LotteryResult record : OpUtil.recordList) {
			// getDeadline is a ticket's money at two per bet; for example, tickets of 1 and 3 bets
			// sum to 8. At a multiple of 2 in displayMode, totalMoney is sent as "16".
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

	private void addTicket(long bets) {
		String period = "";
		// Builds one group per row of the selection, with the digits sorted and concatenated and
		// the groups separated by spaces. For example, rows {3,1},{2},{5},{0},{9} give "13 2 5 0
		// 9" as the period and "13,2,5,0,9" as the date.
		for (int i = 0; i < SelectNumberActivityPL5_QXC.rows; i++) {
			List<String> digits = new ArrayList<String>(SelectNumberActivityPL5_QXC.selected.get(i));
			Collections.sort(digits);
			for (String d : digits) {
				period += d;
			}
			period += " ";
		}
		// Cleared as soon as its digits are copied, leaving the selection empty for the next pick.
		SelectNumberActivityPL5_QXC.clearSelection();
		LotteryResult f = new LotteryResult();
		// The play type is the current lottery's id with "01" appended; for example, id 13 gives
		// 1301. parseInt throws if the name is not numeric.
		f.setWinCount(Integer.parseInt(OpUtil.currentLottery.getName() + "01"));
		f.setPeriod(period.trim());
		f.setDate(period.trim().replace(' ', ','));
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

	public void refreshTotals() {
		totalBets = 0;
		// An empty field counts as 1 for both periods and multiple.
		int periods = periodsInput.getText().toString().trim().length() == 0 ? 1 : Integer.parseInt(periodsInput.getText().toString().trim());
		OpUtil.pageIndex = periods;
		int multiple = multipleInput.getText().toString().trim().length() == 0 ? 1 : Integer.parseInt(multipleInput.getText().toString().trim());
		OpUtil.displayMode = multiple;
		for (LotteryResult record : OpUtil.recordList) {
			totalBets += record.getTimestamp();
		}
		// For example, 3 bets over 2 periods at multiple 5 give 3 × 2 × 2 × 5 = 60.
		totalAmount = totalBets * 2 * periods * multiple;
		// With no bets, all four labels are blanked instead of showing zeros.
		ticketCountText.setText(totalBets == 0 ? "" : totalBets + "注");
		totalAmountText.setText(totalBets == 0 ? "" : "共" + totalAmount + "元");
		multipleText.setText(totalBets == 0 ? "" : multiple + "倍");
		periodCountText.setText(totalBets == 0 ? "" : periods + "期");
	}

	@Override
	protected void onResume() {
		// A selection made on the number screen is added only when OpUtil.betCount is positive and
		// equals the selection's current count.
		if (OpUtil.betCount > 0 && SelectNumberActivityPL5_QXC.count() == OpUtil.betCount) {
			addTicket(OpUtil.betCount);
		}
		refreshTotals();
		super.onResume();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		stopFlag = isChecked ? 1 : 0;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// With no tickets, back goes straight to MainActivity. Otherwise the user must
			// confirm, because leaving clears the numbers.
			if (OpUtil.recordList.size() == 0) {
				startActivity(new Intent(this, MainActivity.class));
				finish();
			} else {
				confirm("您退出后号码将会清空！", Pl5DialogListener.CLEAR);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate, so App.activities holds this activity only
		// while it exists.
		App.activities.remove(this);
		super.onDestroy();
	}
}
