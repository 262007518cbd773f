/*
 * Caches an option row's icon and name views between binds.
 */
package com.cytadex.caipiao.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class OptionViewHolder {
	ImageView iconView;
	TextView nameView;
}
