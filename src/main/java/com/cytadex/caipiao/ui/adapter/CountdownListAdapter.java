/*
 * Binds lottery countdown rows, one per PrizePool, and drives a CustomDigitalClock in each row.
 * Rows are cached by position in viewCache instead of being recycled through convertView, so every
 * position keeps its own view and clock. Each bind picks a countdown phase from the pool's balance
 * and total times and attaches an IssueClockListener. When the last phase ends, that listener
 * starts a FetchResultTask, whose result reaches this adapter's UpdateHandler; the handler then
 * asks MainActivity to refresh or shows a timeout message.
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
import com.cytadex.caipiao.model.MatchRecord;
import com.cytadex.caipiao.model.PrizePool;
import com.cytadex.caipiao.ui.MainActivity;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.CustomDigitalClock;

import java.sql.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CountdownListAdapter extends BaseAdapter {

    Context context;
    private List items;
    /**
     * Shared field reassigned on every getView call; it only holds the holder of the row being
     * bound at that moment.
     */
    CountdownViewHolder holder;
    // one inflated view is kept per position
    private Map viewCache = new LinkedHashMap();
    MainActivity activity;
    UpdateHandler handler;

    public CountdownListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        // The context must be a MainActivity, because this cast fails for any other Context and
        // the handler later calls refreshHallFragment through this field.
        activity = (MainActivity) context;
        handler = new UpdateHandler(this);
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
        View currentView;

        // Keyed by the boxed position and ignoring convertView: a position is inflated once, the
        // same view is returned for it afterwards, and the cache grows to the largest list size
        // seen.
        if (!viewCache.containsKey(position)) {
            holder = new CountdownViewHolder();

            currentView = LayoutInflater.from(context).inflate(
                    R.layout.list_item_new, null);
            holder.nameText = (TextView) currentView
                    .findViewById(R.id.lottery_download_countdown_name);
            holder.issueText = (TextView) currentView
                    .findViewById(R.id.lottery_download_countdown_curcount);
            holder.countdownClock = (CustomDigitalClock) currentView
                    .findViewById(R.id.lottery_countdown_diff_time);
            holder.dateText = (TextView) currentView
                    .findViewById(R.id.lottery_download_countdown_maxcount);
            holder.iconImage = (ImageView) currentView
                    .findViewById(R.id.lottery_countdown_logo);
            holder.badgeImage = (ImageView) currentView
                    .findViewById(R.id.lottery_download_countdown_tab_fifth);
            holder.matchText = (TextView) currentView
                    .findViewById(R.id.lottery_countdown_cube_preview);

            currentView.setTag(holder);

            viewCache.put(position, currentView);
        } else {
            currentView = (View) viewCache.get(position);
            holder = (CountdownViewHolder) currentView.getTag();
        }
        final PrizePool pool = (PrizePool) items.get(position);
        // Match text and clock are cleared first so a cached row keeps nothing from an earlier
        // bind; the clock becomes visible again only if a countdown branch below applies.
        holder.matchText.setText("");
        holder.countdownClock.setVisibility(View.GONE);

        holder.dateText.setText(pool.getPrizeLabel());
        holder.nameText.setText(pool.getCode());
        if (OpUtil.customFont != null) {
            holder.nameText.setTypeface(OpUtil.customFont);
        }
        // The pool name must be a key of OpUtil.lotteryIcons, since a missing key yields null and
        // unboxing it to a resource id throws.
        holder.iconImage.setBackgroundResource((Integer) OpUtil.lotteryIcons.get(pool
                .getName()));

        // 设置倒计时
        if (pool.getJackpot() == null) {
            holder.countdownClock.setVisibility(View.GONE);
        }

        // Phase choice: with a jackpot value and a balance time still ahead, the clock counts to
        // the balance as type 1. Otherwise, if the total time is ahead, it counts to the total as
        // type 2. If both times are past, the clock stays hidden. For example, a balance 10 s
        // ahead and a total 60 s ahead show type 1, and when it ends the listener switches the
        // clock to type 2 until the total.
        if (pool.getJackpot() != null
                && pool.getBalance() - System.currentTimeMillis() > 0) {
            holder.countdownClock.setMTickStop(false);
            holder.countdownClock.setType(1);
            holder.countdownClock.setEndTime(pool.getBalance());
            holder.countdownClock.setVisibility(View.VISIBLE);
        } else if (pool.getTotal() - System.currentTimeMillis() > 0) {
            holder.countdownClock.setMTickStop(false);
            holder.countdownClock.setType(2);
            holder.countdownClock.setEndTime(pool.getTotal());
            holder.countdownClock.setVisibility(View.VISIBLE);
        }

        // Names 72 and 73 never show a countdown; getMatches is read as a list of lists, and the
        // first record of the first inner list supplies the short team names shown.
        if("72".equals(pool.getName()) || "73".equals(pool.getName())){
            holder.countdownClock.setVisibility(View.GONE);
            if(pool.getMatches()!=null && pool.getMatches().size()>0 && pool.getMatches().size()!= 0 && pool.getMatches().size() != 0)
                holder.matchText.setText("最近比赛    " + ((MatchRecord) ((List) pool.getMatches().get(0)).get(0)).getHomeTeamShort() + " VS " + ((MatchRecord) ((List) pool.getMatches().get(0)).get(0)).getAwayTeamShort());
        }


        // A fresh listener is bound to this row's pool on every bind.
        holder.countdownClock.setClockListener(new IssueClockListener(this, pool, holder.countdownClock));

        if (pool.getResult() != null) {
            holder.issueText.setText(pool.getResult() + "期");
        } else {
            holder.issueText.setText("");
        }

        // The new badge appears when the first ten characters of the jackpot string equal today's
        // date as java.sql.Date prints it (yyyy-mm-dd); a jackpot shorter than ten characters
        // makes substring throw.
        if (!"0".equals(pool.getJackpot()) && pool.getJackpot() != null) {
            String date = new Date(System.currentTimeMillis()).toString().substring(0, 10);
            String tempDate = pool.getJackpot().substring(0, 10);

            if (date.equals(tempDate)) {
                holder.badgeImage.setBackgroundResource(R.drawable.ic_new);
            }
        }

        return currentView;
    }

}
