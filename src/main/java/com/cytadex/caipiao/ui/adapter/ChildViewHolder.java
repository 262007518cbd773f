/*
 * Groups the views of one child row of the match list so the adapter and the button listeners can
 * restyle its buttons and open oddsView without new lookups. It holds no logic, and all fields are
 * package-visible and assigned from outside.
 */
package com.cytadex.caipiao.ui.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytadex.caipiao.view.OddsSelectView;

class ChildViewHolder {
	LinearLayout typeOneLayout, typeTwoLayout, typeThreeLayout;
	LinearLayout row1Layout, row2Layout, row3Layout, row4Layout, row5Layout, row6Layout, row7Layout, row8Layout;
	Button winButton, drawButton, loseButton, detailButton;
	TextView row1LeftText, row2LeftText, row3LeftText, row4LeftText, row5LeftText, row6LeftText, row7LeftText, row8LeftText;
	TextView row1RightText, row2RightText, row3RightText, row4RightText, row5RightText, row6RightText, row7RightText, row8RightText;
	TextView issueNameText, leagueText, timeText, homeTeamText, awayTeamText, vsText;
	OddsSelectView oddsView;
}
