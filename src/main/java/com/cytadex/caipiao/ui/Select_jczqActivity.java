/*
 * Same match-picking flow as the basketball screen, but with four play types, and the starting
 * type and whether it may change both come from intent extras. onCreate runs readIntent,
 * initViews, setListeners, selectPlayType and updateCount in that order, because the filters need
 * playType and selectPlayType needs the adapter. The adapter keeps picks in rowSelections,
 * columnSelections and pickedNumbers; each mode counts one of them, and switching type clears the
 * ones it does not count. When canChange is false the play-type panel never opens.
 */
package com.cytadex.caipiao.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.model.MatchRecord;
import com.cytadex.caipiao.ui.adapter.MatchExpandableAdapter;
import com.cytadex.caipiao.utils.App;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.MessageToast;
import com.cytadex.caipiao.view.SelectJczqDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Select_jczqActivity extends Activity implements
		View.OnClickListener {

	private MatchExpandableAdapter adapter;
	private Button dialogButton;
	private boolean panelOpen = false;
	private ExpandableListView listView;
	private TextView countText;
	private Button betButton;
	private Button clearButton;
	private Button toggleButton;
	private RelativeLayout optionsPanel;
	private Button type1Button;
	private Button type2Button;
	private Button type3Button;
	private Button type4Button;
	/**
	 * League names of matches that pass the play-type filter in force when initViews runs; not
	 * rebuilt when the type changes later.
	 */
	private Set matchNames;
	private SelectJczqDialog matchDialog;
	public int selectedCount = 0;
	private Intent intent;

	/**
	 * All four flags start false, so the first selectPlayType call always takes its guarded branch
	 * and sets the adapter mode.
	 */
	private boolean type1Selected = false;
	private boolean type4Selected = false;
	private boolean type3Selected = false;
	private boolean type2Selected = false;

	private Button descriptionButton;

	/**
	 * False keeps the options panel shut and, for types 1 and 4, keeps rowSelections when
	 * switching.
	 */
	private boolean canChange; // 投注类型是否可以改变，由来源决定
	private int playType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(2130903083);

		App.activities.add(this);

		readIntent();
		initViews();
		setListeners();
		selectPlayType();
		updateCount();
	}

	private List filterMatches(List m) {
		List result = new ArrayList();

		// 过滤数据，根据playType
		for (List match_group : (List<List>) m) {
			List match_group_filtered = new ArrayList();

			for (MatchRecord match : (List<MatchRecord>) match_group) {
				if (matchesPlayType(match)) {
					match_group_filtered.add(match);
				}
			}
			if (match_group_filtered.size() != 0) {
				result.add(match_group_filtered);
			}
		}
		return result;
	}

	/**
	 * 7201 keeps finished, 7202 hot, 7203 cancelled and 7207 open matches; any other value rejects
	 * all.
	 */
	private boolean matchesPlayType(MatchRecord match) {
		boolean isMatched = false;
		switch (playType) {
		case 7201:
			isMatched = match.isFinished();
			break;
		case 7202:
			isMatched = match.isHot();
			break;
		case 7203:
			isMatched = match.isCancelled();
			break;
		case 7207:
			isMatched = match.isOpen();
			break;

		default:
			break;
		}
		return isMatched;
	}

	private void readIntent() {
		// Defaults are 7201 and true when the extras are absent.
		playType = getIntent().getIntExtra("playType", 7201);
		canChange = getIntent().getBooleanExtra("canChange", true);
	}

	private void initViews() {
		toggleButton = (Button) findViewById(R.id.jczq_toggle_button);
		optionsPanel = (RelativeLayout) findViewById(R.id.jczq_options_panel);
		countText = (TextView) findViewById(R.id.jczq_selected_count);
		descriptionButton = (Button) findViewById(R.id.jczq_rule_description);
		type2Button = (Button) findViewById(R.id.jczq_play_type_2);
		type1Button = (Button) findViewById(R.id.jczq_play_type_1);
		type3Button = (Button) findViewById(R.id.jczq_play_type_3);
		type4Button = (Button) findViewById(R.id.jczq_play_type_4);

		dialogButton = (Button) findViewById(R.id.jczq_match_dialog);
		betButton = (Button) findViewById(R.id.jczq_bet);
		clearButton = (Button) findViewById(R.id.jczq_clear);

		listView = (ExpandableListView) findViewById(R.id.jczq_match_list);

		// 过滤数据，根据playType
		adapter = new MatchExpandableAdapter(this, filterMatches(OpUtil.currentLottery
				.getMatches()));
		listView.setAdapter(adapter);

		// 展开所有
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			listView.expandGroup(i);
		}

		// 获取所有的联赛名
		matchNames = new HashSet();
		// Filters again with the same playType, so the names match the rows just shown.
		List matches = filterMatches(OpUtil.currentLottery.getMatches());
		for (List match_group : (List<List>) matches) {
			for (MatchRecord match : (List<MatchRecord>) match_group) {
				if (!matchNames.contains(match.getLeagueShort())) {
					matchNames.add(match.getLeagueShort());
				}
			}
		}

		matchDialog = new SelectJczqDialog(this, matchNames, 2131296258);
	}

	private void setListeners() {
		dialogButton.setOnClickListener(this);
		betButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		toggleButton.setOnClickListener(this);
		type3Button.setOnClickListener(this);
		type1Button.setOnClickListener(this);
		type4Button.setOnClickListener(this);
		type2Button.setOnClickListener(this);
		descriptionButton.setOnClickListener(this);
		optionsPanel.setOnClickListener(this);
	}

	/**
	 * An unknown playType falls to selectType1, which resets it to 7201 and reloads. E.g. an extra
	 * of 9999 first builds an empty adapter and name set in initViews; then type 1 data loads, but
	 * the dialog's names stay as built.
	 */
	private void selectPlayType() {
		switch (playType) {
		case 7201:
			selectType1();
			break;
		case 7202:
			selectType2();
			break;
		case 7203:
			selectType3();
			break;
		case 7207:
			selectType4();
			break;
		default:
			selectType1();
			break;
		}
	}

	private void hidePanel() {
		if (canChange && panelOpen) {
			optionsPanel.setVisibility(View.GONE);
			toggleButton.setBackgroundResource(2130837536);
			panelOpen = false;
		}
	}

	/**
	 * Does nothing when canChange is false, so the panel cannot be opened.
	 */
	private void togglePanel() {
		if (canChange) {
			if (panelOpen) {
				optionsPanel.setVisibility(View.GONE);
				toggleButton.setBackgroundResource(2130837536);
				panelOpen = false;
			} else {
				optionsPanel.setVisibility(View.VISIBLE);
				toggleButton.setBackgroundResource(2130837535);
				panelOpen = true;
			}
		}
	}

	private void selectType3() {
		toggleButton.setText("");
		playType = 7203;
		// Mode 3 counts columnSelections, so that map is kept while the others are cleared.
		if (type3Selected == false) {
			adapter.setMode(3);
			adapter.setData(filterMatches(OpUtil.currentLottery.getMatches()));

			adapter.notifyDataSetChanged();
			adapter.rowSelections.clear();
			adapter.pickedNumbers.clear();
			updateCount();
			type4Selected = false;
			type3Selected = true;
			type2Selected = false;
			type1Selected = false;
		}
	}

	private void selectType4() {
		toggleButton.setText("");
		playType = 7207;
		// Mode 4 counts rowSelections like mode 1; it is only cleared when the type may change, so
		// picks carried in with canChange false survive.
		if (type4Selected == false) {
			adapter.setMode(4);
			adapter.setData(filterMatches(OpUtil.currentLottery.getMatches()));

			adapter.notifyDataSetChanged();
			if (canChange) {
				adapter.rowSelections.clear();
			}
			adapter.pickedNumbers.clear();
			adapter.columnSelections.clear();
			updateCount();

			type4Selected = true;
			type3Selected = false;
			type2Selected = false;
			type1Selected = false;
		}
	}

	private void selectType1() {
		toggleButton.setText("");
		playType = 7201;
		if (type1Selected == false) {
			adapter.setMode(1); // 设置模式
			adapter.setData(filterMatches(OpUtil.currentLottery.getMatches()));

			adapter.notifyDataSetChanged();
			if (canChange) {
				adapter.rowSelections.clear();
			}
			adapter.pickedNumbers.clear();
			adapter.columnSelections.clear();
			updateCount();

			type3Selected = false;
			type1Selected = true;
			type2Selected = false;
			type4Selected = false;
		}
	}

	private void selectType2() {
		toggleButton.setText("");
		playType = 7202;
		// Mode 2 counts pickedNumbers, so only the row and column maps are cleared.
		if (type2Selected == false) {
			adapter.setMode(2);// 设置模式
			adapter.setData(filterMatches(OpUtil.currentLottery.getMatches()));

			adapter.notifyDataSetChanged();
			adapter.rowSelections.clear();
			adapter.columnSelections.clear();
			updateCount();

			type3Selected = false;
			type2Selected = true;
			type1Selected = false;
			type4Selected = false;
		}
	}

	private void goToBet() {
		if (selectedCount < 2) {
			MessageToast.makeText(Select_jczqActivity.this, "")
					.show();
		} else {
			intent = new Intent(this, Bet_JCZQ_Activity.class);
			// Exactly one flag is true after selectPlayType, so the else-if chain sends the
			// matching type code.
			if (type1Selected) {
				intent.putExtra("type", 7201);
			} else if (type2Selected) {
				intent.putExtra("type", 7202);
			} else if (type3Selected) {
				intent.putExtra("type", 7203);
			} else if (type4Selected) {
				intent.putExtra("type", 7207);
			}
			startActivity(intent);
			// 进入投注界面后，应该关闭该界面
			this.finish();
		}

	}

	public void refresh() {
		adapter.notifyDataSetChanged();
		updateCount();
	}

	/**
	 * 更新一个被单击的子项的选项
	 * 
	 * @param showStr
	 *            -点击的子项对应的选项显示字符串
	 */
	public void updateItem(int groupPosition, int childPosition, String showStr) {
		Log.i("", "groupId ---" + groupPosition + "--itemId--"
				+ childPosition + "--showStr" + showStr);
		// The adapter records the pick, then refresh redraws and recounts.
		adapter.updateSelection(groupPosition, childPosition, showStr);
		refresh();
	}

	public void updateList(List namelist, int mode) {
		// 将列表更新为只含namelist的选项
		adapter.setData(filterByGroup(namelist, mode));

		// 展开所有
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			listView.expandGroup(i);
		}

		refresh();
	}

	/**
	 * 按赛事分组，过滤数据
	 */
	public List filterByGroup(List namelist, int mode) {
		// Like the basketball filter, but every mode also requires matchesPlayType, so a league
		// pick cannot bring back matches of another type. E.g. mode 100, namelist ["A"]: an A
		// match that is not finished under 7201 is dropped.
		List matches = OpUtil.currentLottery.getMatches();
		List filtered = new ArrayList();

		for (List match_group : (List<List>) matches) {
			List match_group_filtered = new ArrayList();

			for (MatchRecord match : (List<MatchRecord>) match_group) {
				for (String name : (List<String>) namelist) {
					// 匹配联赛名
					if (match.getLeagueShort().equals(name)) {
						switch (mode) {
						case 0:
							if (match.getCount() == 0 && matchesPlayType(match)) {
								match_group_filtered.add(match);
							}
							break;
						case 1:
							if (match.getCount() != 0 && matchesPlayType(match)) {
								match_group_filtered.add(match);
							}
							break;
						case 100:
							if (matchesPlayType(match)) {
								match_group_filtered.add(match);
							}
							break;

						default:
							break;
						}
					}
				}

			}
			if (match_group_filtered.size() != 0) {
				filtered.add(match_group_filtered);
			}

		}
		return filtered;
	}

	public void clearSelection() {
		adapter.rowSelections.clear();
		adapter.columnSelections.clear();
		adapter.pickedNumbers.clear();
		updateCount();
		adapter.notifyDataSetChanged();
	}

	/**
	 * Modes 1 and 4 sum rowSelections, 2 pickedNumbers, 3 columnSelections; each value must be a
	 * HashMap. E.g. mode 3 with {g1:{c0,c2}} shows 2.
	 */
	public void updateCount() {
		selectedCount = 0;
		switch (adapter.getMode()) {
		case 1:
		case 4:
			if (adapter.rowSelections != null) {
				for (Object group : adapter.rowSelections.values()) {
					selectedCount += ((HashMap) group).size();
				}
			}
			break;
		case 2:
			if (adapter.pickedNumbers != null) {
				for (Object group : adapter.pickedNumbers.values()) {
					selectedCount += ((HashMap) group).size();
				}
			}
			break;
		case 3:
			if (adapter.columnSelections != null) {
				for (Object group : adapter.columnSelections.values()) {
					selectedCount += ((HashMap) group).size();
				}
			}

			break;
		default:
			break;
		}
		countText.setText("你已经选择了" + selectedCount + "");
	}

	@Override
	public void onClick(View v) {
		if (v.getId() != R.id.jczq_toggle_button) {
			hidePanel();
		}
		switch (v.getId()) {
		case R.id.jczq_toggle_button:
			togglePanel();
			break;
		// Buttons map to types as 1→type4, 2→type1, 3→type3, 4→type2; goToBet and selectPlayType
		// use the type methods, not the button numbers.
		case R.id.jczq_play_type_1:
			selectType4();
			break;
		case R.id.jczq_play_type_2:
			selectType1();
			break;
		case R.id.jczq_play_type_3:
			selectType3();
			break;
		case R.id.jczq_play_type_4:
			selectType2();
			break;
		case R.id.jczq_rule_description:
			startActivity(new Intent(this, PlayDescription.class));
			break;
		case R.id.jczq_match_dialog:
			matchDialog.show();
			// The dialog's list shows in mode 1 and is hidden in modes 2 and 3; mode 4 leaves it
			// as it was.
			switch (adapter.getMode()) {
			case 1:
				matchDialog.setListVisibility(View.VISIBLE);
				break;
			case 2:
				matchDialog.setListVisibility(View.GONE);
				break;
			case 3:
				matchDialog.setListVisibility(View.GONE);
				break;

			default:
				break;
			}
			break;
		case R.id.jczq_bet:
			goToBet();
			break;
		case R.id.jczq_clear:
			clearSelection();
			break;
		default:
			break;
		}
	}

	// 返回键的监听
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With picks present the back key is consumed behind a confirm dialog whose positive
		// action is JczqExitDialogListener.
		if (keyCode == KeyEvent.KEYCODE_BACK && selectedCount != 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("");
			builder.setMessage("确认退出，你选的号码将不复存在");
			builder.setPositiveButton("",
					new JczqExitDialogListener(Select_jczqActivity.this));
			builder.setNegativeButton("", null);
			builder.create().show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Stores the new intent for later getIntent calls; readIntent only runs in onCreate, so
		// new extras are not applied here.
		setIntent(intent);
		super.onNewIntent(intent);
	}

}
