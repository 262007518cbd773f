/*
 * Toggles the tapped position in the first dxds grid's selection, redraws that grid and recomputes
 * the bet, so a second tap undoes the first.
 */
package com.cytadex.caipiao.ui;

import android.view.View;
import android.widget.AdapterView;

class DxdsFirstClickListener implements AdapterView.OnItemClickListener {

	final Select_SSCActivity activity;

	DxdsFirstClickListener(Select_SSCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.dxdsAdapterFirst.getSelectedPositions().contains(position)) {
			activity.dxdsAdapterFirst.removePosition(position);
		} else {
			activity.dxdsAdapterFirst.addPosition(position);
		}
		// Redrawing the whole grid lets the adapter restyle the cell from its updated selection.
		activity.dxdsAdapterFirst.notifyDataSetChanged();
		activity.calculateBet();
	}
}
