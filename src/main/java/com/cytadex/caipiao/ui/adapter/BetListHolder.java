package com.cytadex.caipiao.ui.adapter;

import android.widget.TextView;

import com.cytadex.caipiao.view.MyListView2;

/**
 * Holds a title, a subtitle and a MyListView2 for one list row.
 */
class BetListHolder {

	TextView titleView;
	TextView subtitleView;
	MyListView2 listView;
}
