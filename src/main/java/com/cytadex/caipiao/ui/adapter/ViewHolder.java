/*
 * Caches the four text views of a lottery record row so LotteryRecordAdapter looks them up only
 * once per inflated view.
 */
package com.cytadex.caipiao.ui.adapter;

import android.widget.TextView;

class ViewHolder {
	TextView issueText;
	TextView nameText;
	TextView firstNumbersText;
	TextView secondNumbersText;
}
