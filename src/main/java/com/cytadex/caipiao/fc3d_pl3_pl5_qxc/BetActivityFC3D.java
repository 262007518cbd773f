/*
 * Builds and shows the bet list for a three-digit lottery and works out its totals. Tickets live
 * in the shared OpUtil.recordList and come from two places: onResume turns the digits picked on
 * SelectNumberActivityFC3D (static NumberGridAdapter2.selectedPos1–3 and playType) into a ticket,
 * and the quick button makes a random ticket. Each LotteryResult reuses its fields: winCount holds
 * the play type, period the raw digits, date the formatted digits, timestamp the bet count and
 * deadline the amount at 2 per bet. updateSummary multiplies the amounts by the multiple and
 * period inputs and stores both in OpUtil, where startJoin reads them.
 */
package com.cytadex.caipiao.fc3d_pl3_pl5_qxc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextWatcher;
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
import com.cytadex.caipiao.ui.JoinActivity;
import com.cytadex.caipiao.ui.PlayDescription;
import com.cytadex.caipiao.utils.App;
import com.cytadex.caipiao.utils.BetCalculator;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.MessageToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 投注主界面
 * 
 */
public class BetActivityFC3D extends Activity implements View.OnClickListener {
	private TextView countView;
	private TextView periodView;
	private TextView totalView;
	private TextView multipleView;
	private Button addButton;
	private Button quickButton;
	private Button clearButton;
	private Button payButton;
	private Button joinButton;
	private ListView betList;
	/**
	 * Wraps OpUtil.recordList, so every change to that list must be followed by
	 * notifyDataSetChanged.
	 */
	public FC3DBetAdapter adapter;

	Intent joinIntent;

	String time;
	String deviceId;

	String info;
	BetHandler handler;
	SubmitBetTask submitTask;
	String opCode = "11";

	String sign;

	List ticketList;

	/**
	 * Sum of ticket amounts times multiple times periods, recomputed by updateSummary.
	 */
	long totalMoney;
	/**
	 * Sum of ticket bet counts, not multiplied by multiple or periods.
	 */
	long totalCount;

	private CheckBox followCheckBox;
	EditText multipleInput;

	List pendingList;
	EditText periodInput;
	/**
	 * Set by addSelectedBet for play 602/6302 when the third position is empty; randomBet reads it
	 * and keeps using the last value.
	 */
	private boolean doubleMode;
	int stopFlag = 0;

	String auth;

	List numberList;
	private TextView rulesLink;

	private TextView titleView;

	/**
	 * 机选一注
	 */
	private void randomBet(int count) {
		LotteryResult ticket = new LotteryResult();

		String numbers = "";
		System.out.println(NumberGridAdapter2.playType);
		// Each of the three positions calls randomSelection separately, so the digits are
		// independent, e.g. "3 7 3".
		if (NumberGridAdapter2.playType == 601
				|| NumberGridAdapter2.playType == 6301) {
			numbers = "";
			for (int i = 0; i < 3; i++)
				numbers += BetCalculator.randomSelection(1, 10).get(0) + " ";
			numbers = numbers.trim();
		} else if (NumberGridAdapter2.playType == 602
				|| NumberGridAdapter2.playType == 6302) {

			System.err.println("{{{{{" + NumberGridAdapter2.selectedPos3.size());
			// The first draw is duplicated and all separators are removed, e.g. [4, 8] becomes [4,
			// 4, 8] and then "448".
			if (doubleMode) {
				// 第一个号码重复一次
				ArrayList digits = BetCalculator.randomSelection(2, 10);
				digits.add(digits.get(0).toString());
				Collections.sort(digits);
				numbers = digits.toString();
				numbers = numbers.replace(" ", "");
				numbers = numbers.replace(",", "");
				numbers = numbers.replace("[", "");
				numbers = numbers.replace("]", "");
			} else {
				ArrayList digits = BetCalculator.randomSelection(3, 10);
				Collections.sort(digits);
				System.out.println("");
				numbers = digits.toString();
				numbers = numbers.replace(" ", "");
				numbers = numbers.replace(",", " ");
				numbers = numbers.replace("[", " ");
				numbers = numbers.replace("]", " ");
			}

			numbers = numbers.trim();
		} else if (NumberGridAdapter2.playType == 603
				|| NumberGridAdapter2.playType == 6303) {
			ArrayList digits = BetCalculator.randomSelection(4, 10);
			Collections.sort(digits);
			numbers = digits.toString();
			numbers = numbers.replace(" ", "");
			numbers = numbers.replace(",", "");
			numbers = numbers.replace("[", "");
			numbers = numbers.replace("]", "");
		} else if (NumberGridAdapter2.playType == 604
				|| NumberGridAdapter2.playType == 6304) {

			// Two sorted digits, e.g. "36", counted as 2 bets.
			ArrayList<String> digits = BetCalculator.randomSelection(2, 10);

			Collections.sort(digits);
			numbers = digits.toString();
			numbers = numbers.replace(" ", "");
			numbers = numbers.replace(",", "");
			numbers = numbers.replace("[", "");
			numbers = numbers.replace("]", "");
		}
		numbers = numbers.trim();
		ticket.setWinCount(NumberGridAdapter2.playType);
		ticket.setPeriod(numbers);
		int len = 1;
		// For 602/6302 the period keeps its spaces, but formatNumbers gets the digits joined, e.g.
		// "1 5 9" becomes "159".
		if (NumberGridAdapter2.playType == 602
				|| NumberGridAdapter2.playType == 6302) {
			String[] tmp = numbers.split(" ");
			String newNum = " ";
			for (int ii = 0; ii < tmp.length; ii++) {
				newNum = newNum + tmp[ii];
			}
			newNum = newNum.trim();
			ticket.setDate(BetCalculator.formatNumbers(ticket.getWinCount(), newNum));
		} else {
			ticket.setDate(BetCalculator.formatNumbers(ticket.getWinCount(), numbers));
		}
		if (NumberGridAdapter2.playType == 604
				|| NumberGridAdapter2.playType == 6304) {
			ticket.setTimestamp(2);
			len = 2;
		} else if (NumberGridAdapter2.playType == 603
				|| NumberGridAdapter2.playType == 6303) {
			ticket.setTimestamp(4);
			len = 4;
		} else {
			ticket.setTimestamp(1);
		}

		ticket.setDeadline(2 * len);

		// Appending to the shared list, refreshing the adapter and then recomputing totals keeps
		// the list and the summary in step.
		OpUtil.recordList.add(ticket);
		adapter.notifyDataSetChanged();
		updateSummary();
	}

