/*
 * Serves a fixed string array to a wheel; an index outside it yields null, which WheelView draws
 * as blank.
 */
package com.cytadex.caipiao.wheel.widget;

public class ArrayWheelAdapter implements WheelAdapter {
	private String[] items;

	public ArrayWheelAdapter(String[] items) {
		this.items = items;
	}

	@Override
	public String getItem(int index) {
		return index >= 0 && index < items.length ? items[index] : null;
	}

	@Override
	public int getItemCount() {
		return items.length;
	}
}
