/*
 * Shows an array of strings as single-choice rows, putting a checked radio icon on the row at
 * selectedIndex, which starts at 0. setItems copies the given array, so later changes to the
 * caller's array don't show here.
 */
package com.cytadex.caipiao.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytadex.caipiao.R;

public class StringArrayAdapter extends BaseAdapter {

    private String[] items;
    private Context context;
    private int selectedIndex = 0;

    public StringArrayAdapter(Context context, String[] items) {
        this.context = context;
        this.setItems(items);
    }

    public void setSelectedIndex(int position) {
        if (position > items.length) {
            selectedIndex = 0;
        }
        // The position is stored as given; a value outside 0 to length-1 leaves no row checked.
        selectedIndex = position;
    }

    /**
     * The input must not be null; the copy replaces the old array, but the list redraws only when
     * the caller notifies it.
     */
    public void setItems(String[] items) {
        this.items = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            this.items[i] = items[i];
        }
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextIconHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_text_icon_item, null);
            holder = new TextIconHolder();

            holder.label = (TextView) convertView.findViewById(R.id.list_text_icon_item_text);
            holder.icon = (ImageView) convertView.findViewById(R.id.list_text_icon_item_icon);

            convertView.setTag(holder);
        } else {
            holder = (TextIconHolder) convertView.getTag();
        }

        // Each bind first clears the icon so a recycled row that was checked loses it; only the
        // row equal to selectedIndex then gets the checked drawable, so selectedIndex 2 checks the
        // third row.
        holder.icon.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        holder.label.setText(items[position]);
        if (position == selectedIndex)
            holder.icon.setBackgroundResource(R.drawable.ic_radio_button_checked);
        return convertView;
    }
}
