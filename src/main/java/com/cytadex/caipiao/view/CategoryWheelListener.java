/*
 * When a category wheel scroll settles, shifts the dialog's current index into previousIndex and
 * reads the new index from the wheel.
 */
package com.cytadex.caipiao.view;

import com.cytadex.caipiao.wheel.widget.WheelScrollListener;
import com.cytadex.caipiao.wheel.widget.WheelView;

class CategoryWheelListener implements WheelScrollListener {
  final CategoryPickerDialog owner;

  CategoryWheelListener(CategoryPickerDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onScrollStarted(WheelView wheel) {
  }

  @Override
  public void onScrollFinished(WheelView wheel) {
    this.owner.previousIndex = this.owner.selectedIndex;
    this.owner.selectedIndex = wheel.getCurrentItem();
  }
}
