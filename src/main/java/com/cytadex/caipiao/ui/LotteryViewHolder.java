/*
 * Caches the views of one match row so that they are looked up once per inflated row view.
 * JczqInfoAdapter fills only some of these fields.
 */
package com.cytadex.caipiao.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

class LotteryViewHolder {
	TextView statusView, hostView, spacerView, guestView, timeView, firstOddView, secondOddView, thirdOddView, leagueView,
			dateView, extraView, extraLabelView, groupOneView, groupTwoView, oddOneView, oddTwoView;
	LinearLayout firstRowLayout, secondRowLayout, thirdRowLayout, fourthRowLayout;
}
