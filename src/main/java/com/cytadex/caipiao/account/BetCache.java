package com.cytadex.caipiao.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytadex.caipiao.R;

public class BetCache extends Fragment {
	public static String lotteryIds = "5,39,6,63,64,3,13,74,75,28,62,72,73";
	public static int categoryIndex;
	public static java.util.List<com.cytadex.caipiao.model.TeamStats> active = new java.util.ArrayList<com.cytadex.caipiao.model.TeamStats>();
	public int pageIndex;

	public void refresh() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_follow, container, false);
	}
}
