/*
 * Lists OptionItem rows, each with three buttons standing for the characters "3", "1" and "0".
 * Picks are recorded in the static selections map, from row position to a string of picked
 * characters. Clicks go to Rx9Button0/1/3Listener, which edit the map, call updateTotal, copy
 * total into OpUtil.betCount and then call updateTotals on the activity. getView redraws each row
 * from the map, and once nine rows hold picks it greys out and disables every other row. The
 * context must be a Buy_RX9_Activit, since the constructor casts it.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.model.OptionItem;
import com.cytadex.caipiao.ui.Buy_RX9_Activit;
import com.cytadex.caipiao.utils.BetCalculator;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class Rx9Adapter extends BaseAdapter {
    private List items;

    //selection是用于描述最终的决定信息，如哪一场为[勝]，哪一场为[客胜]，哪一场为[勝+平]
    public static Map selections = new HashMap();
    private Context context;
    /**
     * The last count from BetCalculator.rx9BetCount; the listeners read it right after calling
     * updateTotal.
     */
    long total = 0L;

    Vibrator vibrator;
    Buy_RX9_Activit activity;

    public Rx9Adapter(Context context, List items) {
        this.context = context;
        this.items = items;
        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        this.activity = (Buy_RX9_Activit) context;
    }

    /**
     * The count comes from BetCalculator; listeners copy total into OpUtil.betCount.
     */
    final void updateTotal(Map selections) {
        this.total = BetCalculator.rx9BetCount(selections);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        Rx9ViewHolder holder;
        if (convertView == null) {
            holder = new Rx9ViewHolder();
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

            holder.row = (LinearLayout) convertView.findViewById(R.id.list_item_sfc_select_row);

            convertView.setTag(holder);
        } else {
            holder = (Rx9ViewHolder) convertView.getTag();
        }
        OptionItem item = ((OptionItem) items.get(position));
        holder.title.setText(item.getSummary());
        holder.subtitle.setText(item.getValue());
        // clean
        holder.buttonOne.setBackgroundResource(R.drawable.select_num);
        holder.buttonZero.setBackgroundResource(R.drawable.select_num);
        holder.buttonThree.setBackgroundResource(R.drawable.select_num);
        holder.row.setBackgroundResource(R.drawable.border_gray);
        holder.buttonZero.setTextColor(Color.BLACK);
        holder.buttonOne.setTextColor(Color.BLACK);
        holder.buttonThree.setTextColor(Color.BLACK);
        holder.buttonZero.setEnabled(true);
        holder.buttonOne.setEnabled(true);
        holder.buttonThree.setEnabled(true);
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
        // The listeners remove a row's key once its value is empty, so the map size counts only
        // rows with at least one pick; at nine such rows every other row is locked.
        if (selections.size() == 9) {
            boolean contained = false;
            for (Iterator<Entry<Integer, String>> iterator = selections
                    .entrySet().iterator(); iterator.hasNext(); ) {
                Entry entry = iterator.next();
                // The key is parsed from its text form so it can be compared with position as an
                // int.
                if (position == Integer.parseInt(entry.getKey().toString())) {
                    contained = true;
                }
            }
            // if not contains any of the keys, don't allow further change
            if (!contained) {
                holder.row
                        .setBackgroundResource(R.drawable.bg_gray);
                holder.buttonOne
                        .setBackgroundResource(R.drawable.ball_gray);
                holder.buttonZero
                        .setBackgroundResource(R.drawable.ball_gray);
                holder.buttonThree
                        .setBackgroundResource(R.drawable.ball_gray);
                holder.buttonZero.setEnabled(false);
                holder.buttonOne.setEnabled(false);
                holder.buttonThree.setEnabled(false);
            }
        }
        //事件监听
        holder.buttonZero.setOnClickListener(new Rx9Button0Listener(this, position));
        holder.buttonOne.setOnClickListener(new Rx9Button1Listener(this, position));
        holder.buttonThree.setOnClickListener(new Rx9Button3Listener(this, position));
        return convertView;
    }
}
