/*
 * Caches the three TextViews of one message row, so StationMessageAdapter can skip findViewById
 * when a row is recycled.
 */
package com.cytadex.caipiao.ui;

import android.widget.TextView;

class MessageViewHolder {
	TextView timeView;
	TextView titleView;
	TextView contentView;
}
