/*
 * Holds the number TextView of one grid cell, so a recycled cell skips findViewById.
 */
package com.cytadex.caipiao.ui.adapter;

import android.widget.TextView;

class NumberGridViewHolder {
    public TextView text;
}
