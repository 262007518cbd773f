/*
 * Holds the label and icon views of one single-choice row.
 */
package com.cytadex.caipiao.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TextIconHolder {

    TextView label;
    ImageView icon;

}
