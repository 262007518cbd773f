/*
 * Holds the views of one 胜负彩 bet row, including its remove button.
 */
package com.cytadex.caipiao.ui.adapter;

import android.widget.Button;
import android.widget.TextView;

class SfcBetViewHolder {

    TextView contentText, amountText, extraText;
    Button removeButton;

}
