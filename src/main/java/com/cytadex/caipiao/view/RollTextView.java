/*
 * Text view that always reports itself focused, so marquee-ellipsized text keeps scrolling even
 * while another view holds real focus.
 */
package com.cytadex.caipiao.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 实现滚动文字
 */
public class RollTextView extends TextView {
		
		public RollTextView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public RollTextView(Context context) {
			super(context);
		}
		
		public RollTextView(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
		}

		@Override
		public boolean isFocused() {
			// TextView runs its marquee only while focused or selected, so returning true keeps
			// the scroll going.
			return true;
		}

		@Override
		protected void onFocusChanged(boolean focused, int direction,
				Rect previouslyFocusedRect) {
			super.onFocusChanged(focused, direction, previouslyFocusedRect);
		}	
		
	}
