/*
 * When the year wheel changes to a non-empty item, stores the parsed year and rebuilds the day
 * wheel for the current month in that year.
 */
package com.cytadex.caipiao.view;

import com.cytadex.caipiao.wheel.widget.WheelChangeListener;
import com.cytadex.caipiao.wheel.widget.WheelView;

class YearChangeListener implements WheelChangeListener {
  final WheelDatePickerDialog owner;

  YearChangeListener(WheelDatePickerDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onChanged(WheelView wheel, int oldValue, int newValue) {
    if(this.owner.yearAdapter.getItem(newValue).length() != 0) {
      this.owner.year = Integer.parseInt(this.owner.yearAdapter.getItem(newValue));
      this.owner.updateDayAdapter();
    }
  }
}
