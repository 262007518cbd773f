/*
 * Toggles the tapped position in the second dxds grid's selection, redraws that grid and
 * recomputes the bet, so tapping again removes it.
 */
package com.cytadex.caipiao.ui;

import android.view.View;
import android.widget.AdapterView;

class DxdsSecondClickListener implements AdapterView.OnItemClickListener {

	final Select_SSCActivity activity;

	DxdsSecondClickListener(Select_SSCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.dxdsAdapterSecond.getSelectedPositions().contains(position)) {
			activity.dxdsAdapterSecond.removePosition(position);
		} else {
			activity.dxdsAdapterSecond.addPosition(position);
		}
		// calculateBet runs after the redraw and sees both dxds selections together.
		activity.dxdsAdapterSecond.notifyDataSetChanged();
		activity.calculateBet();
	}
}
