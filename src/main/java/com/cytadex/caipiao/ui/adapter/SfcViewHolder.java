/*
 * Caches the title, value text and three pick buttons of one Sfc row.
 */
package com.cytadex.caipiao.ui.adapter;

import android.widget.Button;
import android.widget.TextView;

class SfcViewHolder {
	TextView title;
	TextView subtitle;
	Button buttonZero;
	Button buttonOne;
	Button buttonThree;
}
