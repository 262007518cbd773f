/*
 * Caches the number text view of a grid cell between binds.
 */
package com.cytadex.caipiao.ui.adapter;

import android.widget.TextView;

class NumberViewHolder2 {
	TextView numberView;
}
