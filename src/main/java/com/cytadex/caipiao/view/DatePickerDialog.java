/*
 * A dialog with a year wheel and a cyclic month wheel over adapters supplied by FundsInfoActivity.
 * The constructor turns the given year and month into wheel indexes, and onCreate shows them. On
 * OK, the items at firstIndex and secondIndex are written back into the activity before it
 * reloads.
 */
package com.cytadex.caipiao.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.ui.FundsInfoActivity;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.wheel.widget.ArrayWheelAdapter;
import com.cytadex.caipiao.wheel.widget.WheelView;

// Year and month wheels for the funds statement; OK reloads the statement for the picked month
public class DatePickerDialog extends Dialog implements View.OnClickListener {
	int firstIndex;
	int secondIndex;
	private FundsInfoActivity activity;
	private ArrayWheelAdapter years;
	private ArrayWheelAdapter months;

	public DatePickerDialog(FundsInfoActivity activity, int theme, ArrayWheelAdapter years, ArrayWheelAdapter months,
			int year, int month) {
		super(activity, theme);
		this.activity = activity;
		this.years = years;
		this.months = months;
		// Items are compared as strings. If none matches, the index stays 0; with duplicates, the
		// last match wins.
		for (int i = 0; i < years.getItemCount(); i++) {
			if (years.getItem(i).equals(String.valueOf(year))) {
				firstIndex = i;
			}
		}
		for (int i = 0; i < months.getItemCount(); i++) {
			if (months.getItem(i).equals(String.valueOf(month))) {
				secondIndex = i;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fundinfo_dialog);
		WheelView yearWheel = (WheelView) findViewById(R.id.fund_year_wheel);
		yearWheel.setAdapter(years);
		yearWheel.setCurrentItem(firstIndex);
		yearWheel.addScrollListener(new FirstWheelListener(this));
		WheelView monthWheel = (WheelView) findViewById(R.id.fund_month_wheel);
		monthWheel.setAdapter(months);
		monthWheel.setCyclic(true);
		monthWheel.setCurrentItem(secondIndex);
		monthWheel.addScrollListener(new SecondWheelListener(this));
		findViewById(R.id.fund_date_ok).setOnClickListener(this);
		findViewById(R.id.fund_date_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.fund_date_ok) {
			// Wheel items must be numeric strings, or parseInt throws.
			int year = Integer.parseInt(years.getItem(firstIndex));
			int month = Integer.parseInt(months.getItem(secondIndex));
			// year, month and dayCount are set before resetAndLoad so that the reload sees the new
			// month; dayCount comes from OpUtil.getDaysInMonth.
			activity.year = year;
			activity.month = month;
			activity.dayCount = OpUtil.getDaysInMonth(year, month);
			activity.dateText.setText(year + "年" + month + "月");
			activity.resetAndLoad();
		}
		// Cancel, or any other click, only closes the dialog.
		dismiss();
	}
}
