/*
 * A list adapter over SelectJclqDialog.matches that shows each entry as a styled check box. Each
 * box's checked state mirrors dialog.selected, a set of Integer positions shared with the dialog.
 */
package com.cytadex.caipiao.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.cytadex.caipiao.R;

import java.util.HashSet;

/**
 * Builds a new CheckBox for each row and ignores convertView. Each box therefore gets a fresh
 * listener tied to its own position.
 */
class JclqMatchAdapter extends BaseAdapter {
	private Context context;
	final SelectJclqDialog dialog;

	JclqMatchAdapter(SelectJclqDialog dialog, Context context) {
		super();
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public int getCount() {
		return this.dialog.matches.size();
	}

	@Override
	public Object getItem(int position) {
		return this.dialog.matches.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they change whenever rows shift.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final CheckBox box = new CheckBox(context, null, 2131296260);
		box.setBackgroundResource(R.drawable.checkbox);
		// Entries of matches must be CharSequence for this cast.
		box.setText((CharSequence) this.dialog.matches.get(position));
		box.setTextSize(14);
		box.setTextColor(0xff000000);
		box.setButtonDrawable(null);
		// Padding is set again after every background change, since setting a background drawable
		// can replace the view's padding.
		box.setPadding(37, 0, 0, 0);
		box.setGravity(Gravity.CENTER_VERTICAL);
		box.setFocusable(true);
		box.setEnabled(true);
		box.setClickable(true);

		// If the set was cleared to null, it is rebuilt with every index selected. This row stays
		// unchecked until the refresh that selectAll triggers.
		if (this.dialog.selected == null) {
			this.dialog.selected = new HashSet();
			this.dialog.selectAll();
		} else if (this.dialog.selected.contains(position)) {
			// The box is checked before the listener is attached, so restoring its state does not
			// call back into the selection set.
			box.setChecked(true);
			box.setBackgroundResource(R.drawable.chechekbox_select);
			box.setPadding(37, 0, 0, 0);
		}
		box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					// position autoboxes to Integer, the same as in the contains check above, so
					// add and remove act on the same keys.
					dialog.selected.add(position);
				} else {
					dialog.selected.remove(position);
				}
				// buttonView is this same box, so the background and padding change together on
				// every toggle.
				buttonView.setBackgroundResource(isChecked ? R.drawable.chechekbox_select : R.drawable.checkbox);
				box.setPadding(37, 0, 0, 0);
			}
		});

		return box;

	}

}
