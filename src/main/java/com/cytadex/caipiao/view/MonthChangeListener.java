/*
 * When the month wheel changes to a non-empty item, stores the parsed month and rebuilds the day
 * wheel for that month in the current year.
 */
package com.cytadex.caipiao.view;

import com.cytadex.caipiao.wheel.widget.WheelChangeListener;
import com.cytadex.caipiao.wheel.widget.WheelView;

class MonthChangeListener implements WheelChangeListener {
  final WheelDatePickerDialog owner;

  MonthChangeListener(WheelDatePickerDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onChanged(WheelView wheel, int oldValue, int newValue) {
    if(this.owner.monthAdapter.getItem(newValue).length() != 0) {
      this.owner.month = Integer.parseInt(this.owner.monthAdapter.getItem(newValue));
      this.owner.updateDayAdapter();
    }
  }
}
