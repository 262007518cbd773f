/*
 * Told by WheelView whenever its current item changes, with both indexes.
 */
package com.cytadex.caipiao.wheel.widget;

public interface WheelChangeListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
