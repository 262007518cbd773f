package com.cytadex.caipiao.view;

import com.cytadex.caipiao.wheel.widget.OnWheelScrollListener;
import com.cytadex.caipiao.wheel.widget.WheelView;

/**
 * Records the wheel's position only when scrolling finishes. Positions passed while scrolling are
 * never stored.
 */
class FirstWheelListener implements OnWheelScrollListener {
	final DatePickerDialog owner;

	FirstWheelListener(DatePickerDialog outer) {
		owner = outer;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		owner.firstIndex = wheel.getCurrentItem();
	}
}
