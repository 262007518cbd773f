/*
 * Builds and prices a list of lottery tickets of play type 1301, kept in the shared static
 * OpUtil.recordList and capped at five tickets. The select button clears
 * SelectQlcAdapter.selectedNumbers and OpUtil.betCount and opens Select_QlcActivity. When this
 * activity resumes, loadSelectedNumbers turns any selection into a LotteryResult, while the
 * quick-pick button builds one from random numbers. Each ticket stores its play type via
 * setWinCount, its bet count via setTimestamp and its amount via setDeadline. refreshTotals writes
 * the period and multiple inputs into OpUtil.pageIndex and OpUtil.displayMode, which the join path
 * reads later.
 */
package com.cytadex.caipiao.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.Log;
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
import com.cytadex.caipiao.ui.adapter.BetQlcAdapter;
import com.cytadex.caipiao.ui.adapter.SelectQlcAdapter;
import com.cytadex.caipiao.utils.App;
import com.cytadex.caipiao.utils.BetCalculator;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.MessageToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Bet_QLC_Activity extends Activity implements View.OnClickListener {

	String opCode = "11";
	/** 操作按钮 **/
	private Button selectButton, quickPickButton, clearButton, payButton,joinButton;
	private TextView ticketCountText, totalAmountText, multipleText,
			periodCountText;
	/** 玩法说明 **/
	private TextView playDescriptionLink;
	private ListView ticketList;
	private CheckBox chaseCheckBox;
	/** 注数 **/
	long totalBets;
	/** 总金额 **/
	long totalAmount;

	/** 倍数 **/
	EditText multipleInput;
	/** 期数 **/
	EditText periodsInput;
	public BetQlcAdapter adapter;

	BetQlcSubmitTask submitTask;
	BetQlcHandler handler;

	/**
	 * Play-type code written into every ticket this activity creates.
	 */
	private final int qlcPlayType = 1301;
	Intent joinIntent;
	int stopFlag = 0;
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// 选号
		case R.id.btn_left:
			// 查看是否超过五注，如果超过提示并返回
			if (OpUtil.recordList.size()>=5) {
				// The limit is on tickets in OpUtil.recordList, not on bets; both adding paths
				// check it.
				MessageToast.makeText(this, "投注票数不能超过5张").show();
				return;
			}
			openSelectPage();
			break;
		case R.id.btn_right:
			// 机选
			if (OpUtil.recordList.size()>=5) {
				MessageToast.makeText(this, "投注票数不能超过5张").show();
				return;
			}
			addQuickPick(1);
			break;
		case R.id.clear:
			// 删除所有
			OpUtil.recordList.clear();
			adapter.notifyDataSetChanged();
			refreshTotals();
			break;
		case R.id.deposit_button:
			// 投注
			showPayConfirm();
			break;
		case R.id.join_button:
			startJoinPayment();// 合买
			break;
		case R.id.playwats:
			 Intent intent = new Intent(this, PlayDescription.class);
	    	 intent.putExtra("type", 0);
	    	 startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Holds only the most recent quick pick; each call replaces it.
	 */
	private List selectedNumbers;

	/**
	 * 机选
	 * 
	 * @param bets
	 */
	private void addQuickPick(int bets) {
		selectedNumbers = BetCalculator.randomNumbers(7, 30, true);
		LotteryResult f = new LotteryResult();
		// Numbers are sorted before they are stored and formatted.
		Collections.sort(selectedNumbers);
		f.setNumbers(selectedNumbers);
		// A quick pick is one bet (1 from onClick) costing 2.
		f.setTimestamp(bets);
		f.setDeadline(bets * 2);
		f.setWinCount(qlcPlayType);
		// Strips a list's toString form to space-separated values, e.g. "[a, b, c]" becomes "a b
		// c".
		f.setDate(selectedNumbers.toString().replace("[", "")
				.replace("]", "").replace(",", ""));
		OpUtil.recordList.add(f);
		adapter.notifyDataSetChanged();
		refreshTotals();
	}

	/**
	 * Static bridge that lets other classes in the package toggle the private
	 * setBetControlsEnabled.
	 */
	static void setControlsEnabled(Bet_QLC_Activity activity, boolean enable) {
		activity.setBetControlsEnabled(enable);
	}

	// 设置彩控件显示状态
	private void setBetControlsEnabled(boolean enable) {
		clearButton.setEnabled(enable);
		payButton.setEnabled(enable);
		selectButton.setEnabled(enable);
		quickPickButton.setEnabled(enable);
		joinButton.setEnabled(enable);
		chaseCheckBox.setEnabled(enable);
		multipleInput.setEnabled(enable);
		periodsInput.setEnabled(enable);
	}

	// 选号完成页面回调
	private void loadSelectedNumbers() {
		// Adds a ticket only for a non-null, non-empty selection; otherwise only the totals are
		// refreshed.
		if (SelectQlcAdapter.selectedNumbers != null
				&& SelectQlcAdapter.selectedNumbers.size() != 0) {
			LotteryResult f = new LotteryResult();
			List<String> s = new ArrayList<String>();
			// The selection is copied so the ticket keeps its numbers when openSelectPage later
			// clears SelectQlcAdapter.selectedNumbers.
			for (String temp : SelectQlcAdapter.selectedNumbers) {
				s.add(temp);
			}
			// A string sort, so the order is numeric only for equal-width numbers, e.g. "07"
			// before "12".
			Collections.sort(s);
			f.setNumbers(s);
			f.setWinCount(qlcPlayType);
			f.setDate(s.toString().replace("[", "").replace("]", "").replace(",", ""));
			Log.i("x", "七乐彩=======lotteryNumber===" + f.getDate());
			// The value of OpUtil.betCount becomes this ticket's bet count. openSelectPage
			// resets it to 0.
			f.setTimestamp(OpUtil.betCount);
			f.setDeadline(OpUtil.betCount*2);
			OpUtil.recordList.add(f);
			adapter.notifyDataSetChanged();
		}

		// Refreshes even when nothing was added, so the labels follow the current period and
		// multiple inputs.
		refreshTotals();
	}

	// 事件绑定
	private void bindListeners() {
		selectButton.setOnClickListener(this);
		quickPickButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		payButton.setOnClickListener(this);
		joinButton.setOnClickListener(this);
		// The list is bound here, after initViews has built the adapter over OpUtil.recordList.
		ticketList.setAdapter(adapter);
		ticketList.setOnItemClickListener(new BetQlcItemListener(this));
		periodsInput.addTextChangedListener(periodsWatcher);
		multipleInput.addTextChangedListener(multipleWatcher);
		playDescriptionLink.setOnClickListener(this);
		playDescriptionLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		playDescriptionLink.setTextColor(Color.BLUE);
		chaseCheckBox.setOnCheckedChangeListener(new QlcCheckedChangeListener(
				this));

	}

	private void initViews() {
		// initialize button handler
		handler=new BetQlcHandler(this);
		
		selectButton = (Button) findViewById(R.id.btn_left);
		quickPickButton = (Button) findViewById(R.id.btn_right);
		clearButton = (Button) findViewById(R.id.clear);
		payButton = (Button) findViewById(R.id.deposit_button);
		joinButton = (Button) findViewById(R.id.join_button);
		multipleInput = (EditText) findViewById(R.id.times);
		periodsInput = (EditText) findViewById(R.id.tqi);
		ticketCountText = (TextView) findViewById(R.id.zhushu);
		periodCountText = (TextView) findViewById(R.id.qi_txt);
		totalAmountText = (TextView) findViewById(R.id.money);
		multipleText = (TextView) findViewById(R.id.money_beishu);
		playDescriptionLink = (TextView) findViewById(R.id.playwats);
		chaseCheckBox = (CheckBox) findViewById(R.id.btn_checkbox);

		ticketList = (ListView) findViewById(R.id.listview01);
		// OpUtil.recordList must already exist; onCreate creates it before calling this method.
		adapter = new BetQlcAdapter(this, OpUtil.recordList);

	}

	/**
	 * Created during field initialisation with this activity; bindListeners attaches them to the
	 * multiple and period inputs.
	 */
	private TextWatcher multipleWatcher = new QlcMultipleWatcher(this);
	
	private TextWatcher periodsWatcher = new QlcNumberWatcher(this);

	/**
	 * Show confirmation dialog before payment
	 */
	private void showPayConfirm() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("确认付款吗？");
		// BetQlcRetryListener handles the confirmed payment; cancel only dismisses.
		builder.setPositiveButton("确认", new BetQlcRetryListener(this));
		builder.setNegativeButton("取消", null);
		builder.create().show();
	}
	
	private void openSelectPage() {
		// 打开选号界面，继续投注
		SelectQlcAdapter.selectedNumbers.clear();
		OpUtil.betCount = 0;
		Intent intent = new Intent(this, Select_QlcActivity.class);
		startActivity(intent);
	}
	/**
	 * 合买
	 */
	private void startJoinPayment() {
		// OpUtil.pageIndex is the period count stored by the last refreshTotals. More than one
		// period leads to the confirmation dialog instead.
		if (OpUtil.pageIndex <= 1) {
			int money = 0;
			for (LotteryResult record : OpUtil.recordList) {
				// Sums the stored amounts rather than the bet counts. Example: tickets of 1 and 7
				// bets hold 2 and 14, giving 16.
				money += record.getDeadline();
			}
			if (money == 0) {
				MessageToast.makeText(getApplicationContext(), "您还没有选择号码").show();
				return;
			}

			// Continuing the example, a multiple of 3 gives a total of 48, sent as a string.
			int total = OpUtil.displayMode * money;
			joinIntent = new Intent(this, JoinActivity.class);
			joinIntent.putExtra("totalMoney", total + "");
			startActivity(joinIntent);
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage("发起合买时不能追号，是否只追一期并继续发起合买？");
			// BetQlcJoinListener handles the confirmed choice.
			builder.setPositiveButton("确认", new BetQlcJoinListener(this));
			builder.setNegativeButton("取消", null);
			builder.create().show();
		}

	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires requestWindowFeature to be called before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bet_qlc);
		App.activities.add(this);

		// Must run before initViews, which passes this list to the adapter.
		if (OpUtil.recordList == null)
			OpUtil.recordList = new ArrayList<LotteryResult>();

		initViews();
		bindListeners();
		refreshTotals();

	}

	public void refreshTotals() {
		totalBets = 0;
		// Blank or whitespace-only input counts as 1. Other text must be digits or
		// Integer.parseInt throws NumberFormatException.
		int pageIndex = periodsInput.getText().toString().trim().length()==0?1:Integer.parseInt(periodsInput.getText().toString().trim());
		OpUtil.pageIndex = pageIndex;
		int displayMode = multipleInput.getText().toString().trim().length()==0?1:Integer.parseInt(multipleInput.getText().toString().trim());
		OpUtil.displayMode = displayMode;
		for (LotteryResult record : OpUtil.recordList) {
			totalBets += record.getTimestamp();
		}

		if (totalBets != 0) {
			// Price 2 per bet; e.g. 4 bets, 2 periods and multiple 3 give 4 × 2 × 2 × 3 = 48.
			totalAmount = totalBets * 2 * pageIndex * displayMode;
			ticketCountText.setText(totalBets + "注");
			totalAmountText.setText("共" + totalAmount + "元");
			multipleText.setText(displayMode + "倍");
			periodCountText.setText(pageIndex + "期");
		} else {
			// With no bets, the labels are blanked.
			ticketCountText.setText("");
			totalAmountText.setText("");
			multipleText.setText("");
			periodCountText.setText("");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// With an empty list, the selection and bet count are reset, MainActivity is opened,
			// and this activity finishes.
			if (OpUtil.recordList == null || OpUtil.recordList.size() == 0) {// 为空，退回主页面
				OpUtil.recordList.clear();
				SelectQlcAdapter.selectedNumbers.clear();
				OpUtil.betCount = 0;
				
				joinIntent=new Intent(this, MainActivity.class);
				startActivity(joinIntent);
				finish();
			} else {// 不为空弹出提示框
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("提示");
				builder.setMessage("您退出后号码将会清空！");
				// BetQlcClearListener handles the confirmed exit that discards the tickets.
				builder.setPositiveButton("确认", new BetQlcClearListener(this));
				builder.setNegativeButton("取消", null);
				builder.create().show();
			}
			// Consumes the back key so the system does not also close the activity.
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {

		// Turns a selection made in Select_QlcActivity into a ticket; the adapter is notified
		// inside that method only when a ticket is added.
		loadSelectedNumbers();
		super.onResume();
	}

}
