/*
 * Plain holder for one row's widgets; the option click listeners in this package restyle its three
 * option buttons through the reference they keep.
 */
package com.cytadex.caipiao.ui.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

class BallViewHolder {
	TextView titleText;
	TextView dateText;
	TextView timeText;
    Button actionButton;
	LinearLayout topRow;
    LinearLayout bottomRow;
    TextView issueText;
    TextView countText;
	TextView moneyText;
    Button optionOneButton;
	Button optionTwoButton;
	Button optionTwoAltButton;
}
