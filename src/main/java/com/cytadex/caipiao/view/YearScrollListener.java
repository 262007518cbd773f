/*
 * When a year wheel scroll settles, prints a trace line and stores the position plus one, so
 * position 0 becomes yearIndex 1.
 */
package com.cytadex.caipiao.view;

import com.cytadex.caipiao.wheel.widget.WheelScrollListener;
import com.cytadex.caipiao.wheel.widget.WheelView;

class YearScrollListener implements WheelScrollListener {
  final WheelDatePickerDialog owner;

  YearScrollListener(WheelDatePickerDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onScrollStarted(WheelView wheel) {
  }

  @Override
  public void onScrollFinished(WheelView wheel) {
    System.out.println("1");
    this.owner.yearIndex = wheel.getCurrentItem() + 1;
  }
}
