/*
 * Serves the integers min to max inclusive as strings: min 1 and max 12 give 12 items, index 0
 * reads "1" and index 12 null.
 */
package com.cytadex.caipiao.wheel.widget;

public class NumberWheelAdapter implements WheelAdapter {
	private int min;
	private int max;

	public NumberWheelAdapter(int min, int max) {
		this.min = min;
		this.max = max;
	}

	@Override
	public String getItem(int index) {
		return index >= 0 && index < getItemCount() ? String.valueOf(min + index) : null;
	}

	@Override
	public int getItemCount() {
		return max - min + 1;
	}
}
