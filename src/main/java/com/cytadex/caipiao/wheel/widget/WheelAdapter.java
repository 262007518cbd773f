/*
 * Supplies a wheel's item count and the text for each index.
 */
package com.cytadex.caipiao.wheel.widget;

public interface WheelAdapter {
	String getItem(int index);

	int getItemCount();
}
