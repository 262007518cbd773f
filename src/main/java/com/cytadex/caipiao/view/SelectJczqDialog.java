/*
 * Lets the user choose which football matches to keep and a single or multiple mode, then passes
 * the chosen names and mode to the launching Select_jczqActivity. The constructor copies the given
 * names into matches, and onCreate builds the grid, wires the four buttons and the radio group,
 * then starts with every match selected. selected holds row positions shared with JczqMatchAdapter
 * and its check listeners, and savedMode keeps the last confirmed mode so cancelling can undo
 * radio changes.
 */
package com.cytadex.caipiao.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.ui.Select_jczqActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SelectJczqDialog extends Dialog implements View.OnClickListener {

	Set selected = new HashSet();
	/**
	 * 100 fits neither radio case, so restoreMode checks nothing until ModeRadioListener has set 0
	 * or 1.
	 */
	int mode = 100;
	private int savedMode = 100;
	List matches = new ArrayList();
	private List chosen = new ArrayList();
	private Context context;
	private Select_jczqActivity activity;
	private Button confirmButton, cancelButton, selectAllButton, invertButton;
	private LinearLayout checkLayout;
	private RadioGroup modeGroup;
	private GridView matchGrid;
	private JczqMatchAdapter matchAdapter;

	public SelectJczqDialog(Context context, Set matches, int theme) {
		super(context, theme);
		initData(context, matches);
	}

	/**
	 * Rechecks the radio button for the current mode; any other value leaves the group as it is.
	 */
	private void restoreMode() {

		switch (mode) {
		case 0:
			modeGroup.check(R.id.single_mode_radio);

			break;
		case 1:
			modeGroup.check(R.id.multiple_mode_radio);
			break;
		}
	}

	/**
	 * The context must be a Select_jczqActivity and each element a String; names are stored in the
	 * set's iteration order, which fixes each row's position.
	 */
	private void initData(Context context, Set matches) {
		this.context = context;
		activity = (Select_jczqActivity) this.context;
		String m;
		for (Iterator iterator = matches.iterator(); iterator.hasNext(); this.matches
				.add(m))
			m = (String) iterator.next();

	}

	private void initViews() {
		confirmButton = (Button) findViewById(R.id.dialog_sure);
		cancelButton = (Button) findViewById(R.id.prize_forcast);
		selectAllButton = (Button) findViewById(R.id.select_all);
		invertButton = (Button) findViewById(R.id.invert_select);
		checkLayout = (LinearLayout) findViewById(R.id.select_mode_layout);
		modeGroup = (RadioGroup) findViewById(R.id.select_mode_group);
		matchGrid = (GridView) findViewById(R.id.matches_list);
		matchAdapter = new JczqMatchAdapter(this, context);
		matchGrid.setAdapter(matchAdapter);

	}

	private void bindListeners() {
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		selectAllButton.setOnClickListener(this);
		invertButton.setOnClickListener(this);
		modeGroup.setOnCheckedChangeListener(new ModeRadioListener(this));
	}

	/**
	 * Replaces the selection with every position from 0 to matches.size() - 1; it uses
	 * matchAdapter, so it only works once initViews has run.
	 */
	final void selectAll() {
		selected.clear();
		for (int i = 0; i < matches.size(); i++)
			selected.add(i);

		matchAdapter.notifyDataSetChanged();
	}

	/**
	 * Flips each position, e.g. 4 matches with {0, 2} selected become {1, 3}.
	 */
	private void invertSelection() {
		for (int i = 0; i < matches.size(); i++)
			if (selected.contains(i))
				selected.remove(i);
			else
				selected.add(i);

		matchAdapter.notifyDataSetChanged();
	}

	/**
	 * Only valid after onCreate, since checkLayout is found in initViews.
	 */
	public void setListVisibility(int visibility) {
		checkLayout.setVisibility(visibility);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_sure:
		{
			// Confirming with nothing chosen shows a message and keeps the dialog open.
			if (selected.size() == 0) {
				MessageToast.makeText(context, "\u8bf7\u81f3\u5c11\u9009\u62e9\u4e00\u4e2a\u8d5b\u4e8b").show();
				return;
			}
			// Names are gathered in the selected set's iteration order.
			chosen.clear();
			Integer i;
			for (Iterator iterator = selected.iterator(); iterator.hasNext(); chosen
					.add(matches.get(i)))
				i = (Integer) iterator.next();

			activity.updateList(chosen, mode);
			savedMode = mode;
			activity.clearSelection();

			dismiss();
			break;
		}
		// Cancel drops unconfirmed mode changes by restoring the last confirmed mode and its radio
		// button.
		case R.id.prize_forcast:
			dismiss();
			mode = savedMode;
			restoreMode();
			break;
		case R.id.select_all:
			selectAll();
			break;
		case R.id.invert_select:
			invertSelection();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_jczq);
		initViews();
		bindListeners();
		selectAll();
	}

}
