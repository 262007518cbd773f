/*
 * Told when a drag on a WheelView first moves and when it is released.
 */
package com.cytadex.caipiao.wheel.widget;

public interface WheelScrollListener {
	void onScrollStarted(WheelView wheel);

	void onScrollFinished(WheelView wheel);
}
