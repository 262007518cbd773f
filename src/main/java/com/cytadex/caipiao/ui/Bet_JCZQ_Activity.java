/*
 * Shows the matches picked for one play type, lets the user choose pass types, counts notes and
 * money, and hands the bet on to the join page or a submit task. Picks are copied from the static
 * map in MatchExpandableAdapter that matches playType: they go into selectionMap (group index to
 * child index to bet string) and into selectedItems as "group-child" strings. buildBetLists splits
 * picks into 胆 and ordinary lists using betAdapter.selectedPositions. calculateTotal sends
 * per-match option counts to BetCalculator, and buildResultString writes the request string into
 * OpUtil.sessionId. OpUtil.displayMode carries the multiple from the edit box into every money
 * figure, and readIntent must set playType before initViews loads picks.
 */
package com.cytadex.caipiao.ui;

import android.annotation.SuppressLint;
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.model.MatchRecord;
import com.cytadex.caipiao.ui.adapter.JczqScoreAdapter;
import com.cytadex.caipiao.ui.adapter.MatchExpandableAdapter;
import com.cytadex.caipiao.utils.App;
import com.cytadex.caipiao.utils.BetCalculator;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.JczqMixBetDialog;
import com.cytadex.caipiao.view.MessageToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressLint({"UseSparseArrays", "HandlerLeak"})
public class Bet_JCZQ_Activity extends Activity implements
		android.view.View.OnClickListener {

	// Written only by updateTotalLabels: note count, multiple and money.
	private TextView moneyText, multipleText, countText, ruleText;
	// passButton's text is either the placeholder or comma-joined pass labels such as "2串1,3串1";
	// showBetDialog and removeFirstItem parse it back into codes.
	private Button clearButton, submitButton, joinButton, changeButton,
			passButton;// 清空、确定、加入投注列表、选择比赛、选择过关方式、玩法说明
	EditText multipleEdit; // 倍数输入框
	private ListView betListView;// 用于展示选择的放满
	// betCodes holds comma-joined pass codes such as "AA,AB"; empty means no pass type is chosen,
	// which goToJoin rejects.
	String opCode = "11", time, deviceId, betCodes = ""; // 过关方式
	// Inner maps are fresh copies made by loadSelection; clearSelection empties them and
	// fillItemList writes them back to the static source map.
	public HashMap selectionMap = new HashMap();// 存的是胆码和拖码的集合
	// singleBets and singleIssues, and likewise danBets and danIssues, are parallel: the same
	// index describes the same match. buildBetLists rebuilds all four.
	private List selectedItems, singleBets = new ArrayList(),
			danBets = new ArrayList(), singleIssues = new ArrayList(), danIssues = new ArrayList();

	int playType;
	String info, auth, sign;
	// Number of picked matches, summed over the inner maps in refreshCount.
	public int totalCount = 0;
	// Sum of BetCalculator results; calculateTotal resets it to 0 before each count.
	long totalNotes = 0;
	private JczqScoreAdapter betAdapter;
	private JczqMixBetDialog betDialog;
	// -1 means no default index; it is passed with selectedIndexes to the dialog's setSelection.
	private int selectedIndex = -1;
	private Set selectedIndexes;
	private TextWatcher multipleWatcher = new JczqMultipleWatcher(this);
	Intent joinIntent;
	JczqResultHandler resultHandler;
	JczqSubmitTask submitTask;

	// Called with false when submit is tapped, so the controls stay locked while JczqSubmitTask
	// runs; nothing in this class calls it with true.
	void setButtonsEnabled(boolean enabled) {
		submitButton.setEnabled(enabled);
		clearButton.setEnabled(enabled);
		multipleEdit.setEnabled(enabled);
		changeButton.setEnabled(enabled);
		joinButton.setEnabled(enabled);
		passButton.setEnabled(enabled);
	}

	// ///////////界面初始化
	private void initViews() {
		// Order matters: updatePlayType fills selectedItems before the adapter is built on it, and
		// buildResultString needs betAdapter because buildBetLists reads its selectedPositions.
		resultHandler = new JczqResultHandler(this);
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
		ruleText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 给玩法说明下添加横线
		ruleText.setTextColor(Color.BLUE);
		betListView = (ListView) findViewById(R.id.lv_betSingle_list);
		updatePlayType();
		betAdapter = new JczqScoreAdapter(this, selectedItems, playType);
		buildResultString();
		// Placeholder dialog with 0 positions, so calculateTotal and refreshCount have a dialog to
		// read; showBetDialog replaces it each time it opens.
		betDialog = new JczqMixBetDialog(this, R.style.dialog, 0);

	}

	// Must run after initViews, because every view and the adapter it wires up are created there.
	private void bindListeners() { // 绑定按钮事件
		betListView.setAdapter(betAdapter);
		clearButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		joinButton.setOnClickListener(this);
		changeButton.setOnClickListener(this);
		passButton.setOnClickListener(this);
		ruleText.setOnClickListener(this);
		multipleEdit.addTextChangedListener(multipleWatcher);

	}

	private void readIntent() { // 获取页发送的请求
		// With no "type" extra the page falls back to 7201.
		playType = getIntent().getIntExtra("type", 7201);
		time = RequestBuilder.createStamp();
		deviceId = RequestBuilder.getDeviceId(this);
	}

	private void goToJoin() {// 跳转到加入方案列表
		// The pass type is checked before the matches. totalNotes is whatever the last
		// calculateTotal left, so an unrefreshed count would be used as is.
		if (betCodes.length() == 0)
			MessageToast.makeText(getApplicationContext(), "您还没有选择过关方式")
					.show();
		else if (totalNotes == 0) // 选择的单式注数为0
			MessageToast.makeText(getApplicationContext(), "您还没有选择对阵")
					.show();
		else {
			// Refreshes OpUtil.sessionId before JoinActivity starts.
			buildResultString();
			joinIntent = new Intent(this, JoinActivity.class);
			// Money is notes × 2 × multiple, sent as a string; for example 3 notes at multiple 2
			// give "12".
			joinIntent.putExtra("totalMoney", totalNotes * 2 * OpUtil.displayMode
					+ "");
			startActivity(joinIntent);
		}
	}

	private void showBetDialog() {// 显示选择过关方式的对话框
		// Pass codes and indexes are rebuilt from the button text on every open, so earlier
		// choices do not pile up.
		selectedIndexes = null;
		selectedIndexes = new HashSet();
		betCodes = "";
		// A comma means several labels; a length of 3 matches a single label such as "2串1". The
		// placeholder text passes neither test, so it is not parsed.
		if (passButton.getText().toString().contains(",") || passButton.getText().toString().length()==3) {
			String[] strss = passButton.getText().toString().split(",");
  
			// len is the number of 胆 positions; a nonzero len shifts every index up by one.
			// Example: len 2 and "3串1,4串1" give codes "AB,AE" and indexes {0, 1}.
			int len = betAdapter.selectedPositions.size();
			for (int i = 0; i < strss.length; i++) {
				// Only n串1 entries are read, by their first digit; digits 2 to 8 map to the codes
				// below. An M串N entry keeps the dialog's code.
				int b = strss[i].endsWith("\u4e321") ? Integer.parseInt(strss[i].substring(0, 1)) : 0;
				System.out.println("b ==" + b);
				if (len != 0) {
					{
						switch (b) {
						case 2:
							this.betCodes = this.betCodes + "AA" + ",";
							selectedIndexes.add(1 - len);
							break;
						case 3:
							this.betCodes = this.betCodes + "AB" + ",";
							selectedIndexes.add(2 - len);
							break;
						case 4:
							this.betCodes = this.betCodes + "AE" + ",";
							selectedIndexes.add(3 - len);
							break;
						case 5:
							this.betCodes = this.betCodes + "AJ" + ",";
							selectedIndexes.add(4 - len);
							break;
						case 6:
							this.betCodes = this.betCodes + "AQ" + ",";
							selectedIndexes.add(5 - len);
							break;
						case 7:
							this.betCodes = this.betCodes + "BA" + ",";
							selectedIndexes.add(6 - len);
							break;
						case 8:
							this.betCodes = this.betCodes + "BG" + ",";
							selectedIndexes.add(7 - len);
							break;
						}
					}

				} else {

					switch (b) {
					case 2:
						this.betCodes = this.betCodes + "AA" + ",";
						selectedIndexes.add(0 - len);
						break;
					case 3:
						this.betCodes = this.betCodes + "AB" + ",";
						selectedIndexes.add(1 - len);

						break;
					case 4:
						this.betCodes = this.betCodes + "AE" + ",";
						selectedIndexes.add(2 - len);

						break;
					case 5:
						this.betCodes = this.betCodes + "AJ" + ",";
						selectedIndexes.add(3 - len);

						break;
					case 6:
						this.betCodes = this.betCodes + "AQ" + ",";
						selectedIndexes.add(4 - len);

						break;
					case 7:
						this.betCodes = this.betCodes + "BA" + ",";
						selectedIndexes.add(5 - len);

						break;
					case 8:
						this.betCodes = this.betCodes + "BG" + ",";
						selectedIndexes.add(6 - len);

						break;
					}

				}

			}

			// If no n串1 label matched, the codes fall back to the old dialog's current code, read
			// here before that dialog is replaced below; otherwise the trailing comma is dropped.
			this.betCodes = this.betCodes.length() == 0 ? betDialog.currentCode()
					: this.betCodes.substring(0, this.betCodes.length() - 1);

		} 

		// The dialog is rebuilt with the current 胆 count, so its choices reflect the present
		// positions.
		betDialog = new JczqMixBetDialog(this, R.style.dialog,
				 betAdapter.selectedPositions.size());
		if (selectedIndexes != null)
			betDialog.setSelection(selectedIndexes, selectedIndex);
		betDialog.setType(betCodes);
		this.betDialog.refreshAdapters();
		this.betDialog.show();
		// Counts are recomputed against the new dialog's code.
		refreshCount();
	}

	// For each "a-b" item, the match comes from MatchExpandableAdapter.groups and the bet string
	// from selectionMap; items with an empty bet string are skipped.
	private void buildBetLists() {// 构建投注列表
		singleBets.clear();
		danBets.clear();
		singleIssues.clear();
		danIssues.clear();
		Log.i("x", "setList方法里面的ListStr=======" + selectedItems.size());
		for (int i = 0; i < selectedItems.size(); i++) { // 循环遍历列表
			String str = (String) selectedItems.get(i);
			Log.i("x", "setList方法里面的-=====Str=======" + str);
			// Both halves must be numeric; a group missing from selectionMap would throw at the
			// lookup below.
			Integer a = Integer.parseInt(str.split("-")[0]);
			Integer b = Integer.parseInt(str.split("-")[1]);
			MatchRecord match = (MatchRecord) ((List) MatchExpandableAdapter.groups.get(a)).get(b);
			String betNo = (String) ((HashMap) this.selectionMap.get(a)).get(b);
			Log.i("x", "setList方法里面的=====投注内容====" + betNo);
			if (betNo.length() != 0) {
				// A bet without commas is spread into single characters, e.g. "310" becomes
				// "3,1,0". 比分 picks are comma-separated numbers already, e.g. "31" is 负其他.
				if (!betNo.contains(",") && playType != 7202) {
					String betNo1 = "";
					// The loop stops one character short, so the last character is added after it
					// without a trailing comma.
					for (int j = 0; j < betNo.length() - 1; j++) {
						String str1 = betNo.substring(j, j + 1);
						betNo1 = betNo1 + str1 + ",";
					}
					if (betNo.length() != 0) {
						betNo1 = betNo1 + betNo.substring(betNo.length() - 1);
					}
					betNo = betNo1;
				}

				Log.i("x", "setList方法里面的=====投注内容=2222===" + betNo);
				Log.i("x", "setList==fffffff===list_dan的大小======"
						+ betAdapter.selectedPositions.size());
				// Matches are compared by reference, so the adapter has to hold the very
				// MatchRecord objects found in groups.
				boolean flag = false;
				for (Object obj : betAdapter.selectedPositions) {
					Log.i("x", "胆的值====" + obj + "j====得值====" + i);
					// selectedPositions holds review-list positions as Strings; the row there must
					// show this match.
					if (betAdapter.getItem(Integer.parseInt((String) obj)) == match) { // 如果说该列表含有胆码
						Log.i("x", "胆的值====" + i);
						danBets.add(betNo);
						danIssues.add(match.getIssueNo());
						flag = true;
					}

				}
				// A match shown at no 胆 position goes to the ordinary list.
				if (flag == false) {
					singleBets.add(betNo);
					singleIssues.add(match.getIssueNo());
				}

			}
		}
	}

	// Runs only when there is at least one ordinary pick; otherwise OpUtil.sessionId keeps its old
	// value. Example: playType 7201, 胆 "001(3,1)", ordinary "002(0)" and "003(3)", codes "AA",
	// multiple 1 give "7201;[001(3,1)][002(0)|003(3)];[AA1];[1]".
	final void buildResultString() {// 构造投注传过来的model
		buildBetLists();// 设置投注列表
		if (this.singleBets.size() != 0) {

			String listResult = playType + ";" + "[";

			Log.i("x", "listResult_dan的大小===5555=="+danBets.size());
			int a = 0;
			// The 胆 block is closed and a new bracket opened, so 胆 picks and ordinary picks end up
			// in separate bracket groups.
			if (danBets.size() != 0) {

				a = 0;
				for (;  a< danBets.size(); a++) {
					listResult = listResult
							+ danIssues.get(a)
							+ "(" + danBets.get(a) + ")";
					listResult = a == (danBets.size() - 1) ? listResult + "]"
							: listResult + "|";

				}
				listResult = listResult + "[";

			} 
			int b = 0;
			for (; b < singleBets.size(); b++) {
				listResult = listResult
						+ singleIssues.get(b) + "("
						+ singleBets.get(b) + ")";
				listResult = b == (singleBets.size() - 1) ? listResult + "]"
						: listResult + "|";
			}
			System.out.println("2252525252"+betCodes);
			// An empty betCodes still splits into one empty entry, which gives just ";[" +
			// multiple + "]".
			String[] strs = betCodes.split(",");
			int c=0;
			 // Example, multiple 2: "AA,AB" gives ";[AA2,AB2]", one code ";[AA2]".
			 if(strs.length!=1)
			 {
				String codeList=";[";
				 for (c = 0; c < strs.length; c++) {
					 if (c == strs.length - 1) {
						codeList = codeList + strs[c] +  OpUtil.displayMode;
					} else {
						codeList = codeList + strs[c] +  OpUtil.displayMode
								+ ",";
					}
				}
				 codeList = codeList + "]";

				listResult = listResult + codeList;
			} else {
				listResult = listResult + ";" + "[" + betCodes +  OpUtil.displayMode
						+ "]";
			}

			Log.i("x", "st=-----=" + betCodes);
			Log.i("x", "st========" + listResult);

			// The 胆 count is appended only when there are 胆 picks.
			if (danBets.size() != 0) {
				listResult = listResult + ";" + "[" + danBets.size()+"]";
			}
			// Stored in the static OpUtil.sessionId rather than returned.
			OpUtil.sessionId=listResult;
			OpUtil.currentLottery.setCount(playType);
		}
	}

	public void updatePlayType() {
		// 7201 and 7207 share rowSelections. Any other playType loads nothing, so selectedItems
		// and selectionMap keep their previous contents.
		switch (playType) {
		case 7201:
		case 7207:
			loadSelection(MatchExpandableAdapter.rowSelections);
			break;
		case 7202:
			loadSelection(MatchExpandableAdapter.pickedNumbers);
			break;
		case 7203:
			loadSelection(MatchExpandableAdapter.columnSelections);
			break;

		}
	}

	// Sets the codes directly and does not refresh any totals.
	public void setBetCodes(String type) {
		this.betCodes = type;
	}

	// Each two-letter code found anywhere in betType adds its own calculator count, so "AA,AB"
	// adds calcAA plus calcAB. selections holds one string of "1"s per match, one character per
	// option picked.
	public void addSingleNotes(String betType, List selections) {
		if (betType.contains("AA")) {

			this.totalNotes += BetCalculator.calcAA(selections);
		}
		if (betType.contains("AB")) {

			this.totalNotes += BetCalculator.calcAB(selections);
		}
		if (betType.contains("AC")) {

			this.totalNotes += BetCalculator.calcAC(selections);
		}
		if (betType.contains("AD")) {

			this.totalNotes += BetCalculator.calcAD(selections);
		}
		if (betType.contains("AE")) {

			this.totalNotes += BetCalculator.calcAE(selections);
		}
		if (betType.contains("AF")) {

			this.totalNotes += BetCalculator.calcAF(selections);
		}
		if (betType.contains("AG")) {

			this.totalNotes += BetCalculator.calcAG(selections);
		}
		if (betType.contains("AH")) {

			this.totalNotes += BetCalculator.calcAH(selections);
		}
		if (betType.contains("AI")) {

			this.totalNotes += BetCalculator.calcAI(selections);
		}
		if (betType.contains("AJ")) {

			this.totalNotes += BetCalculator.calcAJ(selections);
		}
		if (betType.contains("AK")) {

			this.totalNotes += BetCalculator.calcAK(selections);
		}
		if (betType.contains("AL")) {

			this.totalNotes += BetCalculator.calcAL(selections);
		}
		if (betType.contains("AM")) {

			this.totalNotes += BetCalculator.calcAM(selections);
		}
		if (betType.contains("AN")) {

			this.totalNotes += BetCalculator.calcAN(selections);
		}
		if (betType.contains("AO")) {

			this.totalNotes += BetCalculator.calcAO(selections);
		}
		if (betType.contains("AP")) {

			this.totalNotes += BetCalculator.calcAP(selections);
		}
		if (betType.contains("AQ")) {

			this.totalNotes += BetCalculator.calcAQ(selections);
		}
		if (betType.contains("AR")) {
			this.totalNotes += BetCalculator.calcAR(selections);
		}
		if (betType.contains("AS")) {

			this.totalNotes += BetCalculator.calcAS(selections);
		}
		if (betType.contains("AT")) {

			this.totalNotes += BetCalculator.calcAT(selections);
		}
		if (betType.contains("AU")) {

			this.totalNotes += BetCalculator.calcAU(selections);
		}
		if (betType.contains("AV")) {

			this.totalNotes += BetCalculator.calcAV(selections);
		}
		if (betType.contains("AW")) {

			this.totalNotes += BetCalculator.calcAW(selections);
		}
		if (betType.contains("AX")) {

			this.totalNotes += BetCalculator.calcAX(selections);
		}
		if (betType.contains("AY")) {

			this.totalNotes += BetCalculator.calcAY(selections);
		}
		if (betType.contains("AZ")) {

			this.totalNotes += BetCalculator.calcAZ(selections);
		}
		if (betType.contains("BA")) {

			this.totalNotes += BetCalculator.calcBA(selections);
		}
		if (betType.contains("BB")) {

			this.totalNotes += BetCalculator.calcBB(selections);
		}
		if (betType.contains("BC")) {

			this.totalNotes += BetCalculator.calcBC(selections);
		}
		if (betType.contains("BD")) {

			this.totalNotes += BetCalculator.calcBD(selections);
		}
		if (betType.contains("BE")) {

			this.totalNotes += BetCalculator.calcBE(selections);
		}
		if (betType.contains("BF")) {

			this.totalNotes += BetCalculator.calcBF(selections);
		}
		if (betType.contains("BG")) {

			this.totalNotes += BetCalculator.calcBG(selections);
		}
		if (betType.contains("BH")) {

			this.totalNotes += BetCalculator.calcBH(selections);
		}
		if (betType.contains("BI")) {

			this.totalNotes += BetCalculator.calcBI(selections);
		}
		if (betType.contains("BJ")) {

			this.totalNotes += BetCalculator.calcBJ(selections);
		}
		if (betType.contains("BK")) {

			this.totalNotes += BetCalculator.calcBK(selections);
		}
		if (betType.contains("BL")) {

			this.totalNotes += BetCalculator.calcBL(selections);
		}
		if (betType.contains("BM")) {

			this.totalNotes += BetCalculator.calcBM(selections);
		}
	}

	// The same scan as addSingleNotes, but with the 胆 list passed as well. The n串1 codes AA, AB,
	// AE, AJ, AQ, BA and BG all use calcDanAA, with 2 to 8 as the extra argument, in the same
	// order as the label table in removeFirstItem.
	public void addDanNotes(String betType, List danBets, List singleBets) {
		if (betType.contains("AA")) {
			this.totalNotes += BetCalculator.calcDanAA(danBets, singleBets,2);
		}
		if (betType.contains("AB")) {
			this.totalNotes += BetCalculator.calcDanAA(danBets, singleBets,3);
		}
		if (betType.contains("AC")) {
			this.totalNotes += BetCalculator.calcDanAC(danBets, singleBets);
		}
		if (betType.contains("AD")) {
			this.totalNotes += BetCalculator.calcDanAD(danBets, singleBets);
		}
		if (betType.contains("AE")) {
			this.totalNotes += BetCalculator.calcDanAA(danBets, singleBets,4);
		}
		if (betType.contains("AF")) {
			this.totalNotes += BetCalculator.calcDanAF(danBets, singleBets);
		}
		if (betType.contains("AG")) {
			this.totalNotes += BetCalculator.calcDanAG(danBets, singleBets);
		}
		if (betType.contains("AH")) {
			this.totalNotes += BetCalculator.calcDanAH(danBets, singleBets,6);
		}
		if (betType.contains("AI")) {
			this.totalNotes += BetCalculator.calcDanAH(danBets, singleBets,11);
		}
		if (betType.contains("AJ")) {
			this.totalNotes += BetCalculator.calcDanAA(danBets, singleBets,5);
		}
		if (betType.contains("AK")) {
			this.totalNotes += BetCalculator.calcDanAK(danBets, singleBets);
		}
		if (betType.contains("AL")) {
			this.totalNotes += BetCalculator.calcDanAL(danBets, singleBets);
		}
		if (betType.contains("AM")) {
			this.totalNotes += BetCalculator.calcDanAM(danBets, singleBets,10);
		}
		if (betType.contains("AN")) {
			this.totalNotes += BetCalculator.calcDanAM(danBets, singleBets,16);
		}
		if (betType.contains("AO")) {
			this.totalNotes += BetCalculator.calcDanAM(danBets, singleBets,20);
		}
		if (betType.contains("AP")) {
			this.totalNotes += BetCalculator.calcDanAP(danBets, singleBets);
		}
		if (betType.contains("AQ")) {
			this.totalNotes += BetCalculator.calcDanAA(danBets, singleBets,6);
		}
		if (betType.contains("AR")) {
			this.totalNotes += BetCalculator.calcDanAR(danBets, singleBets);
		}
		if (betType.contains("AS")) {
			this.totalNotes += BetCalculator.calcDanAS(danBets, singleBets);
		}
		if (betType.contains("AT")) {
			this.totalNotes += BetCalculator.calcDanAT(danBets, singleBets,15);
		}
		if (betType.contains("AU")) {
			this.totalNotes += BetCalculator.calcDanAT(danBets, singleBets,20);
		}
		if (betType.contains("AV")) {
			this.totalNotes += BetCalculator.calcDanAT(danBets, singleBets,22);
		}
		if (betType.contains("AW")) {
			this.totalNotes += BetCalculator.calcDanAW(danBets, singleBets);
		}
		if (betType.contains("AX")) {
			this.totalNotes += BetCalculator.calcDanAX(danBets, singleBets);
		}
		if (betType.contains("AY")) {
			this.totalNotes += BetCalculator.calcDanAT(danBets, singleBets,50);
		}
		if (betType.contains("AZ")) {
			this.totalNotes += BetCalculator.calcDanAZ(danBets, singleBets);
		}
		if (betType.contains("BA")) {
			this.totalNotes += BetCalculator.calcDanAA(danBets, singleBets,7);
		}
		if (betType.contains("BB")) {
			this.totalNotes += BetCalculator.calcDanBB(danBets, singleBets,7);
		}
		if (betType.contains("BC")) {
			this.totalNotes += BetCalculator.calcDanBC(danBets, singleBets);
		}
		if (betType.contains("BD")) {
			this.totalNotes += BetCalculator.calcDanBB(danBets, singleBets,21);
		}
		if (betType.contains("BE")) {
			this.totalNotes += BetCalculator.calcDanBB(danBets, singleBets,35);
		}
		if (betType.contains("BF")) {
			this.totalNotes += BetCalculator.calcDanBB(danBets, singleBets,120);
		}
		if (betType.contains("BG")) {
			this.totalNotes += BetCalculator.calcDanAA(danBets, singleBets,8);
		}
		if (betType.contains("BH")) {
			this.totalNotes += BetCalculator.calcDanBH(danBets, singleBets,8);
		}
		if (betType.contains("BI")) {
			this.totalNotes += BetCalculator.calcDanBI(danBets, singleBets);
		}
		if (betType.contains("BJ")) {
			this.totalNotes += BetCalculator.calcDanBH(danBets, singleBets,28);
		}
		if (betType.contains("BK")) {
			this.totalNotes += BetCalculator.calcDanBH(danBets, singleBets,56);
		}
		if (betType.contains("BL")) {
			this.totalNotes += BetCalculator.calcDanBH(danBets, singleBets,70);
		}
		if (betType.contains("BM")) {
			this.totalNotes += BetCalculator.calcDanBH(danBets, singleBets,247);
		}
			
	}

	// Replaces selectedItems with a new list, so an adapter built on the old list must be given
	// the new one, as onNewIntent does. Groups absent from mapTeams stay in selectionMap.
	public void loadSelection(HashMap mapTeams) {// 添加投注内容
		selectedItems = new ArrayList();
		HashMap mm;
		Iterator it = mapTeams.entrySet().iterator();
		while (it.hasNext()) { // 外面一层true，里面一层有所有的停封止 选择情况
			mm = new HashMap();
			Map.Entry m = (Map.Entry) it.next();
			String str = m.getKey() + "";
			Set set = ((HashMap) mapTeams.get(m.getKey())).entrySet();
			for (Iterator<Map.Entry<Integer, String>> it1 = set.iterator(); it1.hasNext();) { // 里面一层
				Map.Entry mm2 = (Map.Entry<Integer, String>) it1.next();

				// Keys are parsed through toString, so both Integer keys and numeric String keys
				// work; a non-numeric key throws.
				mm.put(Integer.parseInt(mm2.getKey().toString()),
						mm2.getValue().toString());
				Log.i("x", "mm的值==========key===" + mm2.getKey().toString()
						+ "==value====" + mm2.getValue().toString());

				String str_item = str + "-" + mm2.getKey();
				String betNum = (String) ((HashMap) mapTeams.get(m.getKey())).get(mm2.getKey());
				if(betNum.contains(","))// 单场多种选择
				{
					String[] strArr=betNum.split(",");
					betNum="";
					for(int ii=0;ii<strArr.length;ii++)
					{
						betNum=betNum+ "1";
					}
				}

				selectedItems.add(str_item);// 加入的字符串的总注数是Object对象来盛放
				Log.i("x", "listResult ====" + betNum + "=====listStr=====" + str_item);

			}
			Log.i("x", "selectMap的值=====" + m.getKey().toString());
			this.selectionMap.put(Integer.parseInt(m.getKey().toString()), mm);
		}
	}

	// A null indexes set changes nothing. Otherwise selectedIndexes is refilled from it, and
	// betCodes is taken from the dialog rather than from the button text.
	public void restoreSelection(Set indexes, int defaultIndex) {
		if (indexes != null) {
			if (null == this.selectedIndexes) {
				this.selectedIndexes = new HashSet();
			}
			this.selectedIndexes.clear();
			Iterator it = indexes.iterator();
			while (it.hasNext()) {
				Integer k = (Integer) it.next();
				this.selectedIndexes.add(k);
			}
			this.selectedIndex = defaultIndex;
			betCodes = betDialog.currentCode();
		}
	}

	
	// Every entry whose leading digit is at most the number of selected positions sets the text to
	// the original list minus its first entry. Example: with 2 selected positions and entries led
	// by 2, 3 and 4, the text becomes the entries led by 3 and 4, and the codes sent become theirs.
	public void removeFirstItem()// 去掉过关方式中的第一项
	{
		
		// The same list test as in showBetDialog, so the placeholder text is left alone.
		if (passButton.getText().toString().contains(",")  || passButton.getText().toString().length()==3) {
			
			String[] strss = passButton.getText().toString().split(",");
			System.out.println("000"+strss.length);
			int b = betAdapter.selectedPositions.size();
			for (int p = 0; p < strss.length; p++) {
			
				// The first character must be a digit; anything else throws NumberFormatException.
				if ((Integer.parseInt(strss[p].substring(0,1))<=b)) {

				
					String[] strss1 = new String[strss.length-1];
				
					for (int i = 0; i < strss.length-1; i++) {

						strss1[i] = strss[i+1];

					}
					String st = "";
					for (int j = 0; j < strss1.length; j++) {
						if (j == strss1.length - 1) {
							st = st + strss1[j];
						} else {
							st = st + strss1[j] + ",";

						}
					}
					// The pass codes sent follow the labels left, all n串1 (2串1 AA ... 8串1 BG); with
					// none left no pass type stays chosen.
					String[] oneCodes = { "AA", "AB", "AE", "AJ", "AQ", "BA", "BG" };
					String codes = "";
					for (int j = 0; j < strss1.length; j++) {
						// The leading digit minus 2 indexes the table, so "2串1" gives "AA" and
						// "8串1" gives "BG"; a leading digit outside 2 to 8 falls outside the
						// table.
						codes = codes + (j == 0 ? "" : ",") + oneCodes[Integer.parseInt(strss1[j].substring(0, 1)) - 2];
					}
					// The dialog is reset before its type is set, and betCodes is kept in step;
					// setSelectionText then refreshes the totals.
					betDialog.resetSelection();
					betDialog.setType(codes);
					betCodes = codes;
					setSelectionText(st);
					System.out.println(st);

				}
			}

		} 
	}

	// An empty text restores the placeholder, which the list tests in showBetDialog and
	// removeFirstItem skip.
	public void setSelectionText(String text) {

		if (text.length() == 0) {
			passButton.setText("选择过关方式(必选)");

		} else {
			passButton.setText(text);

		}
		updateTotalLabels();
	}

	// Rebuilds only selectedItems from mapTeams; selectionMap is left untouched.
	public void buildItemList(HashMap mapTeams) {
		selectedItems = new ArrayList();

		for (Iterator it = mapTeams.entrySet().iterator(); it.hasNext();) { // 外面一层true，里面一层有所有的停封止 选择情况
			Map.Entry m = (Map.Entry) it.next();
			String str = m.getKey() + "";
			Set set = ((HashMap) mapTeams.get(m.getKey())).entrySet();
			for (Iterator<Map.Entry<Integer, String>> it1 = set.iterator(); it1
					.hasNext();) { // 里面一层
				Map.Entry mm2 = (Map.Entry<Integer, String>) it1.next();

				Log.i("x", "mm的值==========key===" + mm2.getKey().toString()
						+ "==value====" + mm2.getValue().toString());
				String str_item = str + "-" + mm2.getKey();

				selectedItems.add(str_item);// 加入的字符串的总注数是Object对象来盛放

			}
		}
	}

	// Inner maps of sizes 2, 0 and 3 give totalCount 5.
	public void refreshCount() {// 设置注数

		totalCount = 0;
		// updateTotalLabels below recomputes through getTotalNotes, and each run starts totalNotes
		// at 0, so the repeats give the same figure.
		betAdapter.notifyDataSetChanged();
		for (Object group : selectionMap.values()) {
			totalCount += ((HashMap) group).size();
		}
		calculateTotal();
		updateTotalLabels();

		this.betDialog.refreshLists(); // 更新对话框投注信息
		this.betDialog.updateTotalText();
	}

	public void clearSelection() {// 清空按钮的内容
		// Only the inner maps are emptied; refreshCount then reaches fillItemList, which writes
		// the empty maps back into the static source map.
		for(Object obj1:selectedItems)
		{
			String s1 = ((String) obj1).split("-")[0];
			Integer b1= Integer.parseInt(s1);
			((HashMap)selectionMap.get(b1)).clear();
		}
		selectedItems.clear();
		betAdapter.clearAll();
		// Pass choice and indexes are cleared along with the picks, so no stale pass type stays
		// chosen for an empty list.
		betDialog.resetSelection();
		betCodes = "";
		if (selectedIndexes != null)
			selectedIndexes.clear();
		selectedIndex=-1;
		
		
		refreshCount();

	}

	public void openSelectPage() {// 打开比赛选择菜单

		// Resets the pass choice and writes the current picks back to the static map before the
		// select page opens; 胆 positions are cleared because the list may change.
		passButton.setText("选择过关方式(必选)");
		betDialog.resetSelection();
		betCodes = "";
		if (selectedIndexes != null)
			selectedIndexes.clear();
		selectedIndex = -1;
		fillItemList();
		betAdapter.selectedPositions.clear();
		joinIntent = new Intent(this, Select_jczqActivity.class);
		joinIntent.putExtra("playType", playType);
		// onNewIntent later reloads selectedItems from the static map for playType.
		joinIntent.putExtra("canChange", false);
		startActivity(joinIntent);
	}

	// playType must be one of the four listed whenever selectionMap has entries, because target is
	// only set for those. Entries are put into the target map but never removed from it.
	public void fillItemList() {// 重建比赛列表，并把当前选择写回对应玩法的选择集合
		HashMap target = null;
		
		switch (playType) {
		case 7201:
		case 7207:
			target = MatchExpandableAdapter.rowSelections;
			break;
		case 7202:
			target = MatchExpandableAdapter.pickedNumbers;
			break;
		case 7203:
			target = MatchExpandableAdapter.columnSelections;
			break;

		}
		selectedItems.clear();
		HashMap mm;
		Iterator it = selectionMap.entrySet().iterator();
		while (it.hasNext()) { // 外面一层true，里面一层有所有的停封止 选择情况
			mm = new HashMap();
			Map.Entry m = (Map.Entry) it.next();
			String str = m.getKey() + "";
			Set set = ((HashMap) selectionMap.get(m.getKey())).entrySet();
			for (Iterator<Map.Entry<Integer, String>> it1 = set.iterator(); it1.hasNext();) { // 里面一层
				Map.Entry mm2 = (Map.Entry<Integer, String>) it1.next();

				
				mm.put(Integer.parseInt(mm2.getKey().toString()),
						mm2.getValue().toString());
				
				String str_item = str + "-" + mm2.getKey();
				String betNum = (String) ((HashMap) selectionMap.get(m.getKey())).get(mm2.getKey());
				if(betNum.contains(","))// 单场多种选择
				{
					String[] strArr=betNum.split(",");
					betNum="";
					for(int ii=0;ii<strArr.length;ii++)
					{
						betNum=betNum+ "1";
					}
				}

				selectedItems.add(str_item);// 加入的字符串的总注数是Object对象来盛放

			}
			// New inner maps are put into the static map, so it does not share objects with
			// selectionMap.
			target.put(Integer.parseInt(m.getKey().toString()), mm);
			 
		}
	}

	public int getPlayType() {
		return playType;
	}

	public void calculateTotal() {// 计算总注数
		Log.i("x", "计算总注数");
		// fillItemList runs first to sync the static map and selectedItems from selectionMap.
		fillItemList();
		totalNotes = 0;
		String code = betDialog.currentCode();
		// The dialog's code is used here, not betCodes; an empty code leaves the total at 0.
		if (code.length() != 0) {
			Log.i("x", "调用setList方法");
			this.buildBetLists();
			Log.i("x", "调用setList方法完毕");
			List totalBet_single = new ArrayList();
			List totalBet_dan = new ArrayList();
			// Each bet becomes one "1" per comma-separated option: "3,1,0" gives "111", and a 比分
			// pick "31" gives "1".
			for (int ii = 0; ii < singleBets.size(); ii++) {
				String kk = "";
				for (int kki = 0; kki < ((String) singleBets.get(ii)).split(",").length; kki++) {
					kk = kk + "1";
				}
				totalBet_single.add(kk);
			}
			Log.i("x", "betAdapter.list_dan的大小======" + betAdapter.selectedPositions.size());
			// The branch is chosen by whether any 胆 position is set, not by the size of danBets.
			if (betAdapter.selectedPositions.size() == 0) {
				this.addSingleNotes(code, totalBet_single);// 单式的情况是每个胜平负相对应的是复式的单个注数
				return;
			} else {//否则就是混合的情况

				Log.i("x", "listResult_dan的大小======" + danBets.size());
				{
					for (int kii = 0; kii < danBets.size(); kii++) {
						String kkii = "";
						for (int j = 0; j < ((String) danBets.get(kii)).split(",").length; j++) {
							kkii = kkii + "1";
						}
						totalBet_dan.add(kkii);
					}
				}
				Log.i("x", "list_dan的大小======" + totalBet_dan.size());
				this.addDanNotes(code, totalBet_dan, totalBet_single);
				return;

			}
		}
	}

	// Recomputes on every call, so each read costs a full count.
	public long getTotalNotes() {
		this.calculateTotal();
		return this.totalNotes;
	}

	public void updateTotalLabels() {
		// A blank box means multiple 1; any other text must parse as an int or this throws.
		if (multipleEdit.getText().toString().trim().length() == 0) {
			OpUtil.displayMode = 1;
		} else {
			OpUtil.displayMode = Integer.parseInt(multipleEdit.getText()
					.toString().trim());
		}
		this.countText.setText("共" + this.getTotalNotes() + "注 ");
		// Example: 6 notes at multiple 3 give "共6注 ", "共36元 " and "3倍 ".
		this.moneyText.setText("共" + this.getTotalNotes() * 2 *  OpUtil.displayMode + "元 ");
		this.multipleText.setText( OpUtil.displayMode + "倍 ");
		// 更新修改倍数时候的格式
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_betSingle_clear:// 清空

			clearSelection();// 清空选中内容
			break;
		case R.id.bt_betSingle_join:// 加入投注列表

			goToJoin();

			break;

		case R.id.bt_betSingle_change:// 选择比赛

			openSelectPage();
			break;

		case R.id.bt_betSingle_select:// 选择过关方式

			showBetDialog();
			break;

		case R.id.tv_betSingle_rule:// 玩法说明
			Intent ruleIntent = new Intent(this, PlayDescription.class);
			ruleIntent.putExtra("type", 0);
			startActivity(ruleIntent);
			break;
		case R.id.bt_betSingle_submit:// 提交
			// Controls are disabled before the task starts, so a second tap cannot queue another
			// submit.
			this.setButtonsEnabled(false);
			submitTask = new JczqSubmitTask(this);
			submitTask.execute();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_bet_jczq);// 投注页

		// Registers the page in App.activities.
		App.activities.add(this); // 将自身添加到推出页面
		// readIntent sets playType before initViews loads picks for it; updateTotalLabels then
		// fills the labels once.
		readIntent();
		initViews(); // 初始化各控件
		bindListeners();
		updateTotalLabels();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Back asks for confirmation; "取消" just dismisses the dialog, and the confirm action
			// is handed to JczqBackDialogListener.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage("您确认退出当前选号");
			builder.setPositiveButton("确认", new JczqBackDialogListener(this));

			// 设置一个NegativeButton
			builder.setNegativeButton("取消", null);

			builder.create().show();
			// Returning true consumes the key, so the page does not close on back by itself.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		setIntent(intent);
		// playType is kept from onCreate; only the picks are reloaded from the matching static
		// map, and the adapter is given the new list.
		updatePlayType();
		betAdapter.setMatches(selectedItems);
		betAdapter.notifyDataSetChanged();

		super.onNewIntent(intent);
	}

}
