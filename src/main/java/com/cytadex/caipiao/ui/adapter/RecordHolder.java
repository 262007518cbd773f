package com.cytadex.caipiao.ui.adapter;

import android.widget.TextView;

/**
 * RecordAdapter item
 * @see RecordAdapter
 */
class RecordHolder {
	TextView serial;
	TextView content;
	TextView amount;
	TextView time;
}
