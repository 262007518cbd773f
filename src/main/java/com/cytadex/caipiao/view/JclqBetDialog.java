/*
 * Lets the user pick pass types for a Bet_JCLQ_Activity bet from two grids: single-choice
 * combination labels and multi-choice n串1 labels. refreshItems filters the fixed label arrays by
 * the activity's play type and selected match count into groupItems and pairItems, which the
 * adapters read. onCreate runs it before initViews so the grids are sized from filled lists.
 * Selection state lives in selectedCodes, defaultCodes, selectedPositions and selectedIndex,
 * shared with the adapters in this package; confirming turns the codes into label text and hands
 * the text, positions and codes back to the activity.
 */
package com.cytadex.caipiao.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.ui.Bet_JCLQ_Activity;
import com.cytadex.caipiao.utils.OpUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// 竞彩篮球投注对话框
public class JclqBetDialog extends Dialog implements View.OnClickListener {
	// 默认最大场次
	private static final int DEF_COUNT = 8;

	private Button confirmButton;

	private Button calcButton;

	private RelativeLayout gridContainer;

	private TextView totalText;
	// 大于1时，“n串1”列表从头部移除（skipCount-1）项
	int skipCount;

	/**
	 * Comma-separated two-letter codes for the current choice, set through setSelectedCodes; when
	 * empty, currentSelection fills it from defaultCodes.
	 */
	String selectedCodes = "";

	/**
	 * Derived from selectedIndex by syncDefaultCode and used only as the fallback for an empty
	 * selectedCodes.
	 */
	private String defaultCodes = "";

	/**
	 * Positions of checked n串1 boxes; PairCheckAdapter casts each element to Integer, so only
	 * Integers may be stored.
	 */
	Set selectedPositions = new HashSet();

	/**
	 * Position of the chosen combination, or -1 when none is chosen.
	 */
	int selectedIndex = -1;

	Context context;

	private Bet_JCLQ_Activity activity;

	private MyGridView radioGrid;
	// 存放所有“组合”的适配器
	OptionAdapter radioAdapter;

	MyGridView checkGrid;
	// 存放“n串1”的适配器
	PairCheckAdapter checkAdapter;

	List groupItems = new ArrayList();

	/**
	 * Rebuilt by refreshItems and shortened at its head by skipCount.
	 */
	List pairItems = new ArrayList();
	// 用于“所有组合”的备选方案
	private String[] groupLabels = new String[] { "3串3", "3串4", "4串4",
			"4串5", "4串6", "4串11", "5串5", "5串6", "5串10", "5串16", "5串20", "5串26",
			"6串6", "6串7", "6串15", "6串20", "6串22", "6串35", "6串42", "6串50", "6串57",
			"7串7", "7串8", "7串21", "7串35", "7串120", "8串8", "8串9", "8串28", "8串56",
			"8串70", "8串247" };

	private String[] pairLabels = new String[] { "2串1", "3串1", "4串1", "5串1",
			"6串1", "7串1", "8串1" };
	// 当前玩法最多可串的场次
	private int maxCount = DEF_COUNT;

	/**
	 * The context must be a Bet_JCLQ_Activity; any other context makes the cast throw
	 * ClassCastException.
	 */
	public JclqBetDialog(final Context context, int theme, int skipCount) {
		super(context, theme);
		this.context = context;
		this.skipCount = skipCount;
		activity = (Bet_JCLQ_Activity) context;
	}

	private void bindListeners() {
		confirmButton.setOnClickListener(this);
		calcButton.setOnClickListener(this);
	}

