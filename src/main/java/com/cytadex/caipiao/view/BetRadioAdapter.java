/*
 * Supplies one radio button per entry of the owning JczqMixBetDialog's typeItems, marking the one
 * at owner.index as checked.
 */
package com.cytadex.caipiao.view;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.cytadex.caipiao.R;

// 过关方式单选项的适配器
class BetRadioAdapter extends BaseAdapter {
	final JczqMixBetDialog owner;

	BetRadioAdapter(final JczqMixBetDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public int getCount() {
		return owner.typeItems.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.typeItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new button is built on every call and convertView is ignored, so on each redraw the
		// checked state comes only from owner.index.
		RadioButton bxView = new RadioButton(owner.context);
		bxView.setText((CharSequence) owner.typeItems.get(position));
		bxView.setButtonDrawable(R.drawable.radiobtn_change);
		bxView.setChecked(false);
		bxView.setTextColor(Color.BLACK);
		if (position == owner.index)
			bxView.setChecked(true);
		// Each button carries its own position, which the click listener stores as the owner's new
		// index.
		bxView.setOnClickListener(new RadioItemClickListener(this, position));
		return bxView;
	}

}
