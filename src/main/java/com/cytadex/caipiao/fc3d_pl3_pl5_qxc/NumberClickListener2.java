/*
 * Handles a tap on a grid number: it vibrates briefly, toggles that number in the adapter's row,
 * recounts bets and shows the count and price on the activity. If the count passes 10000 bets, it
 * warns and taps the same view again so that the toggle is undone.
 */
package com.cytadex.caipiao.fc3d_pl3_pl5_qxc;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.cytadex.caipiao.utils.OpUtil;

class NumberClickListener2 implements OnClickListener {
	private final ViewHolder holder;
	final NumberGridAdapter2 owner;
	NumberClickListener2(NumberGridAdapter2 adapter,ViewHolder holder) {
		this.owner = adapter;
		this.holder = holder;
	}
	@Override
	public void onClick(View view) {
		if (owner.vibrator != null) {
			owner.vibrator.vibrate(80);
		}
		String numTag = holder.textView.getText().toString();
		owner.toggleSelection(NumberGridAdapter2.playType, owner.row, numTag);
		owner.activity.refreshAdapters();
		owner.updateTotal(NumberGridAdapter2.playType);
		// 10000 bets at 2 each gives the 20000 named in the message.
		if (owner.betCount > 10000) {
			Toast.makeText(owner.context, "投注金额不能超过20000",
					Toast.LENGTH_SHORT).show();
			// clicking again undoes the selection that exceeded the limit
			holder.textView.performClick();
		} else {
			OpUtil.betCount = owner.betCount;
		}
		owner.activity.selectedCountText.setText(OpUtil.betCount + "");
		owner.activity.totalPriceText.setText(OpUtil.betCount * 2 + "");
	}
}