	private void initViews() {
		// 过关方式的网格
		radioGrid = (MyGridView) findViewById(R.id.radio_choice0_grid);
		checkGrid = (MyGridView) findViewById(R.id.check_choice1_grid);
		// 网格的适配器
		radioAdapter = new OptionAdapter(this);
		checkAdapter = new PairCheckAdapter(this);
		// 为网格设置适配器
		radioGrid.setAdapter(radioAdapter);
		checkGrid.setAdapter(checkAdapter);
		// 调适网格的高度
		fitGridToContent(radioAdapter, radioGrid);
		fitGridToContent(checkAdapter, checkGrid);

		// Until this is assigned, updateContainerLayout does nothing, so its call from
		// refreshItems in onCreate has no effect and the layout is applied at the end of
		// initViews.
		gridContainer = (RelativeLayout) findViewById(R.id.list_container);

		totalText = (TextView) findViewById(R.id.txt_total_moneny);
		// 操作按钮
		confirmButton = (Button) findViewById(R.id.pop_bet_confirm_button);
		calcButton = (Button) findViewById(R.id.pop_calc_confirm_button);
		// 更新对话框的布局
		updateContainerLayout();
	}
	
	// 将选中的组合序号转换为串单代码
	final void syncDefaultCode() {
		// Index i maps to the code that buildBetString turns into groupLabels[i]: 0 gives AC,
		// shown as 3串3, and 31 gives BM, shown as 8串247. Because refreshItems keeps a prefix of
		// groupLabels, a position in groupItems is the same position in groupLabels. Indices above
		// 31 leave defaultCodes unchanged.
		switch (selectedIndex) {
		case -1:
			defaultCodes = "";
			break;
		case 0:
			defaultCodes = "AC";
			break;
		case 1:
			defaultCodes = "AD";
			break;
		case 2:
			defaultCodes = "AF";
			break;
		case 3:
			defaultCodes = "AG";
			break;
		case 4:
			defaultCodes = "AH";
			break;
		case 5:
			defaultCodes = "AI";
			break;
		case 6:
			defaultCodes = "AK";
			break;
		case 7:
			defaultCodes = "AL";
			break;
		case 8:
			defaultCodes = "AM";
			break;
		case 9:
			defaultCodes = "AN";
			break;
		case 10:
			defaultCodes = "AO";
			break;
		case 11:
			defaultCodes = "AP";
			break;
		case 12:
			defaultCodes = "AR";
			break;
		case 13:
			defaultCodes = "AS";
			break;
		case 14:
			defaultCodes = "AT";
			break;
		case 15:
			defaultCodes = "AU";
			break;
		case 16:
			defaultCodes = "AV";
			break;
		case 17:
			defaultCodes = "AW";
			break;
		case 18:
			defaultCodes = "AX";
			break;
		case 19:
			defaultCodes = "AY";
			break;
		case 20:
			defaultCodes = "AZ";
			break;
		case 21:
			defaultCodes = "BB";
			break;
		case 22:
			defaultCodes = "BC";
			break;
		case 23:
			defaultCodes = "BD";
			break;
		case 24:
			defaultCodes = "BE";
			break;
		case 25:
			defaultCodes = "BF";
			break;
		case 26:
			defaultCodes = "BH";
			break;
		case 27:
			defaultCodes = "BI";
			break;
		case 28:
			defaultCodes = "BJ";
			break;
		case 29:
			defaultCodes = "BK";
			break;
		case 30:
			defaultCodes = "BL";
			break;
		case 31:
			defaultCodes = "BM";
			break;
		default:
			break;
		}
	}

