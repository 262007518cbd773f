/*
 * Fills each row of a bet-record list from a TeamStats entry, reusing row views through a
 * LotteryItemViewHolder kept in the view's tag. The owning NumberGroupAdapter supplies the context
 * for inflation and a layoutMode that chooses between two forms of the same row. In mode 2 the
 * title is the issue wrapped as 第…期, and the status can also read 追号中. In other modes the title is
 * the play name, and the issue appears only for records whose points are zero. Every bind rewrites
 * the title, amount, order type and status from the record.
 */
package com.cytadex.caipiao.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.model.TeamStats;

import java.util.List;

class BetRecordAdapter extends BaseAdapter {

    /**
     * Read for its context when inflating and for layoutMode on every bind, so a change to
     * layoutMode shows on the next getView.
     */
    final NumberGroupAdapter owner;
    private List records;
    private int issueNumber;

    public BetRecordAdapter(NumberGroupAdapter owner,
                            List records, int issueNumber) {
        super();
        this.owner = owner;
        this.records = records;
        this.issueNumber = issueNumber;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View currentView;
        LotteryItemViewHolder holder;

        if (convertView == null) {
            currentView = LayoutInflater.from(owner.context).inflate(
                    R.layout.list_lottery_item_2, null);

            holder = new LotteryItemViewHolder();

            holder.firstView = (TextView) currentView
                    .findViewById(R.id.lottery_download_title_2);
            holder.secondView = (TextView) currentView
                    .findViewById(R.id.lottery_download_current_issue);
            holder.thirdView = (TextView) currentView
                    .findViewById(R.id.lottery_download_current_date);
            holder.fourthView = (TextView) currentView
                    .findViewById(R.id.lottery_download_max_issue);
            holder.fifthView = (TextView) currentView
                    .findViewById(R.id.lottery_download_max_date);
            holder.sixthView = (TextView) currentView
                    .findViewById(R.id.lottery_download_min_issue);
            holder.iconView = (ImageView) currentView
                    .findViewById(R.id.lottery_download_recommend);
            currentView.setTag(holder);
        } else {
            currentView = convertView;
            holder = (LotteryItemViewHolder) currentView.getTag();
        }
        // The issue number is written into sixthView and the view is hidden at once, so the row
        // carries it without showing it.
        holder.sixthView.setText(issueNumber + "");
        holder.sixthView.setVisibility(View.GONE);

        // Hidden on every bind because a recycled row may still show the icon from a won record;
        // only the winning branches below turn it back on.
        holder.iconView.setVisibility(View.GONE);

        TeamStats record = (TeamStats) records.get(position);

        if (owner.layoutMode == 2) {
            holder.firstView.setText("第" + record.getCountry() + "期");
        } else {
            if (record.getPoints() == 0) {
                holder.secondView.setVisibility(View.VISIBLE);
                holder.secondView.setText(record.getCountry() + "期");
            } else {
                holder.secondView.setVisibility(View.GONE);
            }
            // Two play names are shortened for display, 胜负彩任九 to 任选九 and 14场胜负彩 to 胜负彩, and any
            // other coach value is shown as is; getCoach must not return null here.
            if (record.getCoach().equals("胜负彩任九")) {
                holder.firstView.setText("任选九");
            } else if (record.getCoach().equals("14场胜负彩")) {
                holder.firstView.setText("胜负彩");
            } else {
                holder.firstView.setText(record.getCoach());
            }
        }
        // The amount defaults to the rating plus 元; for records whose getLastMatch is "False" it
        // is overwritten just below with the opponent-name value, so this line must stay before
        // that check.
        holder.thirdView.setText(record.getRating() + "元");

        if ("False".equals(record.getLastMatch())) {
            holder.fourthView.setText("合买订单");
            holder.thirdView.setText(record.getOpponentName() + "元");
        } else if ("True".equals(record.getLastMatch())) {
            if (record.getPoints() == 0)
                holder.fourthView.setText("普通订单");
            else
                holder.fourthView.setText("追号订单");
        }

        // Status priority: a nonzero rank means 已撤单 and beats everything; in mode 2 an inactive
        // record then shows 追号中; after that getRecentForm decides. For example rank 0, active,
        // form "True" and avgConceded 12 give 中奖12元 in red with the icon shown, while avgConceded
        // 0 gives 未中奖 in black.
        if (owner.layoutMode == 2) {
            if (record.getRank() != 0) {
                holder.fifthView.setText("已撤单");
            } else if (!record.isActive()) {
                holder.fifthView.setText("追号中");
            } else if ("False".equals(record.getRecentForm())) {
                holder.fifthView.setText("未开奖");
                holder.fifthView.setTextColor(Color.BLACK);
            } else if ("True".equals(record.getRecentForm())) {
                if (record.getAvgConceded() > 0) {
                    holder.fifthView.setText("中奖" + record.getAvgConceded() + "元");
                    holder.fifthView.setTextColor(Color.RED);
                    holder.iconView.setVisibility(View.VISIBLE);
                } else {
                    holder.fifthView.setText("未中奖");
                    holder.fifthView.setTextColor(Color.BLACK);
                }
            }
        } else {
            if (record.getRank() != 0) {
                holder.fifthView.setText("已撤单");
            } else if ("False".equals(record.getRecentForm())) {
                holder.fifthView.setText("未开奖");
                holder.fifthView.setTextColor(Color.BLACK);
            } else if ("True".equals(record.getRecentForm())) {
                if (record.getAvgConceded() > 0) {
                    holder.fifthView.setText("中奖" + record.getAvgConceded() + "元");
                    holder.fifthView.setTextColor(Color.RED);
                    holder.iconView.setVisibility(View.VISIBLE);
                } else {
                    holder.fifthView.setText("未中奖");
                    holder.fifthView.setTextColor(Color.BLACK);
                }
            }
        }
        return currentView;
    }

}
