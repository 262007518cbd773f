/*
 * Grid view that measures itself tall enough for all its rows, so inside a scrolling parent every
 * row is laid out rather than the grid scrolling on its own.
 */
package com.cytadex.caipiao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/*
	 * 复写的目的，实现gridview全部显示（listview完全显示里面的item）
	 * 
	 * @see android.view.View#onMeasure(int, int)测量
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec's 30 size bits can hold. With
		// AT_MOST, the grid takes its full content height within that bound.
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