	// 将串单代码转换为过关方式文本
	private String buildBetString() {
		String betString = "";
		// May replace an empty selectedCodes with defaultCodes as a side effect.
		String currCode = currentSelection();
		if (currCode.length() != 0) {
			// Labels come out in this fixed order, not in selection order, each with a leading
			// comma that the substring below drops: "AE,AA" yields "2串1,4串1".
			if (currCode.contains("AA")) {
				betString += ",2串1";
			}
			if (currCode.contains("AB")) {
				betString += ",3串1";
			}
			if (currCode.contains("AC")) {
				betString += ",3串3";
			}
			if (currCode.contains("AD")) {
				betString += ",3串4";
			}
			if (currCode.contains("AE")) {
				betString += ",4串1";
			}
			if (currCode.contains("AF")) {
				betString += ",4串4";
			}
			if (currCode.contains("AG")) {
				betString += ",4串5";
			}
			if (currCode.contains("AH")) {
				betString += ",4串6";
			}
			if (currCode.contains("AI")) {
				betString += ",4串11";
			}
			if (currCode.contains("AJ")) {
				betString += ",5串1";
			}
			if (currCode.contains("AK")) {
				betString += ",5串5";
			}
			if (currCode.contains("AL")) {
				betString += ",5串6";
			}
			if (currCode.contains("AM")) {
				betString += ",5串10";
			}
			if (currCode.contains("AN")) {
				betString += ",5串16";
			}
			if (currCode.contains("AO")) {
				betString += ",5串20";
			}
			if (currCode.contains("AP")) {
				betString += ",5串26";
			}
			if (currCode.contains("AQ")) {
				betString += ",6串1";
			}
			if (currCode.contains("AR")) {
				betString += ",6串6";
			}
			if (currCode.contains("AS")) {
				betString += ",6串7";
			}
			if (currCode.contains("AT")) {
				betString += ",6串15";
			}
			if (currCode.contains("AU")) {
				betString += ",6串20";
			}
			if (currCode.contains("AV")) {
				betString += ",6串22";
			}
			if (currCode.contains("AW")) {
				betString += ",6串35";
			}
			if (currCode.contains("AX")) {
				betString += ",6串42";
			}
			if (currCode.contains("AY")) {
				betString += ",6串50";
			}
			if (currCode.contains("AZ")) {
				betString += ",6串57";
			}
			if (currCode.contains("BA")) {
				betString += ",7串1";
			}
			if (currCode.contains("BB")) {
				betString += ",7串7";
			}
			if (currCode.contains("BC")) {
				betString += ",7串8";
			}
			if (currCode.contains("BD")) {
				betString += ",7串21";
			}
			if (currCode.contains("BE")) {
				betString += ",7串35";
			}
			if (currCode.contains("BF")) {
				betString += ",7串120";
			}
			if (currCode.contains("BG")) {
				betString += ",8串1";
			}
			if (currCode.contains("BH")) {
				betString += ",8串8";
			}
			if (currCode.contains("BI")) {
				betString += ",8串9";
			}
			if (currCode.contains("BJ")) {
				betString += ",8串28";
			}
			if (currCode.contains("BK")) {
				betString += ",8串56";
			}
			if (currCode.contains("BL")) {
				betString += ",8串70";
			}
			if (currCode.contains("BM")) {
				betString += ",8串247";
			}
			betString = betString.substring(1);
		}
		return betString;
	}

	// 根据当前参赛场次选择投注的过关方式
	public void refreshItems() {
        // Play types 7201, 7202 and 7203 cap the matches at 8, 4 and 6; any other play type keeps
        // the previous cap.
        switch (activity.getPlayType()) {
        case 7201:
            maxCount = DEF_COUNT;
            break;
        case 7202:
            maxCount = 4;
            break;
        case 7203:
            maxCount = 6;
            break;
        default:
            break;
        }
		int playCount = activity.selectedMatchCount;
		if (playCount > maxCount) {
			playCount = maxCount; // 不超过最大场次
		}
		// 所有多串方式的投注
		groupItems.clear();
		for (int i = 0; i < groupLabels.length; i++) {
			// Only the first character is parsed, which is enough because each label's match count
			// is one digit; labels are ordered by that count, so the filter keeps a prefix of each
			// array. For example, 3 matches give "3串3", "3串4" and "2串1", "3串1".
			int cnt = Integer.parseInt(groupLabels[i].substring(0, 1));
			if (cnt <= playCount) {
				groupItems.add(groupLabels[i]);
			}
		}
		// “n串1”方式的投注
		pairItems.clear();
		for (int i = 0; i < pairLabels.length; i++) {
			int cnt = Integer.parseInt(pairLabels[i].substring(0, 1));
			if (cnt <= playCount) {
				pairItems.add(pairLabels[i]);
			}
		}
        // 从“n串1”列表头部移除（skip-1）项
        if (skipCount > 1) {
            // For example, skipCount 3 with all seven n串1 labels removes two, so the list starts
            // at "4串1".
            if (pairItems.size() > 1) {
                for (int i = 0; i < skipCount - 1; i++)
                    pairItems.remove(0);
            }
        }
		// 生成数据后，更新对话框的视图
		updateContainerLayout();
	}

