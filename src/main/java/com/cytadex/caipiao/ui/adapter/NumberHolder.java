package com.cytadex.caipiao.ui.adapter;

import android.widget.TextView;

/**
 * NumberGridAdapter (dlt_number_button_item)
 * 
 * @see NumberGridAdapter
 */
class NumberHolder {
	TextView numberView;
}
