/*
 * A plain holder for one row's TextView and LinearLayout references, with no behaviour of its own.
 */
package com.cytadex.caipiao.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

class FollowNumberViewHolder {
	TextView flag, hostText, blankText, guestText, timeText, firstBall, secondBall, thirdBall, leagueText, countText,
			amountText, statusText, numbersText, optionText, firstPick, secondPick;
	LinearLayout rowA, rowB, rowC, rowD;
}
