/*
 * Shows an array of numbers as a read-only grid of balls in which at most one ball is highlighted.
 * selectedMode decides which stored index counts. Mode 1 gives selectedIndexOne the red selected
 * background, mode 2 gives selectedIndexTwo the blue one, and the other index is ignored. Cells
 * are reused through a NumberGridViewHolder kept in the view tag.
 */
package com.cytadex.caipiao.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cytadex.caipiao.R;

public class NumberGridAdapter3 extends BaseAdapter {

    private Integer[] numbers;
    /** Color.RED:红色 red **/
    private int color;
    /** 选中方式：1 或 2 **/
    private int selectedMode = 1;
    /** 默认没有选中 **/
    private int selectedIndexOne = -1;
    /**
     * Positions start at 0, so the default -1 never matches and no ball is highlighted.
     */
    private int selectedIndexTwo = -1;

    private Context context;

    public NumberGridAdapter3(Context context, Integer[] numbers, int color,
                             int selectedMode, int selectedIndexOne, int selectedIndexTwo) {
        this.context = context;
        this.numbers = numbers;
        this.color = color;
        this.selectedMode = selectedMode;
        this.selectedIndexOne = selectedIndexOne;
        this.selectedIndexTwo = selectedIndexTwo;
    }

    @Override
    public int getCount() {
        return numbers.length;
    }

    @Override
    public Object getItem(int position) {
        return numbers[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NumberGridViewHolder holder;
        if (convertView == null) {
            holder = new NumberGridViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.list_item_number_ssq, null);
            holder.text = (TextView) convertView
                    .findViewById(R.id.list_item_number_ssq_number);
            convertView.setTag(holder);
        } else {
            holder = (NumberGridViewHolder) convertView.getTag();
        }
        holder.text.setText(numbers[position] + "");
        if (Color.RED == this.color) {
            holder.text.setTextColor(context.getResources().getColor(
                    R.color.ssq_red));
        } else {
            holder.text.setTextColor(context.getResources().getColor(
                    R.color.ssq_blue));
        }
        holder.text.setTextColor(color);
        // Every cell is first reset to the unselectable style, because a recycled cell may still
        // carry the selected background and white text of another position.
        holder.text.setBackgroundResource(R.drawable.rounded_number_ball_unselectable);
        // The ball takes neither focus nor clicks, so nothing in this adapter reacts to a tap on
        // it.
        holder.text.setFocusable(false);
        holder.text.setClickable(false);

        // Example: mode 1 with selectedIndexOne 4 turns the fifth ball white on red, while a
        // selectedIndexTwo of 4 has no effect in that mode.
        if (selectedIndexOne == position && selectedMode == 1) {
            holder.text.setTextColor(Color.WHITE);
            holder.text
                    .setBackgroundResource(R.drawable.rounded_number_ball_red_selected);
        }

        if (selectedIndexTwo == position && selectedMode == 2) {
            holder.text.setTextColor(Color.WHITE);
            holder.text
                    .setBackgroundResource(R.drawable.rounded_number_ball_blue_selected);
        }
        return convertView;
    }

}
