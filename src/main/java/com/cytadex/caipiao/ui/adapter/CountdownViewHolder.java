/*
 * Holds the views of one countdown row, so they are looked up only once per inflated row.
 */
package com.cytadex.caipiao.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.cytadex.caipiao.view.CustomDigitalClock;

class CountdownViewHolder {

    TextView nameText, issueText, dateText, matchText;
    CustomDigitalClock countdownClock;
    ImageView iconImage, badgeImage;

}
