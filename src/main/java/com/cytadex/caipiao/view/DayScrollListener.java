/*
 * When a day wheel scroll settles, stores the wheel position as the dialog's dayIndex, without the
 * one-step offset the month and year listeners add.
 */
package com.cytadex.caipiao.view;

import com.cytadex.caipiao.wheel.widget.WheelScrollListener;
import com.cytadex.caipiao.wheel.widget.WheelView;

class DayScrollListener implements WheelScrollListener {
  final WheelDatePickerDialog owner;

  DayScrollListener(WheelDatePickerDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onScrollStarted(WheelView wheel) {
  }

  @Override
  public void onScrollFinished(WheelView wheel) {
    this.owner.dayIndex = wheel.getCurrentItem();
  }
}
