/*
 * Holds three text views for one list row, filled by an adapter.
 */
package com.cytadex.caipiao.ui.adapter;

import android.widget.TextView;

class LotteryItemHolder {

	TextView firstText, secondText, thirdText;

}
