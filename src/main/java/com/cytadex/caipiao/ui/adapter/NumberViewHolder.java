/*
 * Holds one number row's title, multiplier, hint and grid views.
 */
package com.cytadex.caipiao.ui.adapter;

import android.widget.TextView;

import com.cytadex.caipiao.view.MyGridView;

class NumberViewHolder {

	TextView titleText, multiplierText, hintText;
	MyGridView gridView;

}
