/*
 * Presents the pass-type choices for a football bet and reports the choice back to the owning
 * Bet_JCZQ_Activity. refreshLists reads the activity's play type and match count to decide which
 * entries of typeLabels and numberLabels fit, and fitGridHeight sizes the two grids to their
 * content. The choice is held as an index plus selected positions, turned into a two-letter code
 * by setCodeFromIndex, while currentCode prefers any code given through setType. On confirm the
 * code is expanded into readable labels and passed, with the selection, to the activity.
 */
package com.cytadex.caipiao.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.ui.Bet_JCZQ_Activity;
import com.cytadex.caipiao.utils.OpUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class JczqMixBetDialog extends Dialog implements
		View.OnClickListener {

	/**
	 * Bet code given from outside through setType; when it is empty, currentCode fills it from
	 * code.
	 */
	String type = "";
	private String code = "";
	/**
	 * Positions picked in the grids, handed to the activity on confirm and replaced as a whole by
	 * setSelection.
	 */
	Set selected = new HashSet();
	private Set pending = new HashSet();
	/**
	 * Position in typeLabels of the chosen combination, or -1 for none.
	 */
	int index = -1;
	List typeItems = new ArrayList();
	List numberItems = new ArrayList();
	/**
	 * Multi-match combinations; each label starts with the digit of matches it needs, which
	 * refreshLists compares with the usable leg count, and position i here matches case i of
	 * setCodeFromIndex.
	 */
	private String typeLabels[] = { "3\u4e323", "3\u4e324", "4\u4e324", "4\u4e325", "4\u4e326", "4\u4e3211",
			"5\u4e325", "5\u4e326", "5\u4e3210", "5\u4e3216", "5\u4e3220", "5\u4e3226", "6\u4e326", "6\u4e327",
			"6\u4e3215", "6\u4e3220", "6\u4e3222", "6\u4e3235", "6\u4e3242", "6\u4e3250", "6\u4e3257", "7\u4e327",
			"7\u4e328", "7\u4e3221", "7\u4e3235", "7\u4e32120", "8\u4e328", "8\u4e329", "8\u4e3228", "8\u4e3256",
			"8\u4e3270", "8\u4e32247" };
	/**
	 * Single-result combinations, filtered the same way by their leading digit.
	 */
	private String numberLabels[] = { "2\u4e321", "3\u4e321", "4\u4e321", "5\u4e321", "6\u4e321", "7\u4e321",
			"8\u4e321" };
	private RelativeLayout optionLayout;
	/**
	 * Upper bound on legs, set per play type in refreshLists; other play types keep the previous
	 * value, initially 8.
	 */
	private int maxLegs = 8;
	private TextView totalText;
	private Button confirmButton, priceButton;
	private MyGridView typeGrid;
	MyGridView numberGrid;
	Context context;
	private Bet_JCZQ_Activity activity;
	BetRadioAdapter typeAdapter;
	JclqOptionAdapter numberAdapter;
	/**
	 * Number of leading numberItems entries to drop, less one: refreshLists removes selectCount -
	 * 1 of them.
	 */
	int selectCount;

	/**
	 * The context must be a Bet_JCZQ_Activity, since it is cast and kept for every callback.
	 */
	public JczqMixBetDialog(Context context, int theme, int selectCount) {
		super(context, theme);
		this.context = context;
		activity = (Bet_JCZQ_Activity) context;
		this.selectCount = selectCount;
	}

	private void bindListeners() {
		confirmButton.setOnClickListener(this);
		priceButton.setOnClickListener(this);
	}

	/**
	 * Needs setContentView first, because each view is looked up by id; the adapters read
	 * typeItems and numberItems, and the grids are sized right after they are attached.
	 */
	private void initViews() {
		typeGrid = (MyGridView) findViewById(R.id.bet_jclq_mix_chuan_option_grid);
		numberGrid = (MyGridView) findViewById(R.id.bet_jclq_mix_number_grid);
		typeAdapter = new BetRadioAdapter(this);
		numberAdapter = new JclqOptionAdapter(this);
		typeGrid.setAdapter(typeAdapter);
		numberGrid.setAdapter(numberAdapter);
		fitGridHeight(typeAdapter, typeGrid);
		fitGridHeight(numberAdapter, numberGrid);
		optionLayout = (RelativeLayout) findViewById(R.id.bet_jclq_mix_list_layout);
		totalText = (TextView) findViewById(R.id.total_note_and_money);
		confirmButton = (Button) findViewById(R.id.dialog_sure);
		priceButton = (Button) findViewById(R.id.prize_forcast);
	}

	// Maps the chosen combination index to its bet code.
	final void setCodeFromIndex() {
		// Each code's expansion in buildSelectionCode is the label at the same position in
		// typeLabels: index 0 gives "AC", shown as typeLabels[0], and index 25 gives "BF", shown
		// as typeLabels[25]. Indexes outside -1 to 31 leave code unchanged.
		switch (index) {
		default:
			break;

		case -1:
			code = "";
			break;

		case 0:
			code = "AC";
			break;

		case 1:
			code = "AD";
			break;

		case 2:
			code = "AF";
			break;

		case 3:
			code = "AG";
			break;

		case 4:
			code = "AH";
			break;

		case 5:
			code = "AI";
			break;

		case 6:
			code = "AK";
			break;

		case 7:
			code = "AL";
			break;

		case 8:
			code = "AM";
			break;

		case 9:
			code = "AN";
			break;

		case 10:
			code = "AO";
			break;

		case 11:
			code = "AP";
			break;

		case 12:
			code = "AR";
			break;

		case 13:
			code = "AS";
			break;

		case 14:
			code = "AT";
			break;

		case 15:
			code = "AU";
			break;

		case 16:
			code = "AV";
			break;

		case 17:
			code = "AW";
			break;

		case 18:
			code = "AX";
			break;

		case 19:
			code = "AY";
			break;

		case 20:
			code = "AZ";
			break;

		case 21:
			code = "BB";
			break;

		case 22:
			code = "BC";
			break;

		case 23:
			code = "BD";
			break;

		case 24:
			code = "BE";
			break;

		case 25:
			code = "BF";
			break;

		case 26:
			code = "BH";
			break;

		case 27:
			code = "BI";
			break;

		case 28:
			code = "BJ";
			break;

		case 29:
			code = "BK";
			break;

		case 30:
			code = "BL";
			break;

		case 31:
			code = "BM";
			break;
		}
	}

	// Turns the bet codes into a comma-separated list of their labels.
	private String buildSelectionCode() {
		String result = "";
		String current = currentCode();
		// An empty code returns an empty string; otherwise each known pair found anywhere in the
		// code adds its label after a comma, in the fixed order below rather than the code's
		// order.
		if (current.length() != 0) {
			// Codes AA, AB, AE, AJ, AQ, BA and BG expand to the numberLabels entries in turn; the
			// others expand to typeLabels entries.
			if (current.contains("AA"))
				result = (new StringBuilder(String.valueOf(result))).append(
						",2\u4e321").toString();
			if (current.contains("AB"))
				result = (new StringBuilder(String.valueOf(result))).append(
						",3\u4e321").toString();
			if (current.contains("AC"))
				result = (new StringBuilder(String.valueOf(result))).append(
						",3\u4e323").toString();
			if (current.contains("AD"))
				result = (new StringBuilder(String.valueOf(result))).append(
						",3\u4e324").toString();
			if (current.contains("AE"))
				result = (new StringBuilder(String.valueOf(result))).append(
						",4\u4e321").toString();
			if (current.contains("AF"))
				result = (new StringBuilder(String.valueOf(result))).append(
						",4\u4e324").toString();
			if (current.contains("AG"))
				result = (new StringBuilder(String.valueOf(result))).append(
						",4\u4e325").toString();
			if (current.contains("AH"))
				result = (new StringBuilder(String.valueOf(result))).append(
						",4\u4e326").toString();
			if (current.contains("AI"))
				result = (new StringBuilder(String.valueOf(result))).append(
						",4\u4e3211").toString();
			if (current.contains("AJ"))
				result = (new StringBuilder(String.valueOf(result))).append(
						",5\u4e321").toString();
			if (current.contains("AK"))
				result = (new StringBuilder(String.valueOf(result))).append(
						",5\u4e325").toString();
			if (current.contains("AL"))
				result = (new StringBuilder(String.valueOf(result))).append(
						",5\u4e326").toString();
			if (current.contains("AM"))
				result = (new StringBuilder(String.valueOf(result))).append(
						",5\u4e3210").toString();
			if (current.contains("AN"))
				result = (new StringBuilder(String.valueOf(result))).append(
						",5\u4e3216").toString();
			if (current.contains("AO"))
				result = (new StringBuilder(String.valueOf(result))).append(
						",5\u4e3220").toString();
			if (current.contains("AP"))
				result = (new StringBuilder(String.valueOf(result))).append(
						",5\u4e3226").toString();
			if (current.contains("AQ"))
				result = (new StringBuilder(String.valueOf(result))).append(
						",6\u4e321").toString();
			if (current.contains("AR"))
				result = (new StringBuilder(String.valueOf(result))).append(
						",6\u4e326").toString();
			if (current.contains("AS"))
				result = (new StringBuilder(String.valueOf(result))).append(
						",6\u4e327").toString();
			if (current.contains("AT"))
				result = (new StringBuilder(String.valueOf(result))).append(
						",6\u4e3215").toString();
			if (current.contains("AU"))
				result = (new StringBuilder(String.valueOf(result))).append(
						",6\u4e3220").toString();
			if (current.contains("AV"))
				result = (new StringBuilder(String.valueOf(result))).append(
						",6\u4e3222").toString();
			if (current.contains("AW"))
				result = (new StringBuilder(String.valueOf(result))).append(
						",6\u4e3235").toString();
			if (current.contains("AX"))
				result = (new StringBuilder(String.valueOf(result))).append(
						",6\u4e3242").toString();
			if (current.contains("AY"))
				result = (new StringBuilder(String.valueOf(result))).append(
						",6\u4e3250").toString();
			if (current.contains("AZ"))
				result = (new StringBuilder(String.valueOf(result))).append(
						",6\u4e3257").toString();
			if (current.contains("BA"))
				result = (new StringBuilder(String.valueOf(result))).append(
						",7\u4e321").toString();
			if (current.contains("BB"))
				result = (new StringBuilder(String.valueOf(result))).append(
						",7\u4e327").toString();
			if (current.contains("BC"))
				result = (new StringBuilder(String.valueOf(result))).append(
						",7\u4e328").toString();
			if (current.contains("BD"))
				result = (new StringBuilder(String.valueOf(result))).append(
						",7\u4e3221").toString();
			if (current.contains("BE"))
				result = (new StringBuilder(String.valueOf(result))).append(
						",7\u4e3235").toString();
			if (current.contains("BF"))
				result = (new StringBuilder(String.valueOf(result))).append(
						",7\u4e32120").toString();
			if (current.contains("BG"))
				result = (new StringBuilder(String.valueOf(result))).append(
						",8\u4e321").toString();
			if (current.contains("BH"))
				result = (new StringBuilder(String.valueOf(result))).append(
						",8\u4e328").toString();
			if (current.contains("BI"))
				result = (new StringBuilder(String.valueOf(result))).append(
						",8\u4e329").toString();
			if (current.contains("BJ"))
				result = (new StringBuilder(String.valueOf(result))).append(
						",8\u4e3228").toString();
			if (current.contains("BK"))
				result = (new StringBuilder(String.valueOf(result))).append(
						",8\u4e3256").toString();
			if (current.contains("BL"))
				result = (new StringBuilder(String.valueOf(result))).append(
						",8\u4e3270").toString();
			if (current.contains("BM"))
				result = (new StringBuilder(String.valueOf(result))).append(
						",8\u4e32247").toString();
			// Drops the leading comma, so a code "ACAF" yields typeLabels[0] and typeLabels[2]
			// joined by one comma.
			result = result.substring(1);
		}
		return result;
	}

	/**
	 * Rebuilds typeItems and numberItems from the activity's play type and totalCount, then
	 * resizes both grids and the option layout.
	 */
	public void refreshLists() {
		switch (activity.getPlayType()) {
		case 7201:
			maxLegs = 8;
			break;
		case 7202:
			maxLegs = 4;
			break;
		case 7203:
			maxLegs = 6;
			break;
		}
		// legs is the smaller of totalCount and maxLegs, e.g. 5 matches under play type 7202 give
		// 4.
		int legs = 0;
		if (activity.totalCount > maxLegs)
			legs = maxLegs;
		else
			legs = activity.totalCount;
		typeItems.clear();
		for (int i = 0; i < typeLabels.length; i++) {
			// Only the first character is parsed, so the check is by leading digit: with 4 legs
			// the six labels at positions 0 to 5 stay.
			if (Integer.parseInt(typeLabels[i].substring(0, 1)) <= legs)
				typeItems.add(typeLabels[i]);
		}

		numberItems.clear();
		for (int i = 0; i < numberLabels.length; i++) {
			if (Integer.parseInt(numberLabels[i].substring(0, 1)) <= legs)
				numberItems.add(numberLabels[i]);
		}

		// Removes selectCount - 1 items from the front, e.g. selectCount 3 drops the first two;
		// remove(0) throws IndexOutOfBoundsException if the list runs out first.
		if (selectCount > 1)
			if (numberItems.size() > 1) {
				for (int i = 0; i < selectCount - 1; i++)
					numberItems.remove(0);

			}
		// In onCreate this runs before initViews, so the grids, adapters and optionLayout are
		// still null and these three calls do nothing; only the lists are filled.
		fitGridHeight(typeAdapter, typeGrid);
		fitGridHeight(numberAdapter, numberGrid);
		updateLayoutHeight();
	}

	/**
	 * Sets the grid's height to the sum of each item's measured height plus one vertical spacing
	 * between each pair, so every item counts as its own row, e.g. 3 items of 40 pixels with
	 * spacing 10 give 140.
	 */
	public void fitGridHeight(BaseAdapter adp, GridView gv) {
		if (adp == null || gv == null)
			return;
		int totalHeight = 0;
		int count = adp.getCount();
		for (int i = 0; i < count; i++) {
			View listItem = adp.getView(i, null, gv);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		android.view.ViewGroup.LayoutParams params = gv.getLayoutParams();
		params.height = totalHeight + gv.getVerticalSpacing() * (adp.getCount() - 1);
		gv.setLayoutParams(params);
	}

	public void setType(String type) {
		System.out.println("\u8bbe\u7f6eType");
		this.type = type;
	}

	/**
	 * A null set leaves both the selection and the index unchanged. The set is copied, so later
	 * changes to positions do not reach this dialog. Elements must be Integers.
	 */
	public void setSelection(Set positions, int index) {
		System.out.println("\u8bbe\u7f6e");
		if (positions == null)
			return;
		if (selected == null)
			selected = new HashSet();
		selected.clear();
		Integer p;
		for (Iterator iterator = positions.iterator(); iterator.hasNext(); selected.add(p))
			p = (Integer) iterator.next();

		this.index = index;
	}

	/**
	 * Does nothing before the views exist; with more than 4 number items the option layout is
	 * fixed at 200 pixels tall, otherwise it wraps its content, and both keep 40 pixels of top
	 * padding.
	 */
	public void updateLayoutHeight() {
		if (optionLayout != null)
			if (numberItems.size() > 4) {
				android.widget.RelativeLayout.LayoutParams lp = new android.widget.RelativeLayout.LayoutParams(
						android.view.ViewGroup.LayoutParams.MATCH_PARENT, 200);
				optionLayout.setLayoutParams(lp);
				optionLayout.setPadding(0, 40, 0, 0);
			} else {
				android.widget.RelativeLayout.LayoutParams lp = new android.widget.RelativeLayout.LayoutParams(
						android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				optionLayout.setLayoutParams(lp);
				optionLayout.setPadding(0, 40, 0, 0);
			}
	}

	/**
	 * Shows the activity's note count, the OpUtil.displayMode multiple and their cost at 2 per
	 * note per multiple, e.g. 3 notes at multiple 2 show 12.
	 */
	public void updateTotalText() {
		if (totalText != null)
			totalText.setText((new StringBuilder(String.valueOf(activity
					.getTotalNotes()))).append("\u6ce8").append(OpUtil.displayMode)
					.append("\u500d ").append(OpUtil.displayMode * 2 * activity.getTotalNotes())
					.append("\u5143").toString());
	}

	/**
	 * Returns type, copying code into it first when type is null or empty; after that copy, new
	 * codes from setCodeFromIndex are not seen until type is cleared again.
	 */
	public String currentCode() {
		if (type == null || type.length() == 0)
			type = code;
		return type;
	}

	/**
	 * Clears all choice state and pushes the resulting empty code to the activity's selection
	 * text.
	 */
	public void resetSelection() {
		type = "";
		code = "";
		selected.clear();
		pending.clear();
		index = -1;
		activity.setSelectionText(currentCode());
	}

	/**
	 * Skipped until initViews has created both adapters.
	 */
	public void refreshAdapters() {
		if (numberAdapter == null || typeAdapter == null)
			return;
		numberAdapter.notifyDataSetChanged();
		typeAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Confirm sends the readable labels first, then the positions and index, then the raw
		// code, and closes the dialog.
		case R.id.dialog_sure:
			activity.setSelectionText(buildSelectionCode());
			activity.restoreSelection(selected, index);
			activity.setBetCodes(currentCode());
			dismiss();
			break;

		// This button only refreshes the total text and closes; nothing is sent to the activity.
		case R.id.prize_forcast:
			updateTotalText();
			dismiss();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jczq_pass_way_dialog);
		// The lists are filled before initViews attaches the adapters that read them, and
		// listeners are bound only after the buttons are found.
		refreshLists();
		initViews();
		bindListeners();
	}

}
