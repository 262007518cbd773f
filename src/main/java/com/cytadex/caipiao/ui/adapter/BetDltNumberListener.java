package com.cytadex.caipiao.ui.adapter;

import android.graphics.Color;
import android.view.View;

import com.cytadex.caipiao.R;

/**
 * Toggles one number in the owner's selectedPositions, with no cap on how many are chosen, and
 * restyles the row's buttonNine. It then has the activity recompute and redisplay its totals.
 */
class BetDltNumberListener implements View.OnClickListener {
	private final BetDltRowHolder holder;
	private final int number;

	final JczqScoreAdapter owner;

	BetDltNumberListener(JczqScoreAdapter owner,
			int number, BetDltRowHolder holder) {
		this.owner = owner;
		this.number = number;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		// Numbers are kept as decimal strings, so 7 is stored as "7".
		if (owner.selectedPositions.contains(this.number + "")) {
			owner.selectedPositions.remove(this.number + "");
			holder.buttonNine.setBackgroundResource(R.drawable.et_bg);
			holder.buttonNine.setTextColor(Color.BLACK);
		} else {
			owner.selectedPositions.add(this.number + "");
			holder.buttonNine.setBackgroundResource(R.drawable.spf_bg);
			holder.buttonNine.setTextColor(Color.WHITE);
		}
		owner.activity.calculateTotal();
		owner.activity.updateTotalLabels();
	}
}
