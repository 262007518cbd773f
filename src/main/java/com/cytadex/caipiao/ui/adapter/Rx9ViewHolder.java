/*
 * Caches one Rx9 row's views, including the row layout that is greyed when the row is locked.
 */
package com.cytadex.caipiao.ui.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

class Rx9ViewHolder {
    TextView title;
    TextView subtitle;
    Button buttonZero;
    Button buttonOne;
    Button buttonThree;
    LinearLayout row;
}
