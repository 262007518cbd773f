/*
 * Click listener whose handler does nothing; MatchExpandableAdapter attaches one to each match
 * row's home team label.
 */
package com.cytadex.caipiao.ui.adapter;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
	
	final MatchExpandableAdapter adapter;
	EmptyClickListener(MatchExpandableAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public void onClick(View view) {

	}

}
