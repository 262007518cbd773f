package com.cytadex.caipiao.ui.adapter;

import android.widget.Button;
import android.widget.TextView;

/**
 * Per-row cache of nine buttons and two labels. The row listeners read rowKey and ballKey to
 * locate this row's choice string in selectionMap.
 */
class BetDltRowHolder {

	Button buttonOne;
	Button buttonTwo;
	Button buttonThree;
	Button buttonFour;
	Button buttonFive;
	Button buttonSix;
	Button buttonSeven;
	Button buttonEight;
	Button buttonNine;

	TextView labelOne;
	TextView labelTwo;

	int rowKey;
	int ballKey;
}
