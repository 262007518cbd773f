/*
 * Lists the current lottery's matches in an expandable list, filtered by the active play type, and
 * lets the user pick entries through a JclqBetCaches adapter before moving on to the betting
 * screen. Data goes from OpUtil.currentLottery.getMatches() through filterMatches or filterByGroup
 * into the adapter. The adapter holds picks in firstSelections or secondSelections, depending on
 * its mode, and updateCount sums them into selectedCount. playType and the
 * type1Selected/type2Selected flags are switched together: filterMatches reads playType, while
 * goToBet reads the flags.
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
import com.cytadex.caipiao.ui.adapter.JclqBetCaches;
import com.cytadex.caipiao.utils.App;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.MessageToast;
import com.cytadex.caipiao.view.SelectJclqDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Select_jclqActivity extends Activity implements
		View.OnClickListener {

	private JclqBetCaches adapter;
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
	/**
	 * Every league short name across all matches, not filtered by play type; handed once to the
	 * league dialog.
	 */
	private Set matchNames;
	private SelectJclqDialog matchDialog;
	/**
	 * Rebuilt from zero by updateCount; goToBet needs at least 2, and the back key asks for
	 * confirmation while it is non-zero.
	 */
	public int selectedCount = 0;
	private Intent intent;
	/**
	 * Starts at 7301 to agree with type1Selected being true, so the first filter in initViews uses
	 * the type-1 rule.
	 */
	private int playType = 7301;

	private boolean type1Selected = true;

	private boolean type2Selected = false;

	private Button descriptionButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(2130903082);

		App.activities.add(this);

		// initViews must come first because setListeners and updateCount both use the views and
		// the adapter it creates.
		initViews();
		setListeners();
		updateCount();
	}

	/**
	 * Keeps each group's matches that pass matchesPlayType and drops groups left empty, so no
	 * empty headers appear; e.g. [[a,b],[c]] with only a passing gives [[a]].
	 */
	private List filterMatches(List m) {
		List result = new ArrayList();

		// 过滤数据，根据playType
		for (List match_group : (List<List>) m) {
			List match_group_filtered = new ArrayList();

			for (MatchRecord match : (List<MatchRecord>) match_group) {

				if (matchesPlayType(match)) {

					if (matchesPlayType(match)) {
						match_group_filtered.add(match);
					}
				}
			}
			if (match_group_filtered.size() != 0) {
				result.add(match_group_filtered);
			}
		}
		return result;
	}

	/**
	 * 7301 keeps closed matches and 7304 keeps recommended ones; any other value rejects every
	 * match, which would give an empty list.
	 */
	private boolean matchesPlayType(MatchRecord match) {
		boolean isMatched = false;
		switch (playType) {
		case 7301:
			isMatched = match.isClosed();
			break;
		case 7304:
			isMatched = match.isRecommended();
			break;

		default:
			break;
		}
		return isMatched;
	}

	private void initViews() {
		toggleButton = (Button) findViewById(R.id.jclq_toggle_button);
		optionsPanel = (RelativeLayout) findViewById(R.id.jclq_options_panel);
		countText = (TextView) findViewById(R.id.jclq_selected_count);
		dialogButton = (Button) findViewById(R.id.jclq_match_dialog);
		betButton = (Button) findViewById(R.id.jclq_bet);
		clearButton = (Button) findViewById(R.id.jclq_clear);
		type2Button = (Button) findViewById(R.id.jclq_play_type_2);
		type1Button = (Button) findViewById(R.id.jclq_play_type_1);
		descriptionButton = (Button) findViewById(R.id.jclq_rule_description);

		listView = (ExpandableListView) findViewById(R.id.jclq_match_list);
		// 过滤数据，根据playType
		adapter = new JclqBetCaches(this, filterMatches(OpUtil.currentLottery
				.getMatches()));

		// 获取所有的联赛名
		matchNames = new HashSet();
		// Names come from the unfiltered matches, so the dialog can offer leagues with no match
		// under the current play type; the set already ignores duplicates.
		List matches = OpUtil.currentLottery.getMatches();
		for (List match_group : (List<List>) matches) {
			for (MatchRecord match : (List<MatchRecord>) match_group) {
				if (!matchNames.contains(match.getLeagueShort())) {
					matchNames.add(match.getLeagueShort());
				}
			}
		}

		listView.setAdapter(adapter);

		// 展开所有
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			listView.expandGroup(i);
		}

		matchDialog = new SelectJclqDialog(this, matchNames, 2131296258);
	}

	private void setListeners() {
		dialogButton.setOnClickListener(this);
		betButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		toggleButton.setOnClickListener(this);
		type2Button.setOnClickListener(this);
		type1Button.setOnClickListener(this);
		descriptionButton.setOnClickListener(this);
		optionsPanel.setOnClickListener(this);
	}

	/**
	 * Acts only while the panel is open, so calling it on every click is harmless.
	 */
	private void hidePanel() {
		if (panelOpen) {
			optionsPanel.setVisibility(View.GONE);
			toggleButton.setBackgroundResource(2130837536);
			panelOpen = false;
		}
	}

	private void togglePanel() {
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

	/**
	 * playType is set before the guard so filterMatches sees the new value; only a switch from
	 * type 2 changes the mode, reloads the data and clears type 2's secondSelections. Tapping type
	 * 1 again just resets the toggle text.
	 */
	private void selectType1() {
		toggleButton.setText("");
		playType = 7301;
		if (type1Selected == false) {
			adapter.setMode(1); // 设置模式
			adapter.setData(filterMatches(OpUtil.currentLottery.getMatches()));

			adapter.secondSelections.clear();
			refresh();
			type2Selected = false;
			type1Selected = true;
		}
	}

	/**
	 * Mirror of selectType1: only a switch from type 1 reloads with the 7304 filter and clears
	 * type 1's firstSelections.
	 */
	private void selectType2() {
		toggleButton.setText("");
		playType = 7304;
		if (type2Selected == false) {
			adapter.setMode(2);// 设置模式
			adapter.setData(filterMatches(OpUtil.currentLottery.getMatches()));

			adapter.firstSelections.clear();
			refresh();
			type2Selected = true;
			type1Selected = false;
		}
	}

	private void goToBet() {
		Log.i("", "");
		// With fewer than 2 picks it only shows a toast; otherwise the "type" extra follows
		// whichever flag is set, and finish removes this screen from the back stack.
		if (selectedCount < 2) {
			MessageToast.makeText(Select_jclqActivity.this, "").show();
		} else {
			intent = new Intent(this, Bet_JCLQ_Activity.class);
			if (type1Selected) {
				intent.putExtra("type", 7301);
			}
			if (type2Selected) {
				intent.putExtra("type", 7304);
			}
			startActivity(intent);
			// 进入投注界面后，应该关闭该界面
			this.finish();
		}

	}

	/**
	 * Redraws the list, then recounts so the label matches the adapter's current selections.
	 */
	public void refresh() {
		adapter.notifyDataSetChanged();
		updateCount();
	}

	public void updateList(List namelist, int mode) {
		Log.i("", "");
		// Swaps in league-filtered data and opens every group again for the new data before
		// refreshing.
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
		// Keeps matches whose league is in namelist, then by mode: 0 needs getCount()==0, 1 needs
		// non-zero, 100 keeps all, any other mode keeps none; playType is not applied here. E.g.
		// namelist ["A"], mode 1, group [A(2), A(0), B(3)] gives [A(2)].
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
							if (match.getCount() == 0) {
								match_group_filtered.add(match);
							}
							break;
						case 1:
							if (match.getCount() != 0) {
								match_group_filtered.add(match);
							}
							break;
						case 100:
							match_group_filtered.add(match);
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
		// Both maps are cleared whatever the mode, then the count is updated before the redraw.
		adapter.secondSelections.clear();
		adapter.firstSelections.clear();
		updateCount();
		adapter.notifyDataSetChanged();
	}

	/**
	 * Sums the sizes of the inner HashMaps in the map that the adapter mode uses (1
	 * firstSelections, 2 secondSelections, anything else 0); e.g. {g0:{c1,c3}, g2:{c0}} counts 3.
	 * Each value must be a HashMap or the cast throws.
	 */
	public void updateCount() {
		selectedCount = 0;
		switch (adapter.getMode()) {

		case 1:
			if (adapter.firstSelections != null) {
				for (Object group : adapter.firstSelections.values()) {
					selectedCount += ((HashMap) group).size();
				}
			}
			break;
		case 2:
			if (adapter.secondSelections != null) {
				for (Object group : adapter.secondSelections.values()) {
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
		// Every click except the toggle closes the panel, so the toggle alone can open it.
		if (v.getId() != R.id.jclq_toggle_button) {
			hidePanel();
		}

		switch (v.getId()) {
		case R.id.jclq_toggle_button:
			togglePanel();
			break;
		case R.id.jclq_play_type_1:
			selectType1();
			break;
		case R.id.jclq_play_type_2:
			selectType2();
			break;
		case R.id.jclq_match_dialog:
			matchDialog.show();
			break;
		case R.id.jclq_bet:
			goToBet();
			break;
		case R.id.jclq_clear:
			clearSelection();
			break;

		case R.id.jclq_rule_description:
			intent = new Intent(this, PlayDescription.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	// 返回键的监听
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With picks present the back key is consumed and a confirm dialog shows; leaving is
		// handled by JclqExitDialogListener. With no picks, normal back handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && selectedCount != 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("");
			builder.setMessage("确认退出，你选的号码将不复存在");
			builder.setPositiveButton("",
					new JclqExitDialogListener(Select_jclqActivity.this));
			builder.setNegativeButton("", null);
			builder.create().show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Stores the new intent so later getIntent calls return it instead of the launching one.
		setIntent(intent);
		super.onNewIntent(intent);
	}

}
