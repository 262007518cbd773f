/*
 * Caches a bet row's delete button and three text views, including the play-type label.
 */
package com.cytadex.caipiao.ui.adapter;

import android.widget.Button;
import android.widget.TextView;

class BetSscViewHolder {
	Button button;
	TextView title;
	TextView amount;
	TextView playType;
}
