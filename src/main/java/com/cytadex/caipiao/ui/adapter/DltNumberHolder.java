package com.cytadex.caipiao.ui.adapter;

import android.widget.TextView;

/**
 * DltNumberAdapter  (dlt_number_button_item)
 * @see DltNumberAdapter
 */
class DltNumberHolder {
	TextView numberView;
}
