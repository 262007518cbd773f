/*
 * Lists OptionItem rows, each with buttons for "3", "1" and "0", and keeps the picks in a static
 * map from row position to a string of picked characters. getView redraws a row from the map and
 * binds SfcButton0/1/3Listener with the position and the row's holder, so a tap restyles its
 * button at once and edits the map. The listeners recompute total through
 * BetCalculator.sfcBetCount. They undo the tap when the count exceeds 10000 and otherwise copy it
 * into OpUtil.betCount. Unlike the Rx9 rows, there is no limit on how many rows hold picks.
 */
package com.cytadex.caipiao.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.model.OptionItem;
import com.cytadex.caipiao.ui.Buy_SFC_Activity;
import com.cytadex.caipiao.utils.BetCalculator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SfcAdapter extends BaseAdapter {
    private List items;

    /**
     * Static and shared by every instance; values may be empty strings, because the listeners keep
     * a key after its last pick is removed.
     */
    public static Map selections = new HashMap();

    Vibrator vibrator;

    /**
     * Holds the latest count from sfcBetCount, including a count that a listener then rejects as
     * over 10000.
     */
    long total = 0L;

    Context context;
    Buy_SFC_Activity activity;

    public SfcAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // The context must be a Buy_SFC_Activity, whose updateTotals the listeners call.
        this.activity = (Buy_SFC_Activity) context;
    }

    public void updateTotal(Map selections) {
        this.total = BetCalculator.sfcBetCount(selections);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SfcViewHolder holder;
        if (convertView == null) {
            holder = new SfcViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.sfc_item, null);
            holder.title = (TextView) convertView
                    .findViewById(R.id.list_item_sfc_select_summary);
            holder.subtitle = (TextView) convertView
                    .findViewById(R.id.list_item_sfc_select_value);
            holder.buttonThree = (Button) convertView
                    .findViewById(R.id.list_item_sfc_select_buttonThree);
            holder.buttonOne = (Button) convertView
                    .findViewById(R.id.list_item_sfc_select_buttonOne);
            holder.buttonZero = (Button) convertView
                    .findViewById(R.id.list_item_sfc_select_buttonZero);

            convertView.setTag(holder);
        } else {
            holder = (SfcViewHolder) convertView.getTag();
        }
        final OptionItem item = ((OptionItem) items.get(position));
        holder.title.setText(item.getSummary());
        holder.subtitle.setText(item.getValue());
        // clean
        holder.buttonOne
                .setBackgroundResource(R.drawable.select_num);
        holder.buttonZero
                .setBackgroundResource(R.drawable.select_num);
        holder.buttonThree
                .setBackgroundResource(R.drawable.select_num);
        // Text colours are reset along with the backgrounds, because a recycled row can still show
        // white text from another position's picks.
        holder.buttonZero.setTextColor(Color.BLACK);
        holder.buttonOne.setTextColor(Color.BLACK);
        holder.buttonThree.setTextColor(Color.BLACK);
        // set selected states
        if (selections.get(position) != null) {
            String temp = (String) selections.get(position);
            if (temp.contains("1")) {
                holder.buttonOne
                        .setBackgroundResource(R.drawable.select_num_select);
                holder.buttonOne.setTextColor(Color.WHITE);
            }
            if (temp.contains("0")) {
                holder.buttonZero
                        .setBackgroundResource(R.drawable.select_num_select);
                holder.buttonZero.setTextColor(Color.WHITE);
            }
            if (temp.contains("3")) {
                holder.buttonThree
                        .setBackgroundResource(R.drawable.select_num_select);
                holder.buttonThree.setTextColor(Color.WHITE);
            }
        }
        // The holder is passed along so the listener can restyle the tapped button directly;
        // binding new listeners on each call keeps holder and position in step for recycled rows.
        holder.buttonZero.setOnClickListener(new SfcButton0Listener(this, position, holder));
        holder.buttonOne.setOnClickListener(new SfcButton1Listener(this, position, holder));
        holder.buttonThree.setOnClickListener(new SfcButton3Listener(this, position, holder));
        return convertView;
    }

}
