/*
 * Lays out an adapter's items in rows of itemHeight around the middle line and turns vertical
 * drags into one-item steps. A drag accumulates in offset, which shifts every drawn row; each time
 * it passes half a row, setCurrentItem moves the index by one, wrapping or clamping it and
 * notifying change listeners. Scroll listeners hear the first move of a drag and its release, when
 * offset returns to zero.
 */
package com.cytadex.caipiao.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

// A vertical picker: the item in the middle row is the current one; dragging moves it item by item
public class WheelView extends View {
	private static final int VISIBLE_ITEMS = 5;
	private WheelAdapter adapter;
	private int currentItem;
	private boolean cyclic;
	private int itemHeight;
	private float offset;
	private float lastY;
	private boolean scrolling;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private List<WheelChangeListener> changeListeners = new ArrayList<WheelChangeListener>();
	private List<WheelScrollListener> scrollListeners = new ArrayList<WheelScrollListener>();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		float density = context.getResources().getDisplayMetrics().density;
		paint.setTextSize(20 * density);
		paint.setTextAlign(Paint.Align.CENTER);
		// Sizes scale with display density: at density 2 a row is 72 pixels, so five rows want
		// 360.
		itemHeight = (int) (36 * density);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		currentItem = 0;
		offset = 0;
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		int count = adapter == null ? 0 : adapter.getItemCount();
		// With no adapter or no items the call is ignored and currentItem is kept.
		if (count == 0) {
			return;
		}
		if (cyclic) {
			// The double modulo wraps negatives too: with 10 items, -1 gives (-1 % 10 + 10) % 10 =
			// 9.
			index = (index % count + count) % count;
		} else {
			index = Math.max(0, Math.min(count - 1, index));
		}
		// Listeners hear only real changes, so a request clamped onto the current item stays
		// silent.
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (WheelChangeListener l : changeListeners) {
				l.onChanged(this, old, index);
			}
			invalidate();
		}
	}

	public void addChangeListener(WheelChangeListener listener) {
		changeListeners.add(listener);
	}

	public void addScrollListener(WheelScrollListener listener) {
		scrollListeners.add(listener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With no width limit the width is three rows' height; the height asks for five rows,
		// limited by resolveSize.
		int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? itemHeight * 3
				: MeasureSpec.getSize(widthMeasureSpec);
		setMeasuredDimension(width, resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = adapter == null ? 0 : adapter.getItemCount();
		float middle = getHeight() / 2f;
		paint.setColor(Color.LTGRAY);
		canvas.drawLine(0, middle - itemHeight / 2f, getWidth(), middle - itemHeight / 2f, paint);
		canvas.drawLine(0, middle + itemHeight / 2f, getWidth(), middle + itemHeight / 2f, paint);
		// i runs from -3 to 3, one extra row beyond each edge, so rows sliding in under offset are
		// already painted.
		for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1 && count > 0; i++) {
			int index = currentItem + i;
			if (cyclic) {
				index = (index % count + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			String text = adapter.getItem(index);
			paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			paint.setFakeBoldText(i == 0);
			// Subtracting half of ascent plus descent centres the text vertically on its row.
			float y = middle + i * itemHeight + offset - (paint.ascent() + paint.descent()) / 2;
			canvas.drawText(text == null ? "" : text, getWidth() / 2f, y, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null || adapter.getItemCount() == 0) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			if (!scrolling) {
				scrolling = true;
				for (WheelScrollListener l : scrollListeners) {
					l.onScrollStarted(this);
				}
			}
			offset += event.getY() - lastY;
			lastY = event.getY();
			// dragging down brings earlier items into the middle
			while (offset > itemHeight / 2f && (cyclic || currentItem > 0)) {
				// Each step gives back a full row: with 72-pixel rows an offset of 40 becomes -32
				// and the previous item becomes current.
				offset -= itemHeight;
				setCurrentItem(currentItem - 1);
			}
			while (offset < -itemHeight / 2f && (cyclic || currentItem < adapter.getItemCount() - 1)) {
				offset += itemHeight;
				setCurrentItem(currentItem + 1);
			}
			// On a non-cyclic wheel the loops stop at the first or last item, so this cap keeps
			// offset within half a row.
			offset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, offset));
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			offset = 0;
			invalidate();
			if (scrolling) {
				scrolling = false;
				for (WheelScrollListener l : scrollListeners) {
					l.onScrollFinished(this);
				}
			}
			break;
		}
		return true;
	}
}
