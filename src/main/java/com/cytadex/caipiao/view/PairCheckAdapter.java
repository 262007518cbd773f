/*
 * Supplies one check box per entry of the owning JclqBetDialog's pairItems, checked when its
 * position is in selectedPositions, with a BetCheckListener bound to the dialog.
 */
package com.cytadex.caipiao.view;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.cytadex.caipiao.R;

// “n串1”过关方式复选项的适配器
class PairCheckAdapter extends BaseAdapter {
	final JclqBetDialog owner;

	PairCheckAdapter(final JclqBetDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public int getCount() {
		return owner.pairItems.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.pairItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckBox vCheck = new CheckBox(owner.context);
		// The position becomes the view id, so code handling the box can recover its position from
		// getId.
		vCheck.setId(position);
		vCheck.setText((CharSequence) owner.pairItems.get(position));
		vCheck.setButtonDrawable(R.drawable.checkbox_change);
		vCheck.setChecked(false);
		vCheck.setTextColor(Color.BLACK);
		vCheck.setGravity(Gravity.CENTER_VERTICAL);
		// The checked state is set before the listener is attached at the end, so this initial
		// setChecked does not fire it.
		for (Object si : owner.selectedPositions) {
			if (position == (Integer) si) {
				vCheck.setChecked(true);
			}
		}
		vCheck.setOnCheckedChangeListener(new BetCheckListener(owner));
		return vCheck;
	}

}
