/*
 * Lists the 任选九 bets of a Bet_RX9_Activity, with one LotteryResult per row and a remove button on
 * each row. Each row shows its picks joined from the record's maps, plus the bet count and its
 * cost.
 */
package com.cytadex.caipiao.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.model.LotteryResult;
import com.cytadex.caipiao.ui.Bet_RX9_Activity;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Rx9BetAdapter extends BaseAdapter {

    private Context context;
    /**
     * Static, so the list given to the latest constructor is shared by every instance and can be
     * read from other classes.
     */
    public static List bets;
    Bet_RX9_Activity activity;

    public Rx9BetAdapter(Context context, List bets) {
        this.context = context;
        this.bets = bets;
        // The context must be a Bet_RX9_Activity; the remove listener reaches that activity's
        // adapter and refreshTotals through this field.
        activity = (Bet_RX9_Activity) context;
    }

    @Override
    public int getCount() {
        return bets.size();
    }

    @Override
    public Object getItem(int position) {
        return bets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Rx9BetViewHolder holder;
        if (convertView == null) {
            holder = new Rx9BetViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.bet_lottery_item2, null);
            holder.removeButton = (Button) convertView.findViewById(R.id.bet_rx9_item_remove);
            holder.contentText = (TextView) convertView.findViewById(R.id.bet_rx9_item_content);
            holder.amountText = (TextView) convertView.findViewById(R.id.bet_rx9_item_amount);
            holder.extraText = (TextView) convertView.findViewById(R.id.bet_rx9_item_extra);

            convertView.setTag(holder);
        } else {
            holder = (Rx9BetViewHolder) convertView.getTag();
        }

        LotteryResult record = (LotteryResult) bets.get(position);

        String content = "";

        // multi-character picks are shown in parentheses
        Iterator iterator = record.getRecords().iterator();
        // Values of every map are appended in the maps' iteration order, with multi-character
        // values wrapped; values "3", "10" and "0" give "3(10)0".
        while (iterator.hasNext()) {
            for (String str : (Collection<String>) ((Map) iterator.next()).values()) {
                if (str.length() > 1)
                    content += ("(" + str + ")");
                else
                    content += str;
            }
        }

        holder.contentText.setText(content);
        // Each bet counts 2 yuan, computed as a long, so a timestamp value of 5 shows 5注 10元.
        holder.amountText.setText(record.getTimestamp() + "注 " + 2L * record.getTimestamp() + "元");

        // A new listener captures this bind's position, so a recycled row's button is rebound to
        // its current position each time.
        holder.removeButton.setOnClickListener(new Rx9RemoveListener(this, position));

        return convertView;
    }


}
