/*
 * Shows the numbers of one bet as a list, with one row per line of the TeamStats short-name text.
 * setNumbers runs once in the constructor: it splits that text into lines and computes a count for
 * each line. getView then passes each line's numbers, that count and the draw numbers from
 * getHistory to a NumberTextAdapter for the row's grid. The getStadium code decides whether the
 * grid shows whole numbers or single characters, or is replaced by plain text.
 */
package com.cytadex.caipiao.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.model.TeamStats;
import com.cytadex.caipiao.view.MyGridView;

public class LotteryNumberAdapter extends BaseAdapter {

    private Context context;
    private TeamStats lottery;
    private String[] lines;
    private int[] maxCounts;

    public LotteryNumberAdapter(Context context, TeamStats lottery) {
        this.context = context;
        this.lottery = lottery;
        setNumbers();
    }

    /**
     * Splits a string into one-character strings, so "123" gives "1", "2", "3"; null input returns
     * null.
     */
    private String[] splitChars(String ballStr) {
        String[] strings = null;
        if (ballStr != null) {
            strings = new String[ballStr.length()];
            for (int i = 0; i < ballStr.length(); i++)
                strings[i] = ballStr.substring(i, i + 1) + "";
        }
        return strings;
    }

    public void setNumbers() {
        String lotteryNumber = lottery.getShortName();
        Log.i("x", "setNUmbers === lotteryNumber" + lottery.getShortName());
        if (lottery.getStadium().equals("5")) {
            Log.d("zhangsan111111", lottery.getShortName());
        }
        // Lines are split on "\r\n \r\n" when the text contains it and on "\r\n" otherwise; a
        // single separator is used for the whole text.
        if (lottery.getShortName().contains("\r\n \r\n")) {
            lines = lottery.getShortName().split("\r\n \r\n");
        } else {
            lines = lottery.getShortName().split("\r\n");
        }
        maxCounts = new int[lines.length];
        // A line without "-" gets 100; a line with "-" gets the number of space-separated tokens
        // before the first "-". For example, "01 05 12-03 07" keeps "01 05 12", which gives 3.
        for (int i = 0; i < lines.length; i++) {
            if (!lines[i].contains("-"))
                maxCounts[i] = 100;
            else {
                Log.i("x", i + "   number值   " + lines[i]);
                maxCounts[i] = lines[i]
                        .substring(0, lines[i].indexOf("-"))
                        .split(" ").length;
                Log.i("x", i + "   max值   " + maxCounts[i]);
            }
        }
        Log.i("x",
                lottery.getCoach() + "   得到的投注内容为     " + lotteryNumber);
    }

    @Override
    public int getCount() {
        return lines.length;
    }

    @Override
    public Object getItem(int position) {
        return lines[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NumberViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.list_lottery_number_item, null);
            holder = new NumberViewHolder();

            holder.titleText = (TextView) convertView
                    .findViewById(R.id.lottery_number_title);
            holder.multiplierText = (TextView) convertView
                    .findViewById(R.id.lottery_number_multiple);
            holder.hintText = (TextView) convertView
                    .findViewById(R.id.lottery_number_hint);
            holder.gridView = (MyGridView) convertView
                    .findViewById(R.id.lottery_number_grid);

            convertView.setTag(holder);
        } else {
            holder = (NumberViewHolder) convertView.getTag();
        }

        // Reset on every bind because a recycled row may still show the hint from the default case
        // below.
        holder.hintText.setVisibility(View.GONE);

        holder.titleText.setText(lottery.getLogo());
        holder.multiplierText.setText(lottery.getSquadSize() + "倍");

        NumberTextAdapter textAdapter;

        String num = lines[position].trim();

        Log.i("x", "num   " + num + "d");

        textAdapter = new NumberTextAdapter(context, R.layout.item_bet_history);
        Log.i("x", "开奖号码   " + lottery.getHistory());
        // Draw numbers containing "+" become two highlight arrays, the tokens before and after the
        // "+"; without "+" all tokens form the first array and the second is null.
        if (lottery.getHistory() != null && lottery.getHistory().length() > 0) {
            if (lottery.getHistory().contains("+")) {
                textAdapter.setHighlights(
                        lottery.getHistory().split("\\+")[0].split(" "), lottery
                                .getHistory().split("\\+")[1].split(" "));
            } else {
                textAdapter.setHighlights(lottery.getHistory().split(" "), null);
            }
        }

        // "-" becomes a space and triple spaces collapse to one before splitting, so "01 05 12-03
        // 07" yields five tokens, passed with that line's maxCounts entry.
        String[] numbers = num.replace("-", " ").replace("   ", " ")
                .split(" ");

        textAdapter.setItems(numbers, maxCounts[position]);

        // getStadium must be numeric or parseInt throws. Codes 5, 39, 13 and 87 use the token
        // grid. Codes 64, 63, 6 and 3 first replace the items and highlights with single
        // characters of the line and of getHistory. Any other code hides the grid and shows the
        // raw line in the hint.
        switch (Integer.parseInt(lottery.getStadium())) {
            case 5:
            case 39:
            case 13:
                holder.gridView.setAdapter(textAdapter);
                break;
            case 64:
            case 63:
            case 6:
            case 3:
                textAdapter.setItems(splitChars(num), 100);
                textAdapter.setHighlights(splitChars(lottery.getHistory()), null);
                holder.gridView.setAdapter(textAdapter);
                break;
            case 87:
                holder.gridView.setAdapter(textAdapter);
                break;
            default:
                holder.gridView.setVisibility(View.GONE);
                holder.hintText.setVisibility(View.VISIBLE);
                holder.hintText.setText(num + "");
                break;
        }

        return convertView;
    }

}
