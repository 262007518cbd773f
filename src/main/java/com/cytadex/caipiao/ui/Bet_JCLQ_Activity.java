/*
 * Shows the picked matches of one play type and turns them, with 胆 and pass types, into an order.
 * Picks live in a shared map in JclqBetCaches chosen by playType. loadRows flattens them into
 * sorted {group, child} rows, and the adapter, note count and order string all index through those
 * rows. Pass codes come back from JclqBetDialog through setPassCodes. resetPassTypes drops them
 * whenever the rows change, since they may no longer fit. buildResultString writes the order into
 * OpUtil.sessionId before co-buy, and submit runs JclqSubmitTask.
 */
package com.cytadex.caipiao.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.model.MatchRecord;
import com.cytadex.caipiao.ui.adapter.JclqBetCaches;
import com.cytadex.caipiao.utils.App;
import com.cytadex.caipiao.utils.BetCalculator;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.JclqBetDialog;
import com.cytadex.caipiao.view.MessageToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// JCLQ review: the picked matches with their options and 胆, pass types, multiple, co-buy and submit
public class Bet_JCLQ_Activity extends Activity implements View.OnClickListener {
	/**
	 * Reused for every screen this activity starts.
	 */
	Intent joinIntent;
	EditText multipleEdit;
	/**
	 * Written by getBetCount and read for the money figures, so it is current only after
	 * getBetCount runs.
	 */
	long totalNotes;
	JclqSubmitTask submitTask;
	JclqResultHandler resultHandler;
	/**
	 * Comma-separated pass codes from the dialog. An empty value means none are chosen, which
	 * blocks co-buy and gives 0 notes.
	 */
	String betCodes = "";
	String info, sign, auth, time, deviceId;
	/**
	 * Kept for the submit task as the gateway operation value.
	 */
	String opCode = "11";
	/**
	 * 7301 when the intent carries no type. 7304 switches picks() to the second selection map.
	 */
	int playType;
	/**
	 * Equals rows.size() after each loadRows.
	 */
	public int selectedMatchCount;
	// picked rows as {group, child}, in day and list order; positions of the 胆 rows
	List rows = new ArrayList();
	Set danPositions = new HashSet();
	/**
	 * The dialog's checked positions and radio index, kept between openings so they can be
	 * restored. null and -1 mean nothing is saved.
	 */
	private Set savedPositions;
	private int savedIndex = -1;
	private JclqBetDialog betDialog;
	private JclqBetAdapter adapter;
	private Button clearButton, submitButton, joinButton, changeButton, passButton;
	private TextView countText, multipleText, moneyText, ruleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_bet_jczq);
		App.activities.add(this);
		playType = getIntent().getIntExtra("type", 7301);
		// The timestamp and device id are taken once, when the screen is created.
		time = RequestBuilder.createStamp();
		deviceId = RequestBuilder.getDeviceId(this);
		resultHandler = new JclqResultHandler(this);
		clearButton = (Button) findViewById(R.id.bt_betSingle_clear);
		submitButton = (Button) findViewById(R.id.bt_betSingle_submit);
		joinButton = (Button) findViewById(R.id.bt_betSingle_join);
		changeButton = (Button) findViewById(R.id.bt_betSingle_change);
		passButton = (Button) findViewById(R.id.bt_betSingle_select);
		multipleEdit = (EditText) findViewById(R.id.et_betSingle_multiple);
		countText = (TextView) findViewById(R.id.tv_betSingle_count);
		multipleText = (TextView) findViewById(R.id.tv_betSingle_multiple);
		moneyText = (TextView) findViewById(R.id.tv_betSingle_money);
		ruleText = (TextView) findViewById(R.id.tv_betSingle_rule);
		ruleText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		ruleText.setTextColor(Color.BLUE);
		// Rows must exist before the adapter is built. loadRows also empties danPositions, so the
		// dialog built here always starts with 0 胆.
		loadRows();
		adapter = new JclqBetAdapter(this);
		((ListView) findViewById(R.id.lv_betSingle_list)).setAdapter(adapter);
		betDialog = new JclqBetDialog(this, R.style.dialog, danPositions.size());
		for (View v : new View[] { clearButton, submitButton, joinButton, changeButton, passButton, ruleText }) {
			v.setOnClickListener(this);
		}
		multipleEdit.addTextChangedListener(new JclqMultipleWatcher(this));
		// Draws the initial totals, which are 0 notes until pass codes are chosen.
		refreshTotals();
	}

	// The picks of this play type
	HashMap picks() {
		// Play type 7304 reads secondSelections, and any other type reads firstSelections.
		return playType == 7304 ? JclqBetCaches.secondSelections : JclqBetCaches.firstSelections;
	}

	void loadRows() {
		rows.clear();
		// danPositions hold indexes into rows, so they are cleared whenever rows are rebuilt.
		danPositions.clear();
		// Keys are sorted so the order does not depend on the HashMap. Groups {2:{3,0}, 1:{4}}
		// give rows {1,4}, {2,0}, {2,3}.
		List groups = new ArrayList(picks().keySet());
		Collections.sort(groups);
		for (Object group : groups) {
			List children = new ArrayList(((HashMap) picks().get(group)).keySet());
			Collections.sort(children);
			for (Object child : children) {
				rows.add(new int[] { (Integer) group, (Integer) child });
			}
		}
		selectedMatchCount = rows.size();
	}

	MatchRecord matchAt(int position) {
		int[] row = (int[]) rows.get(position);
		// row[0] selects the group's match list in JclqBetCaches.groups, and row[1] the match
		// inside it.
		return (MatchRecord) ((List) JclqBetCaches.groups.get(row[0])).get(row[1]);
	}

	String picksAt(int position) {
		int[] row = (int[]) rows.get(position);
		HashMap children = (HashMap) picks().get(row[0]);
		// Returns "" when the group or match has no pick string, so callers skip such rows by
		// checking the length.
		return children == null || children.get(row[1]) == null ? "" : (String) children.get(row[1]);
	}

	public int getPlayType() {
		return playType;
	}

	// Notes of every chosen pass code, the 胆 rows in each ticket
	public long getBetCount() {
		List dans = new ArrayList(), singles = new ArrayList();
		for (int i = 0; i < rows.size(); i++) {
			// Rows with picks go to the 胆 list or the plain list by position. Each pass code is
			// counted by BetCalculator.jcCount over both lists, and the counts are summed.
			if (picksAt(i).length() != 0) {
				(danPositions.contains(i) ? dans : singles).add(picksAt(i));
			}
		}
		totalNotes = 0;
		if (betCodes.length() != 0) {
			for (String code : betCodes.split(",")) {
				totalNotes += BetCalculator.jcCount(code, dans, singles);
			}
		}
		return totalNotes;
	}

	public void refreshTotals() {
		// An empty multiple counts as 1. countText is set first because getBetCount fills
		// totalNotes for the money line, so 6 notes at multiple 3 show 36.
		OpUtil.displayMode = multipleEdit.getText().toString().trim().length() == 0 ? 1
				: Integer.parseInt(multipleEdit.getText().toString().trim());
		countText.setText("共" + getBetCount() + "注 ");
		moneyText.setText("共" + totalNotes * 2 * OpUtil.displayMode + "元 ");
		multipleText.setText(OpUtil.displayMode + "倍 ");
	}

	// Pass-type labels for the button; "" shows the placeholder
	public void setPassTypes(String labels) {
		passButton.setText(labels.length() == 0 ? "选择过关方式(必选)" : labels);
	}

	public void saveSelection(Set positions, int radioIndex) {
		// A copy is kept, so later changes to the caller's set leave the saved one alone.
		savedPositions = new HashSet(positions);
		savedIndex = radioIndex;
	}

	public void setPassCodes(String codes) {
		// New codes immediately change the note count and the money.
		betCodes = codes;
		refreshTotals();
	}

	// The pass choice no longer fits when the rows or 胆 change
	void resetPassTypes() {
		// The saved dialog state is forgotten too, and the totals fall to 0 notes.
		betCodes = "";
		savedPositions = null;
		savedIndex = -1;
		setPassTypes("");
		refreshTotals();
	}

	// "7301;[no(1,2)|no(2)];[AA1,AB1]", with 胆: "7301;[dan(1)][no(1,2)|no(2)];[AA1];[1]"
	final void buildResultString() {
		String dans = "", singles = "";
		for (int i = 0; i < rows.size(); i++) {
			String digits = picksAt(i);
			if (digits.length() == 0) {
				continue;
			}
			String options = "";
			// Each pick character becomes one option, so "12" becomes "1,2".
			for (int k = 0; k < digits.length(); k++) {
				options += (k == 0 ? "" : ",") + digits.charAt(k);
			}
			String leg = matchAt(i).getIssueNo() + "(" + options + ")";
			// 胆 legs and plain legs are joined with "|" in separate brackets. The 胆 bracket is
			// omitted when it has no legs.
			if (danPositions.contains(i)) {
				dans += (dans.length() == 0 ? "" : "|") + leg;
			} else {
				singles += (singles.length() == 0 ? "" : "|") + leg;
			}
		}
		String codes = "";
		// Each pass code gets OpUtil.displayMode appended as text. In the code shown, only co-buy
		// calls this, after checking that betCodes is not empty.
		for (String code : betCodes.split(",")) {
			codes += (codes.length() == 0 ? "" : ",") + code + OpUtil.displayMode;
		}
		String result = playType + ";" + (dans.length() == 0 ? "" : "[" + dans + "]") + "[" + singles + "];[" + codes + "]";
		if (danPositions.size() != 0) {
			result += ";[" + danPositions.size() + "]";
		}
		// The results are left in shared state rather than returned: the string in
		// OpUtil.sessionId, and the play type as the current lottery's count.
		OpUtil.sessionId = result;
		OpUtil.currentLottery.setCount(playType);
	}

	void setButtonsEnabled(boolean enabled) {
		submitButton.setEnabled(enabled);
		clearButton.setEnabled(enabled);
		multipleEdit.setEnabled(enabled);
		changeButton.setEnabled(enabled);
		joinButton.setEnabled(enabled);
		passButton.setEnabled(enabled);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_betSingle_clear:
			// Empties the shared pick map in JclqBetCaches itself, not just this screen's rows.
			picks().clear();
			loadRows();
			adapter.notifyDataSetChanged();
			resetPassTypes();
			break;
		case R.id.bt_betSingle_join:
			// Pass types are checked before notes, and buildResultString runs only when both are
			// present.
			if (betCodes.length() == 0) {
				MessageToast.makeText(getApplicationContext(), "您还没有选择过关方式").show();
			} else if (getBetCount() == 0) {
				MessageToast.makeText(getApplicationContext(), "您还没有选择对阵").show();
			} else {
				buildResultString();
				joinIntent = new Intent(this, JoinActivity.class);
				// The amount is sent as text: notes × 2 × multiple.
				joinIntent.putExtra("totalMoney", totalNotes * 2 * OpUtil.displayMode + "");
				startActivity(joinIntent);
			}
			break;
		case R.id.bt_betSingle_change:
			// Pass types are dropped before returning to the picker, since the rows will change.
			resetPassTypes();
			joinIntent = new Intent(this, Select_jclqActivity.class);
			startActivity(joinIntent);
			break;
		case R.id.bt_betSingle_select:
			// A new dialog is built on every tap so it gets the current 胆 count. The saved choice
			// and codes are then restored into it.
			betDialog = new JclqBetDialog(this, R.style.dialog, danPositions.size());
			betDialog.restoreSelection(savedPositions, savedIndex);
			betDialog.setSelectedCodes(betCodes);
			betDialog.show();
			break;
		case R.id.tv_betSingle_rule:
			joinIntent = new Intent(this, PlayDescription.class);
			joinIntent.putExtra("type", 0);
			startActivity(joinIntent);
			break;
		case R.id.bt_betSingle_submit:
			// Controls are disabled before the task starts, so a second tap cannot start another
			// submit while it runs.
			setButtonsEnabled(false);
			submitTask = new JclqSubmitTask(this);
			submitTask.execute();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed. Only the dialog's confirm listener leaves the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage("您确认退出当前选号");
			builder.setPositiveButton("确认", new JclqBackDialogListener(this));
			builder.setNegativeButton("取消", null);
			builder.create().show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		setIntent(intent);
		super.onNewIntent(intent);
		// Returning from the picker reloads the rows from the shared map and drops the pass types,
		// as a clear does.
		loadRows();
		adapter.notifyDataSetChanged();
		resetPassTypes();
	}

	@Override
	protected void onDestroy() {
		// Keeps App.activities free of destroyed screens.
		App.activities.remove(this);
		super.onDestroy();
	}
}
