package com.cytadex.caipiao.ui.adapter;

import android.widget.Button;
import android.widget.TextView;

/**
 * Per-row cache: one number button, four labels and two int keys. Bet11x5SecondNumberListener
 * restyles its button.
 */
class Bet11x5NumberHolder {

	Button button;

	TextView labelOne;
	TextView labelTwo;
	TextView labelThree;
	TextView labelFour;

	int rowKey;
	int ballKey;
}
