/*
 * Handles a click on one radio item of a JczqMixBetDialog, reached through the adapter's owner
 * field.
 */
package com.cytadex.caipiao.view;

import android.view.View;

// 针对串单号码的监听器
class RadioItemClickListener implements View.OnClickListener {
	private final int position;

	final BetRadioAdapter owner;
	
	RadioItemClickListener(final BetRadioAdapter owner, final int position) {
		super();
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Clears the code string and checked set and replaces the number grid's adapter and
		// height, then stores the position as index before setCodeFromIndex and updateTotalText
		// use it.
		owner.owner.type = "";
		owner.owner.selected.clear();
		owner.owner.numberAdapter = new JclqOptionAdapter(owner.owner);
		owner.owner.numberGrid.setAdapter(owner.owner.numberAdapter);
		owner.owner.fitGridHeight(owner.owner.numberAdapter, owner.owner.numberGrid);
		owner.owner.index = position;
		owner.owner.typeAdapter.notifyDataSetChanged();
		owner.owner.setCodeFromIndex();
		owner.owner.updateTotalText();
	}

}
