package com.cytadex.caipiao.ui.adapter;

import android.widget.Button;
import android.widget.TextView;

/**
 * Per-row cache of four buttons and three labels. The row listeners use rowKey and ballKey to find
 * this row's choice string in the owner's selectionMap.
 */
class Bet11x5RowHolder {

    Button buttonOne;
    Button buttonTwo;
    Button buttonThree;
    Button buttonFour;

    TextView labelOne;
    TextView labelTwo;
    TextView labelThree;

    int rowKey;
    int ballKey;
}
