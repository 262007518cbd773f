/*
 * Caches two text views of a list row between binds.
 */
package com.cytadex.caipiao.ui.adapter;

import android.widget.TextView;

class TwoTextViewHolder {
	TextView firstView;
	TextView secondView;
}
