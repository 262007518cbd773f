/*
 * Caches the views of one match row so that getView looks them up only when a row is inflated.
 */
package com.cytadex.caipiao.ui.adapter;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

class MatchViewHolder {
    public TextView content;
    ImageView       icon;
    TextView        name;
    TextView        period;
    GridView        grid;
}
