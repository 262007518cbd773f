/*
 * Copies the wheel's current item into the owning date picker's firstIndex whenever a scroll
 * finishes; the start of a scroll is ignored.
 */
package com.cytadex.caipiao.view;

import com.cytadex.caipiao.wheel.widget.WheelScrollListener;
import com.cytadex.caipiao.wheel.widget.WheelView;

class FirstWheelListener implements WheelScrollListener {
	final DatePickerDialog owner;

	FirstWheelListener(DatePickerDialog outer) {
		owner = outer;
	}

	@Override
	public void onScrollStarted(WheelView wheel) {
	}

	@Override
	public void onScrollFinished(WheelView wheel) {
		owner.firstIndex = wheel.getCurrentItem();
	}
}
