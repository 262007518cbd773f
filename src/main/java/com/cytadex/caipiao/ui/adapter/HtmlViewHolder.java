/*
 * Caches a row's formatted text view and count view between binds.
 */
package com.cytadex.caipiao.ui.adapter;

import android.widget.TextView;

class HtmlViewHolder {
	TextView textView;

	TextView countView;
}
