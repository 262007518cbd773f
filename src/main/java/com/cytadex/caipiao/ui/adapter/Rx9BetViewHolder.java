/*
 * Holds the views of one 任选九 bet row, including its remove button.
 */
package com.cytadex.caipiao.ui.adapter;

import android.widget.Button;
import android.widget.TextView;

class Rx9BetViewHolder {

    TextView contentText, amountText, extraText;
    Button removeButton;

}
