package com.cytadex.caipiao.ui.adapter;

import android.widget.Button;
import android.widget.TextView;

/**
 * Holds a bet row's delete button and three labels for BetAdapter.
 */
class BetItemHolder {

	Button button;
    TextView contentLabel;
    TextView typeLabel;
    TextView amountLabel;
}
