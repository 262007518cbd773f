/*
 * When the day wheel changes, parses the new item into the date dialog's day field, ignoring empty
 * items.
 */
package com.cytadex.caipiao.view;

import com.cytadex.caipiao.wheel.widget.WheelChangeListener;
import com.cytadex.caipiao.wheel.widget.WheelView;

class DayChangeListener implements WheelChangeListener {
  final WheelDatePickerDialog owner;

  DayChangeListener(WheelDatePickerDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onChanged(WheelView wheel, int oldValue, int newValue) {
    if(this.owner.dayAdapter.getItem(newValue).length() != 0) {
      this.owner.day = Integer.parseInt(this.owner.dayAdapter.getItem(newValue));
    }
  }
}
