/*
 * An adapter over JczqMixBetDialog.numberItems whose rows both reflect and update the dialog's
 * selected set of Integer positions.
 */
package com.cytadex.caipiao.view;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.cytadex.caipiao.R;

// n串1 pass types of JczqMixBetDialog: one check box per label, id = position
class JclqOptionAdapter extends BaseAdapter {
	final JczqMixBetDialog owner;

	JclqOptionAdapter(JczqMixBetDialog owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		return owner.numberItems.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.numberItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckBox box = new CheckBox(owner.context);
		// The position is stored as the view id, because the listener is built without it.
		box.setId(position);
		box.setText((CharSequence) owner.numberItems.get(position));
		box.setTextColor(Color.BLACK);
		box.setButtonDrawable(R.drawable.checkbox_change);
		// The checked state is restored before the listener is attached, so restoring it never
		// fires the listener.
		box.setChecked(owner.selected.contains(position));
		box.setOnCheckedChangeListener(new BallCheckListener(owner));
		return box;
	}
}
