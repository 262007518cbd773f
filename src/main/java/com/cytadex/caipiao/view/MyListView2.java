/*
 * List view that ignores the height its parent offers and measures to the full height of all its
 * items, so it can sit inside a scrolling container without scrolling itself.
 */
package com.cytadex.caipiao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 自定义ListView，测量时展开显示全部item<br>
 */
public class MyListView2 extends ListView {

	public MyListView2(Context context) {
		super(context);
	}

	public MyListView2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyListView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/*
	 * 复写的目的，实现listview完全显示在界面中的item
	 * 
	 * @see android.view.View#onMeasure(int, int)测量
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The shifted max is the largest size a MeasureSpec can encode. AT_MOST lets the list stop
		// at its content height rather than fill that bound.
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
