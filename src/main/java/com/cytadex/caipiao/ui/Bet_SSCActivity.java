/*
 * Shows the SSC tickets held in the shared OpUtil.recordList and adds one each time the picker
 * returns a "bundle" extra. onCreate and onNewIntent both pass their intent to addTicket, which
 * converts the bundle, clears OpUtil.betCount so the same pick cannot be added twice, and then
 * calls refreshTotals. The ticket list, betCount, pageIndex (periods) and displayMode (multiple)
 * are static in OpUtil, so other screens see the same values. Clear, pay, co-buy and back all act
 * on that shared list, mostly through confirm dialogs whose positive button runs a BetSSC listener
 * class.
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.model.LotteryResult;
import com.cytadex.caipiao.ui.adapter.BetSscAdapter;
import com.cytadex.caipiao.utils.App;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.MessageToast;

import java.util.ArrayList;

/**
 * SSC bet list: one ticket per picker visit, periods and multiple, pay, co-buy.
 */
public class Bet_SSCActivity extends Activity implements View.OnClickListener {

	String opCode = "11";
	String time, deviceId, info, sign, auth;
	int stopFlag = 0;
	/**
	 * Both totals are recomputed from scratch by refreshTotals on every change; nothing updates
	 * them incrementally.
	 */
	long totalMoney;
	long betCount;
	Intent intent;
	EditText periodsInput;
	EditText timesInput;
	BetSSCSubmitTask submitTask;
	BetSSCResultHandler resultHandler;
	public BetSscAdapter adapter;

	private Button selectButton, clearButton, payButton, joinButton;
	private TextView countText, moneyText, timesText, periodText, playDescription;
	private CheckBox followCheckBox;
	private ListView ticketList;

