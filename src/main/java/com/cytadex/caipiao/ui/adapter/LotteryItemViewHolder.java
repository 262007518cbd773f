/*
 * Caches six text views and an icon image view of one list row between binds.
 */
package com.cytadex.caipiao.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class LotteryItemViewHolder {
	TextView firstView;
	TextView secondView;
	TextView thirdView;
	TextView fourthView;
	TextView fifthView;
	TextView sixthView;
	ImageView iconView;
}
