/*
 * Shows the lucky numbers that LuckNumberActivity drew and offers buy and cancel buttons, each
 * handled by a LuckNumberClickListener. The activity sets front, back and lotteryId and then calls
 * refresh to redraw the text.
 */
package com.cytadex.caipiao.ui;

import android.app.Dialog;
import android.widget.TextView;

import com.cytadex.caipiao.R;

import java.util.ArrayList;

// The lucky-number result: the numbers drawn for the chosen lottery, to buy or to drop
class LuckNumberDialog extends Dialog {
	/**
	 * Null until showResult fills it, and reset sets it back to null.
	 */
	ArrayList<String> front;
	ArrayList<String> back;
	String lotteryId;
	private final TextView numbersText;

	LuckNumberDialog(LuckNumberActivity activity) {
		super(activity);
		setContentView(R.layout.my_luck_number_dialog);
		numbersText = (TextView) findViewById(R.id.luck_numbers);
		findViewById(R.id.number_buy).setOnClickListener(new LuckNumberClickListener(activity));
		findViewById(R.id.number_cancel).setOnClickListener(new LuckNumberClickListener(activity));
	}

	/**
	 * Front numbers are followed by a space each, then "+" and the back numbers each preceded by a
	 * space, and the result is trimmed. For example, front ["03","12"] and back ["07"] give "03 12
	 * + 07". An empty back gives "03 12", and a null front gives an empty text.
	 */
	void refresh() {
		String text = "";
		if (front != null) {
			for (String n : front) {
				text += n + " ";
			}
			if (back != null && !back.isEmpty()) {
				text += "+";
				for (String n : back) {
					text += " " + n;
				}
			}
		}
		numbersText.setText(text.trim());
	}
}
