/*
 * Caches the eight text views of one match row for view reuse.
 */
package com.cytadex.caipiao.ui.adapter;

import android.widget.TextView;

class MatchHolder {
	TextView matchName;
	TextView league;
	TextView startTime;
	TextView homeOdds;
	TextView awayOdds;
	TextView detail;
	TextView result;
	TextView status;

}
