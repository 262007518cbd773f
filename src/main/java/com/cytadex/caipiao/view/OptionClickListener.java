/*
 * Clicking a radio row discards any check-box choice: the codes, the positions, and the grid
 * adapter, which is rebuilt and resized. It then stores the row index, redraws the list, and calls
 * syncDefaultCode and updateTotalText after that index is set.
 */
package com.cytadex.caipiao.view;

import android.view.View;

class OptionClickListener implements View.OnClickListener {
  final OptionAdapter owner;
  private final int position;

  OptionClickListener(OptionAdapter owner, int position) {
    this.owner = owner;
    this.position = position;
  }
  
  @Override
  public void onClick(View view) {
	  owner.owner.selectedCodes = "";
	  owner.owner.selectedPositions.clear();
	  owner.owner.checkAdapter = new PairCheckAdapter(owner.owner);
	  owner.owner.checkGrid.setAdapter(owner.owner.checkAdapter);
	  owner.owner.fitGridToContent(owner.owner.checkAdapter, owner.owner.checkGrid);
	  owner.owner.selectedIndex = position;
	  owner.owner.radioAdapter.notifyDataSetChanged();
      owner.owner.syncDefaultCode();
      owner.owner.updateTotalText();
  }
}