	/**
	 * Bundle keys are read in this order, so the ticket text lists rows one to five, left to
	 * right.
	 */
	private static final String[] ROWS = { "one", "two", "three", "four", "five" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_bet_frequent);
		// Registration lets other screens finish this activity; ButtonClickHandler finishes every
		// registered activity after index 0.
		App.activities.add(this);
		// The list is created lazily so that the adapter and addTicket never see null; an existing
		// list is kept with its tickets.
		if (OpUtil.recordList == null) {
			OpUtil.recordList = new ArrayList<LotteryResult>();
		}
		resultHandler = new BetSSCResultHandler(this);
		selectButton = (Button) findViewById(R.id.btn_left);
		clearButton = (Button) findViewById(R.id.clear);
		payButton = (Button) findViewById(R.id.deposit_button);
		joinButton = (Button) findViewById(R.id.join_button);
		timesInput = (EditText) findViewById(R.id.times);
		periodsInput = (EditText) findViewById(R.id.tqi);
		countText = (TextView) findViewById(R.id.zhushu);
		periodText = (TextView) findViewById(R.id.qi_txt);
		moneyText = (TextView) findViewById(R.id.money);
		timesText = (TextView) findViewById(R.id.money_beishu);
		playDescription = (TextView) findViewById(R.id.playwats);
		followCheckBox = (CheckBox) findViewById(R.id.btn_checkbox);
		ticketList = (ListView) findViewById(R.id.listview01);
		adapter = new BetSscAdapter(this, OpUtil.recordList);
		ticketList.setAdapter(adapter);
		ticketList.setOnItemClickListener(new BetSSCItemClickListener(this));
		periodsInput.addTextChangedListener(new BetSSCCountWatcher(this));
		timesInput.addTextChangedListener(new BetSSCTimesWatcher(this));
		followCheckBox.setOnCheckedChangeListener(new BetSSCCheckListener(this));
		selectButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		payButton.setOnClickListener(this);
		joinButton.setOnClickListener(this);
		playDescription.setOnClickListener(this);
		// The launching intent may already carry the first ticket from the picker.
		addTicket(getIntent());
	}

	@Override
	protected void onNewIntent(Intent newIntent) {
		super.onNewIntent(newIntent);
		// setIntent makes later getIntent calls return this newest intent, not the one that
		// created the activity.
		setIntent(newIntent);
		addTicket(newIntent);
	}

	@Override
	protected void onDestroy() {
		App.activities.remove(this);
		super.onDestroy();
	}

	/** Turns the picker's "bundle" into a ticket: rows "1, 3" (or the 大小单双 text), type and play code. */
	private void addTicket(Intent from) {
		Bundle bundle = from.getBundleExtra("bundle");
		// A ticket needs both a bundle and a nonzero OpUtil.betCount; a count of 0 means there is
		// nothing new to add, and only the list and totals are refreshed.
		if (bundle != null && OpUtil.betCount != 0) {
			LotteryResult ticket = new LotteryResult();
			int type = bundle.getInt("type");
			String rows = "";
			if (type == 9) {
				rows = bundle.getString("dxds");
			} else {
				for (String key : ROWS) {
					// Example: "one" = "1, 3", "two" empty, "three" = "5" gives rows "13-5". Empty
					// rows are skipped, and the dash is added only between non-empty rows.
					String row = bundle.getString(key, "").replace(", ", "");
					if (row.length() > 0) {
						rows += (rows.length() == 0 ? "" : "-") + row;
					}
				}
			}
			// The ticket reuses LotteryResult fields: totalCount holds the type, winCount the
			// playType, timestamp the bet count and deadline the money at 2 per bet (3 bets give
			// 6).
			ticket.setTotalCount(type);
			ticket.setWinCount(bundle.getInt("playType"));
			ticket.setTimestamp(OpUtil.betCount);
			ticket.setDeadline(OpUtil.betCount * 2);
			// For "13-5" the period text is "13 | 5" and the date is "13,5"; type 9 keeps the dxds
			// text unchanged.
			ticket.setPeriod(type == 9 ? rows : rows.replace("-", " | "));
			ticket.setResult(rows);
			ticket.setDate(rows.replace("-", ","));
			OpUtil.recordList.add(ticket);
			// Zeroing the count and removing the extra keeps the same intent from adding the
			// ticket a second time.
			OpUtil.betCount = 0;
			from.removeExtra("bundle");
		}
		adapter.notifyDataSetChanged();
		refreshTotals();
	}

	void setButtonsEnabled(boolean enabled) {
		selectButton.setEnabled(enabled);
		clearButton.setEnabled(enabled);
		payButton.setEnabled(enabled);
		joinButton.setEnabled(enabled);
		followCheckBox.setEnabled(enabled);
		periodsInput.setEnabled(enabled);
		timesInput.setEnabled(enabled);
	}

	public void refreshTotals() {
		String periods = periodsInput.getText().toString().trim();
		String times = timesInput.getText().toString().trim();
		// An empty field counts as 1. Example: tickets of 2, 4 and 1 bets give betCount 7; with 5
		// periods and multiple 2 the total is 7 × 2 × 5 × 2 = 140.
		OpUtil.pageIndex = periods.length() == 0 ? 1 : Integer.parseInt(periods);
		OpUtil.displayMode = times.length() == 0 ? 1 : Integer.parseInt(times);
		betCount = 0;
		for (LotteryResult ticket : OpUtil.recordList) {
			betCount += ticket.getTimestamp();
		}
		totalMoney = betCount * 2 * OpUtil.pageIndex * OpUtil.displayMode;
		countText.setText(betCount + "注");
		moneyText.setText("共" + totalMoney + "元");
		timesText.setText(OpUtil.displayMode + "倍");
		periodText.setText(OpUtil.pageIndex + "期");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			// At most five tickets are allowed. When tickets exist, the picker receives the first
			// ticket's type.
			if (OpUtil.recordList.size() >= 5) {
				MessageToast.makeText(this, "投注票数不能超过5张").show();
				return;
			}
			intent = new Intent(this, Select_SSCActivity.class);
			if (OpUtil.recordList.size() > 0) {
				Bundle type = new Bundle();
				type.putInt("type", OpUtil.recordList.get(0).getTotalCount());
				type.putString("Bet_dxds", "");
				intent.putExtra("SSCBundle", type);
			}
			startActivity(intent);
			break;
		case R.id.clear:
			OpUtil.recordList.clear();
			adapter.notifyDataSetChanged();
			refreshTotals();
			break;
		case R.id.deposit_button:
			showDialog("确认付款吗？", new BetSSCConfirmListener(this));
			break;
		case R.id.join_button:
			// Co-buying with more than one period asks first. An empty list is refused. Otherwise
			// the join listener runs directly with a null dialog.
			if (OpUtil.pageIndex > 1) {
				showDialog("发起合买时不能追号，是否只追一期并继续发起合买？", new BetSSCJoinListener(this));
			} else if (OpUtil.recordList.size() == 0) {
				MessageToast.makeText(this, "您还没有选择号码").show();
			} else {
				new BetSSCJoinListener(this).onClick(null, 0);
			}
			break;
		case R.id.playwats:
			intent = new Intent(this, PlayDescription.class);
			intent.putExtra("type", 0);
			startActivity(intent);
			break;
		}
	}

	private void showDialog(String message, android.content.DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage(message);
		builder.setPositiveButton("确认", listener);
		builder.setNegativeButton("取消", null);
		builder.create().show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with tickets asks before leaving; with none it runs the same listener at once,
		// without a dialog. Both paths consume the key.
		if (keyCode == KeyEvent.KEYCODE_BACK && OpUtil.recordList.size() != 0) {
			showDialog("您退出后号码将会清空！", new BetSSCHomeListener(this));
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new BetSSCHomeListener(this).onClick(null, 0);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