	/**
	 * 设置下注按钮禁用与启用
	 * 
	 * @param isEnable
	 */
	void setBetEnabled(boolean isEnable) {
		// Switches every bet button and input together so they cannot drift apart.
		payButton.setEnabled(isEnable);
		clearButton.setEnabled(isEnable);
		addButton.setEnabled(isEnable);
		quickButton.setEnabled(isEnable);
		joinButton.setEnabled(isEnable);
		followCheckBox.setEnabled(isEnable);
		multipleInput.setEnabled(isEnable);
		periodInput.setEnabled(isEnable);
	}

	/**
	 * 初始化基本控件
	 */
	private void initViews() {
		handler = new BetHandler(this);
		addButton = (Button) this.findViewById(R.id.add_btn);
		quickButton = (Button) this.findViewById(R.id.quick_btn);
		clearButton = (Button) this.findViewById(R.id.clear_btn);
		payButton = (Button) this.findViewById(R.id.pay_btn);
		joinButton = (Button) this.findViewById(R.id.joins_btn);
		multipleInput = (EditText) this.findViewById(R.id.quantity_txt);
		periodInput = (EditText) this.findViewById(R.id.term_txt);
		followCheckBox = (CheckBox) this.findViewById(R.id.add_chk);

		countView = (TextView) this.findViewById(R.id.infoView);
		periodView = (TextView) this.findViewById(R.id.infoPeriodNum);
		totalView = (TextView) this.findViewById(R.id.infoTotal2);
		multipleView = (TextView) this.findViewById(R.id.infoMultiple);
		rulesLink = (TextView) findViewById(R.id.rules);
		titleView = (TextView) findViewById(R.id.fc3d_title);
		betList = (ListView) this.findViewById(R.id.listView1);
		// The adapter holds the same list that randomBet and addSelectedBet append to, so
		// recordList must already exist (onCreate ensures this).
		adapter = new FC3DBetAdapter(this, OpUtil.recordList);
	}

