/*
 * When a month wheel scroll settles, prints a trace line and stores the position plus one, so
 * position 0 becomes monthIndex 1.
 */
package com.cytadex.caipiao.view;

import com.cytadex.caipiao.wheel.widget.WheelScrollListener;
import com.cytadex.caipiao.wheel.widget.WheelView;

class MonthScrollListener implements WheelScrollListener {
  final WheelDatePickerDialog owner;

  MonthScrollListener(WheelDatePickerDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onScrollStarted(WheelView wheel) {
  }

  @Override
  public void onScrollFinished(WheelView wheel) {
    System.out.println("3");
    this.owner.monthIndex = wheel.getCurrentItem() + 1;
  }
}
