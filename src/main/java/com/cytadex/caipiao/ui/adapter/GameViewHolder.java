/*
 * Caches the seven text views of a game row between binds.
 */
package com.cytadex.caipiao.ui.adapter;

import android.widget.TextView;

class GameViewHolder {
	TextView markView;
	TextView percentView;
	TextView nameView;
	TextView numberView;
	TextView firstAmountView;
	TextView secondAmountView;
	TextView countView;
}