	/**
	 * 添加选号界面选中的号码
	 */
	private void addSelectedBet() {
		if ("63".equals(OpUtil.currentLottery.getName())) {
			titleView.setText("排列三投注");
		}
		// With no first-position digit, nothing is added. resetSelection clears the selection
		// before the selection screen opens, so returning with nothing picked adds no ticket.
		if (NumberGridAdapter2.selectedPos1 == null
				|| NumberGridAdapter2.selectedPos1.size() == 0) {
			return;
		}
		LotteryResult ticket = new LotteryResult();
		String numbers = " ";
		// In group play with an empty third position, each first-position digit is doubled, e.g.
		// pos1 {5} and pos2 {2} give " 552". Otherwise the positions are separated by spaces.
		if (NumberGridAdapter2.playType == 602
				|| NumberGridAdapter2.playType == 6302) {
			if (NumberGridAdapter2.selectedPos3.size() == 0) {
				doubleMode = true;
				numbers = " ";
				for (String text : NumberGridAdapter2.selectedPos1) {
					numbers += text + text;
				}
				for (String text : NumberGridAdapter2.selectedPos2) {
					numbers += text;
				}
			} else {
				doubleMode = false;
				for (String text : NumberGridAdapter2.selectedPos1) {
					numbers += text;
				}
				numbers += " ";
				for (String text : NumberGridAdapter2.selectedPos2) {
					numbers += text;
				}
			}
		} else {
			// Digits within one position are joined and positions are separated by spaces, e.g.
			// {1,2},{3},{4,5} gives "12 3 45".
			for (String text : NumberGridAdapter2.selectedPos1) {
				numbers += text;
			}
			numbers += " ";
			for (String text : NumberGridAdapter2.selectedPos2) {
				numbers += text;
			}
		}
		numbers += " ";
		for (String text : NumberGridAdapter2.selectedPos3) {
			numbers += text;
		}

		System.out.println("====" + numbers);

		numbers = numbers.trim();
		ticket.setWinCount(NumberGridAdapter2.playType);
		System.out.println(",.,.,..l" + numbers);
		ticket.setPeriod(numbers);
		// As in randomBet, the spaces are removed before formatNumbers for 602/6302.
		if (NumberGridAdapter2.playType == 602
				|| NumberGridAdapter2.playType == 6302) {
			String[] tmp = numbers.split(" ");
			String newNum = " ";
			for (int ii = 0; ii < tmp.length; ii++) {
				newNum = newNum + tmp[ii];
			}
			newNum = newNum.trim();
			ticket.setDate(BetCalculator.formatNumbers(ticket.getWinCount(), newNum));
		} else {
			ticket.setDate(BetCalculator.formatNumbers(ticket.getWinCount(), numbers));
		}
		// The bet count comes from OpUtil.betCount, which resetSelection sets to 0 before the
		// selection screen opens; the amount is again 2 per bet.
		ticket.setTimestamp(OpUtil.betCount);
		ticket.setDeadline(2 * OpUtil.betCount);

		OpUtil.recordList.add(ticket);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 为控件添加事件
	 */
	private void setListeners() {
		addButton.setOnClickListener(this);
		quickButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		payButton.setOnClickListener(this);
		joinButton.setOnClickListener(this);
		multipleInput.addTextChangedListener(multipleWatcher);
		periodInput.addTextChangedListener(periodWatcher);
		betList.setAdapter(adapter);
		betList.setOnItemClickListener(new HistoryItemClickListener(this));
		followCheckBox.setOnCheckedChangeListener(new CheckChangeListener(this));
		rulesLink.addTextChangedListener(periodWatcher);
		rulesLink.setOnClickListener(this);
	}

	/**
	 * 确认下注
	 */
	private void confirmPay() {
		// Payment runs only through BetConfirmListener on the confirm button; cancel just closes
		// the dialog.
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("提示");
		dialog.setMessage("确认付款吗？");
		dialog.setPositiveButton("确认", new BetConfirmListener(this));
		dialog.setNegativeButton("取消", null);
		dialog.create().show();
	}

	/**
	 * 发起合买
	 */
	private void startJoin() {
		// A joint purchase is allowed only for one period; otherwise JoinDialogListener is offered
		// to cut it to a single period.
		if (OpUtil.pageIndex <= 1) {
			int count = 0;
			LotteryResult ticket;
			for (Iterator iterator = OpUtil.recordList.iterator(); iterator.hasNext();) {
				ticket = (LotteryResult) iterator.next();
				count = (int) (ticket.getDeadline() + count);
			}
			if (count == 0) {
				MessageToast.makeText(getApplicationContext(), "您还没有选择号码").show();
				return;
			}
			// Local amount, separate from the field: ticket amounts 2 and 8 at multiple 3 give 30,
			// passed to JoinActivity as a string.
			int totalMoney = OpUtil.displayMode * count;
			joinIntent = new Intent(this, JoinActivity.class);
			joinIntent.putExtra("totalMoney", totalMoney + "");
			startActivity(joinIntent);
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage("发起合买时不能追号，是否只追一期并继续发起合买？");
			builder.setPositiveButton("确认", new JoinDialogListener(this));
			builder.setNegativeButton("取消", null);
			builder.create().show();
		}
	}

	/**
	 * 跳转选号界面
	 */
	private void toSelectNumber() {
		// Clearing first means the selection screen starts empty and betCount is 0. The pick comes
		// back through onResume.
		resetSelection();
		Intent intent = new Intent(this, SelectNumberActivityFC3D.class);
		startActivity(intent);
	}

	/**
	 * 重置全局变量
	 */
	void resetSelection() {
		NumberGridAdapter2.selectedPos1.clear();
		NumberGridAdapter2.selectedPos2.clear();
		NumberGridAdapter2.selectedPos3.clear();
		OpUtil.betCount = 0;
	}

	/**
	 * 控件自身监听
	 */
	private TextWatcher periodWatcher = new IssueCountWatcher(this);
	private TextWatcher multipleWatcher = new FC3DMultipleWatcher(this);

	/**
	 * 更新统计信息
	 */
	public void updateSummary() {
		// An empty input counts as 1. The value is parsed with Integer.parseInt, which throws on
		// non-numeric text.
		if (multipleInput.getText().toString().trim().length() == 0) {
			OpUtil.displayMode = 1;
		} else {
			OpUtil.displayMode = Integer.parseInt(multipleInput.getText().toString()
					.trim());
		}
		if (periodInput.getText().toString().trim().length() == 0) {
			OpUtil.pageIndex = 1;
		} else {
			OpUtil.pageIndex = Integer.parseInt(periodInput.getText().toString()
					.trim());
		}
		totalMoney = 0L;
		totalCount = 0L;
		LotteryResult ticket;
		for (Iterator iterator = OpUtil.recordList.iterator(); iterator.hasNext();) {
			ticket = (LotteryResult) iterator.next();
			totalMoney += ticket.getDeadline();
			totalCount += ticket.getTimestamp();
		}
		// E.g. amounts 2 and 8 with multiple 2 and 3 periods give 10×2×3 = 60元, while the count
		// shows 1+4 = 5注.
		totalMoney = totalMoney * OpUtil.displayMode * OpUtil.pageIndex;
		countView.setText(totalCount + "注");
		totalView.setText("共" + totalMoney + "元");
		multipleView.setText(OpUtil.displayMode + "倍");
		periodView.setText(OpUtil.pageIndex + "期");

		rulesLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
		rulesLink.setTextColor(Color.BLUE);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.add_btn: // 手动选号
			// The same limit of 5 tickets guards both manual and random adding.
			if (OpUtil.recordList.size() >= 5) {
				MessageToast.makeText(this, "投注票数不能超过5张").show();
				return;
			}
			toSelectNumber();
			break;
		case R.id.quick_btn: // 机选一注
			if (OpUtil.recordList.size() >= 5) {
				MessageToast.makeText(this, "投注票数不能超过5张").show();
				return;
			}
			randomBet(1);
			break;
		case R.id.clear_btn: // 清空列表
			OpUtil.recordList.clear();
			adapter.notifyDataSetChanged();
			updateSummary();
			break;
		case R.id.pay_btn: // 统一付款
			confirmPay();
			break;
		case R.id.joins_btn: // 发起合买
			startJoin();
			break;
		case R.id.rules:
			Intent intent = new Intent(this, PlayDescription.class);
			intent.putExtra("type", 0);
			startActivity(intent);
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fc_4_act_bet);
		App.activities.add(this);
		// The list must exist before initViews builds the adapter on it. Then the views are bound,
		// listeners and the adapter are attached, and totals are shown in that order.
		if (OpUtil.recordList == null)
			OpUtil.recordList = new ArrayList();
		initViews();
		setListeners();
		updateSummary();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// With no tickets, back returns to a cleared selection screen and closes this one.
			// Otherwise ClearOrdersListener handles the confirmation; true consumes the key either
			// way.
			if (OpUtil.recordList == null || OpUtil.recordList.size() == 0) {
				OpUtil.recordList.clear();
				resetSelection();
				joinIntent = new Intent(this, SelectNumberActivityFC3D.class);
				startActivity(joinIntent);
				BetActivityFC3D.this.finish();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("提示");
				builder.setMessage("您退出后号码将会清空！");
				builder.setPositiveButton("确认", new ClearOrdersListener(this));
				builder.setNegativeButton("取消", null);
				builder.create().show();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Makes later getIntent calls return the newest intent.
		setIntent(intent);
		super.onNewIntent(intent);

	}

	@Override
	protected void onResume() {
		// This is the path that puts the numbers picked on the selection screen into the list,
		// before the totals are refreshed.
		addSelectedBet();
		updateSummary();
		super.onResume();
	}
}