	// 根据网格的内容调适它的高度
	public void fitGridToContent(BaseAdapter adapter, GridView grid) {
		int totalHeight = 0;
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			View item = adapter.getView(i, null, grid);
			// Both measure specs are 0, which is MeasureSpec.UNSPECIFIED with size 0, so each item
			// reports its natural height.
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = grid.getLayoutParams();
		// The items' heights plus the spacing between them. For example, 3 items of 40 px with
		// no spacing give 120.
		params.height = totalHeight + grid.getVerticalSpacing() * (adapter.getCount() - 1);
		grid.setLayoutParams(params);
	}

	// 设置串单代码
	public void setSelectedCodes(String selected) {
		selectedCodes = selected;
	}

	// 还原上一次的选择
	public void restoreSelection(Set positions, int index) {
		// A null set leaves both the positions and the index unchanged; otherwise the elements are
		// copied into this dialog's own set, so later changes to the caller's set do not reach it.
		if (positions != null) {
			if (selectedPositions == null)
				selectedPositions = new HashSet();
			selectedPositions.clear();
			for (Object position : positions) {
				selectedPositions.add(position);
			}
			selectedIndex = index;
		}
	}

	// 更新对话框中视图的布局
	public void updateContainerLayout() {
		// 更新列表的容器
		if (gridContainer != null) {
			// More than four n串1 labels get a fixed 220-pixel container and fewer wrap their
			// content; both keep 50 pixels of top padding.
			if (pairItems.size() > 4) {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 220);
				gridContainer.setLayoutParams(params);
				gridContainer.setPadding(0, 50, 0, 0);
			} else {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				gridContainer.setLayoutParams(params);
				gridContainer.setPadding(0, 50, 0, 0);
			}
		}
	}

	// 更新视图
	public void notifyAdapters() {
		// Both adapters exist only after initViews, so calls made before the dialog is created do
		// nothing.
		if (checkAdapter != null && radioAdapter != null) {
			checkAdapter.notifyDataSetChanged();
			radioAdapter.notifyDataSetChanged();
		}
	}

	// 清空缓存的数据
	public void clearSelection() {
		selectedCodes = "";
		defaultCodes = "";
		selectedPositions.clear();
		selectedIndex = -1;
		// After the reset, currentSelection returns "", which the activity receives as its pass
		// types.
		activity.setPassTypes(currentSelection());
	}

	// 更新文本的摘要信息
	public void updateTotalText() {
		if (totalText != null) {
			// The amount is the multiplier times 2 times the bet count: 3 bets at multiplier 2
			// show "3注2倍 12元".
			totalText.setText("" + activity.getBetCount() + "注" + OpUtil.displayMode + "倍 " + (OpUtil.displayMode * 2 * activity.getBetCount()) + "元");
		}
	}

	// 获取当前选中的串式信息，为空时改用默认串单代码
	public String currentSelection() {
		// A null selectedCodes yields "" and stays null; an empty one is overwritten with
		// defaultCodes, so the fallback sticks until selectedCodes is set again.
		if (selectedCodes == null)
			return "";
		if (selectedCodes.length() == 0)
			selectedCodes = defaultCodes;
		return selectedCodes;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.pop_bet_confirm_button:
			{
				// buildBetString runs first and may copy defaultCodes into selectedCodes, so
				// setPassCodes below receives the same codes the label text was built from.
				activity.setPassTypes(buildBetString());
				activity.saveSelection(selectedPositions, selectedIndex);
				activity.setPassCodes(currentSelection());
				dismiss();
				break;
			}
		case R.id.pop_calc_confirm_button:
			// This button only refreshes the total and closes, passing no selection back.
			updateTotalText();
			dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bet_dialog);
		// 确定所有的串单选项
		refreshItems();
		// 初始化各种视图
		initViews();
		// 绑定各种监听器
		bindListeners();
	}

}
