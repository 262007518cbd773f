/*
 * Date picker dialog with three cyclic wheels for year, month and day, fed by adapters the caller
 * supplies. Change listeners keep the year, month and day fields equal to the number shown on each
 * wheel, and a year or month change rebuilds the day wheel for that month. Scroll listeners
 * separately store wheel positions in the index fields. The caller's click listener serves both
 * buttons and reads the chosen values from the public fields.
 */
package com.cytadex.caipiao.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.wheel.widget.NumberWheelAdapter;
import com.cytadex.caipiao.wheel.widget.WheelAdapter;
import com.cytadex.caipiao.wheel.widget.WheelScrollListener;
import com.cytadex.caipiao.wheel.widget.WheelView;

public class WheelDatePickerDialog extends Dialog {
  WheelAdapter yearAdapter;
  WheelAdapter monthAdapter;
  WheelAdapter dayAdapter;
  /**
   * Written by the scroll listeners; yearIndex and monthIndex hold the wheel position plus one,
   * dayIndex the position itself.
   */
  public int yearIndex = 0;
  public int monthIndex = 0;
  public int dayIndex = 0;
  /**
   * Values setDate overwrites and refreshWheels looks up; these defaults place the wheels until
   * then.
   */
  public int year = 2013;
  public int month = 1;
  public int day = 1;
  private Context context;
  private Button confirmButton;
  /**
   * Attached to both buttons, so it must tell confirm from cancel by the clicked view.
   */
  private View.OnClickListener confirmListener;
  private Button cancelButton;
  private WheelScrollListener dayListener;
  private WheelScrollListener monthListener;
  private WheelView dayWheel;
  private WheelView monthWheel;
  private WheelScrollListener yearListener;
  private WheelView yearWheel;

  public WheelDatePickerDialog(Context context, int theme, WheelAdapter yearAdapter, WheelAdapter monthAdapter, WheelAdapter dayAdapter, View.OnClickListener confirmListener) {
    super(context, theme);
    this.context = context;
    this.yearAdapter = yearAdapter;
    this.monthAdapter = monthAdapter;
    this.dayAdapter = dayAdapter;
    this.confirmListener = confirmListener;
  }

  private void bindViews() {
    this.yearWheel = (WheelView)this.findViewById(2131362665);
    this.yearWheel.setAdapter(this.yearAdapter);
    this.monthWheel = (WheelView)this.findViewById(2131362666);
    this.monthWheel.setAdapter(this.monthAdapter);
    this.dayWheel = (WheelView)this.findViewById(2131362667);
    this.dayWheel.setAdapter(this.dayAdapter);
    this.confirmButton = (Button)this.findViewById(2131362670);
    this.cancelButton = (Button)this.findViewById(2131362669);
    this.yearWheel.setCyclic(true);
    this.monthWheel.setCyclic(true);
    this.dayWheel.setCyclic(true);
    this.yearListener = new YearScrollListener(this);
    this.monthListener = new MonthScrollListener(this);
    this.dayListener = new DayScrollListener(this);
    this.monthWheel.addChangeListener(new MonthChangeListener(this));
    this.yearWheel.addChangeListener(new YearChangeListener(this));
    this.dayWheel.addChangeListener(new DayChangeListener(this));
    // Runs after all three adapters are attached, since it scans them to place each wheel.
    this.refreshWheels();
  }

  private void bindListeners() {
    this.confirmButton.setOnClickListener(this.confirmListener);
    this.cancelButton.setOnClickListener(this.confirmListener);
    this.yearWheel.addScrollListener(this.yearListener);
    this.monthWheel.addScrollListener(this.monthListener);
    this.dayWheel.addScrollListener(this.dayListener);
  }

  /**
   * Scans every item of each adapter and moves the wheel to the one equal to the field; with no
   * match the wheel stays put. Every item must parse as an integer here.
   */
  public void refreshWheels() {
    int index;
    for(index = 0; index < this.yearAdapter.getItemCount(); ++index) {
      if(this.year == Integer.parseInt(this.yearAdapter.getItem(index))) {
        this.yearWheel.setCurrentItem(index);
      }
    }

    for(index = 0; index < this.monthAdapter.getItemCount(); ++index) {
      if(this.month == Integer.parseInt(this.monthAdapter.getItem(index))) {
        this.monthWheel.setCurrentItem(index);
      }
    }

    for(index = 0; index < this.dayAdapter.getItemCount(); ++index) {
      if(this.day == Integer.parseInt(this.dayAdapter.getItem(index))) {
        this.dayWheel.setCurrentItem(index);
      }
    }
  }

  /**
   * Only stores the values. onCreate runs refreshWheels, so calling this before the dialog is
   * shown places the wheels.
   */
  public void setDate(int year, int month, int day) {
    this.year = year;
    this.day = day;
    this.month = month;
  }

  /**
   * The day items run from 1 to OpUtil.getDaysInMonth for the current year and month, and the
   * wheel shows the first. It needs the wheel that bindViews sets.
   */
  public void updateDayAdapter() {
    this.dayWheel.setAdapter(new NumberWheelAdapter(1, OpUtil.getDaysInMonth(this.year, this.month)));
    this.dayWheel.setCurrentItem(0);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The layout must exist before bindViews looks up views, and bindViews must create the scroll
    // listeners before bindListeners attaches them.
    super.onCreate(savedInstanceState);
    this.setContentView(2130903120);
    this.bindViews();
    this.bindListeners();
  }
}
