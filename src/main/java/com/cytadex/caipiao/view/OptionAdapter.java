/*
 * Supplies the bet dialog's radio list. It builds a fresh RadioButton for each row on every call,
 * ignoring convertView, and labels it from the owner's groupItems. Each button gets a click
 * listener bound to its position.
 */
package com.cytadex.caipiao.view;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

class OptionAdapter extends BaseAdapter {
  final JclqBetDialog owner;

  OptionAdapter(JclqBetDialog owner) {
    this.owner = owner;
  }

  @Override
  public int getCount() {
    return this.owner.groupItems.size();
  }

  @Override
  public Object getItem(int position) {
    return this.owner.groupItems.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    RadioButton button = new RadioButton(this.owner.context);
    button.setText((CharSequence)this.owner.groupItems.get(position));
    button.setButtonDrawable(2130837785);
    button.setTextColor(Color.BLACK);
    button.setChecked(false);
    button.setTextColor(Color.BLACK);
    // Only the owner's selectedIndex row shows checked, so -1 leaves every row clear.
    if(position == this.owner.selectedIndex) {
      button.setChecked(true);
    }

    button.setOnClickListener(new OptionClickListener(this, position));
    return button;
  }
}
