/*
 * Backs a list of football matches on the betting screen, drawing one of three row layouts chosen
 * by the play type code and keeping each row's picks in step with the owning activity. setMatches
 * picks records out of MatchExpandableAdapter.groups using "group-child" keys, and resetSelection
 * then marks every resulting position as selected. getView binds each recycled row, repaints
 * button highlights from the activity's selectionMap, and attaches click listeners that edit that
 * same map and selectedSet. After each edit, updateSpfButtons or updateScoreButtons restyles the
 * clicked button and has the activity recompute its totals.
 */
package com.cytadex.caipiao.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.model.MatchRecord;
import com.cytadex.caipiao.ui.Bet_JCZQ_Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@SuppressLint("UseSparseArrays")
public class JczqScoreAdapter extends BaseAdapter {


    /**
     * Used to inflate row layouts; the same object is cast to the activity in the constructor.
     */
    private Context context;

    /**
     * Records picked by setMatches, in display order; getCount, getItem, getView and
     * getSelectedMatches all index into it by position.
     */
    List matchList;

    //没有使用 默认的编号  而是用  [rowkey]-[行内编号]
    private List matchKeys;

    /**
     * Positions, as decimal strings, whose extra button is drawn highlighted. getView removes a
     * position once its row no longer qualifies, and List.remove drops only the first matching
     * copy.
     */
    public List selectedPositions = new ArrayList();

    /**
     * The hosting activity; it owns selectionMap and the count and total calculations that the
     * update methods trigger.
     */
    Bet_JCZQ_Activity activity;

    //标记当前选择的行
    Set selectedSet;

    /**
     * Chooses the row layout in getView: 7201 and 7207 share the three-outcome layout, 7202 uses
     * the score layout and 7203 the eight-button layout; any other value binds nothing.
     */
    private int playType;

    /**
     * 31 labels in three blocks of 13, 5 and 13 (first score larger, level, second score larger),
     * each block ending with a catch-all label; 7202 rows index it with a 1-based pick minus one.
     */
    public String[] scoreLabels = new String[]{"1:0", "2:0", "2:1", "3:0", "3:1", "3:2", "4:0", "4:1", "4:2", "5:0", "5:1", "5:2", "胜其他", "0:0", "1:1", "2:2", "3:3", "平其他", "0:1", "0:2", "1:2", "0:3", "1:3", "2:3", "0:4", "1:4", "2:4", "0:5", "1:5", "2:5", "负其他"};
    /**
     * Alias of activity.selectionMap, assigned on every getView and null until the first one. It
     * maps a row key (Integer) to a map from ball key (Integer) to a string of picked outcome
     * digits, so listeners edit the activity's map directly.
     */
    HashMap selectionMap = null;

    @SuppressWarnings({"unused"})
    public JczqScoreAdapter(Context context, List matchKeys, int playType) {
        this.context = context;
        // Throws ClassCastException unless the context is a Bet_JCZQ_Activity.
        activity = (Bet_JCZQ_Activity) context;

        Log.i("x", "设置类型" + playType);
        // 设置游戏类型
        this.playType = playType;
        // 设置数据源
        setMatches(matchKeys);

        // resetSelection reads matchList, so it has to come after setMatches.
        resetSelection();

    }


    /*
     * 重置全部为已选中
     */
    public void resetSelection() {
        // Positions are stored as decimal strings and every lookup in this adapter uses position +
        // "", so that form must be kept; three matches give {"0","1","2"}.
        selectedSet = new HashSet();
        for (int i = 0; i < matchList.size(); i++) {
            selectedSet.add(i + "");
        }
    }

    /*
     * 设置对阵清单的显示内容  这里是选择性从列表中摘取已删选过的部分
     */
    public void setMatches(List matchKeys) {
        // Copying the keys means a later clearAll leaves the caller's list untouched.
        setMatchKeys(matchKeys);
        matchList = new ArrayList();
        // matchList comes out ordered by group index, then by key order within a group, and not
        // simply in key order. getView pairs it with matchKeys.get(position), so the two line up
        // only when the keys are already sorted by group. Example: keys ["1-2","0-0"] give
        // [groups[0][0], groups[1][2]] while matchKeys stays ["1-2","0-0"].
        for (int i = 0; i < MatchExpandableAdapter.groups.size(); i++) {
            for (int j = 0; j < this.matchKeys.size(); j++) {
                // Each key must be two integers joined by "-", or parsing throws; a group index
                // beyond the size of groups is never matched, so that key adds nothing.
                if (i == Integer.parseInt(((String) this.matchKeys.get(j)).split("-")[0])) {
                    for (int k = 0; k < ((List) MatchExpandableAdapter.groups.get(i)).size(); k++) {
                        // The k loop acts as a bounds-checked get: a child index past the group's
                        // size adds nothing, and a duplicated key adds the same record twice.
                        if (k == Integer.parseInt(((String) this.matchKeys.get(j)).split("-")[1])) {
                            matchList.add(((List) MatchExpandableAdapter.groups.get(i)).get(k));
                        }
                    }
                }
            }
        }
        // A fresh set means every newly listed match starts out counted as selected.
        resetSelection();
    }

    /**
     * Empties only the adapter's own lists: matchList and matchKeys are copies, so
     * MatchExpandableAdapter.groups and the caller's key list keep their contents. selectedSet
     * needs no null check because the constructor always creates it.
     */
    public void clearAll() {
        if (matchList != null)
            matchList.clear();
        if (matchKeys != null)
            matchKeys.clear();
        if (selectedPositions != null) {
            selectedPositions.clear();
        }
        selectedSet.clear();
    }

    public void setMatchKeys(List matchkeys) {
        matchKeys = new ArrayList();
        // Every element must be a String, or the loop throws ClassCastException.
        for (String s : (List<String>) matchkeys) {
            matchKeys.add(s);
        }
    }

    /**
     * Collects the records whose index is in selectedSet, in display order; with selectedSet
     * {"0","2"} over three records it returns the first and third.
     */
    public List getSelectedMatches() {
        List list = new ArrayList();
        Log.i("x", "setIndex de size  " + selectedSet.size());
        for (int i = 0; i < matchList.size(); i++) {
            if (selectedSet.contains(i + "")) {
                Log.i("x", "getlist   " + i);
                list.add((MatchRecord) matchList.get(i));
            }
        }
        return list;
    }


    @Override
    public int getCount() {
        return matchList.size();
    }

    @Override
    public Object getItem(int position) {
        return matchList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever setMatches reorders the list.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MatchRecord match = (MatchRecord) matchList.get(position);
        // The "group-child" key for this position is split here and becomes the holder's rowKey
        // and ballKey below.
        final String[] matchcode = ((String) matchKeys.get(position)).split("-");
        // Re-read on every bind so that the listeners created below work on the activity's current
        // map.
        selectionMap = activity.selectionMap;
        switch (playType) {
            // 7201 and 7207 share one layout; they differ only in the button captions and the
            // third label.
            case 7201:
            case 7207: {
                Bet11x5RowHolder mhold;
                // Views are recycled: a holder is built only when no convertView is passed in, and
                // otherwise the one in its tag is reused, so every visual state is reset below.
                if (convertView == null) {
                    mhold = new Bet11x5RowHolder();
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.bet_jczq_spf_items, null);

                    mhold.buttonOne = (Button) convertView
                            .findViewById(R.id.three_football_btn1);

                    mhold.buttonTwo = (Button) convertView
                            .findViewById(R.id.three_football_btn2);
                    mhold.buttonThree = (Button) convertView
                            .findViewById(R.id.three_football_btn3);
                    mhold.buttonFour = (Button) convertView
                            .findViewById(R.id.three_football_btn4);

                    mhold.labelOne = (TextView) convertView
                            .findViewById(R.id.item_first_line_text);
                    mhold.labelTwo = (TextView) convertView
                            .findViewById(R.id.item_first_line_center);
                    mhold.labelThree = (TextView) convertView
                            .findViewById(R.id.item_first_line_right);
                    convertView.setTag(mhold);
                } else {
                    mhold = (Bet11x5RowHolder) convertView
                            .getTag();
                }
                // The extra button is reset first because a recycled view may still carry another
                // row's highlight or visibility.
                mhold.buttonFour.setBackgroundResource(R.drawable.jc_btn);
                mhold.buttonFour.setTextColor(Color.BLACK);
                mhold.buttonFour.setVisibility(View.VISIBLE);

                // 当选场次不足三场时隐藏第四个按钮
                if (selectedSet.size() < 3) {
                    // The row's entry in selectedPositions is also dropped, so it does not come
                    // back highlighted when three matches are selected again.
                    mhold.buttonFour.setVisibility(View.GONE);
                    selectedPositions.remove(position + "");
                    mhold.buttonFour.setBackgroundResource(R.drawable.jc_btn);
                    mhold.buttonFour.setTextColor(Color.BLACK);
                } else if (!selectedSet.contains(position + "")) {
                    // A row that is no longer in selectedSet keeps the button visible but disabled
                    // and loses its highlight entry.
                    mhold.buttonFour.setEnabled(false);
                    selectedPositions.remove(position + "");
                } else {
                    mhold.buttonFour.setEnabled(true);
                }
                // The highlight is reapplied only for positions still listed after the removals
                // above.
                for (int i = 0; i < selectedPositions.size(); i++) {
                    if (((String) selectedPositions.get(i)).equals(position
                            + "")) {
                        mhold.buttonFour
                                .setBackgroundResource(R.drawable.jc_btn_select);
                        mhold.buttonFour.setTextColor(Color.WHITE);
                    }
                }

                // For 7207 the captions append getHomeScore, getAwayScore and getScoreDetail; for
                // 7201 they append getRoundNo, getPlayType and getWeek.
                mhold.buttonOne.setText("胜"
                        + (playType == 7207 ? match.getHomeScore() : match.getRoundNo()));
                mhold.buttonTwo.setText("平"
                        + (playType == 7207 ? match.getAwayScore() : match.getPlayType()));
                mhold.buttonThree.setText("负"
                        + (playType == 7207 ? match.getScoreDetail() : match.getWeek()));
                mhold.labelOne.setText(match.getHomeTeamShort());

                mhold.labelTwo.setText(match.getAwayTeamShort());
                mhold.labelThree.setText(match.getCount() + "");

                // These keys tie the row to its entry in selectionMap; they are reassigned on
                // every bind because holders are reused across positions.
                mhold.rowKey = Integer.parseInt(matchcode[0]);
                mhold.ballKey = Integer.parseInt(matchcode[1]);
                // All three outcome highlights are cleared before being reapplied from
                // selectionMap.
                mhold.buttonOne.setBackgroundResource(R.drawable.jc_btn);
                mhold.buttonTwo.setBackgroundResource(R.drawable.jc_btn);
                mhold.buttonThree
                        .setBackgroundResource(R.drawable.jc_btn);
                mhold.buttonOne.setTextColor(Color.BLACK);
                mhold.buttonTwo.setTextColor(Color.BLACK);
                mhold.buttonThree.setTextColor(Color.BLACK);

                // A count of zero, or no handicap (7207), is shown as "VS" instead of a number.
                if (match.getCount() == 0 || playType == 7207) {
                    mhold.labelThree.setText("VS");
                }

                // Each outcome digit in the stored string lights its button, with 1, 2 and 3
                // mapping to buttons one to three; "13" highlights the first and third.
                if (selectionMap.containsKey(mhold.rowKey)) {

                    HashMap row = (HashMap) selectionMap.get(mhold.rowKey);
                    if (row.containsKey(mhold.ballKey)) {
                        if (((String) row.get(mhold.ballKey)).contains("1")) {

                            mhold.buttonOne
                                    .setBackgroundResource(R.drawable.jc_btn_select);
                            mhold.buttonOne.setTextColor(Color.WHITE);
                        }
                        if (((String) row.get(mhold.ballKey)).contains("2")) {
                            mhold.buttonTwo
                                    .setBackgroundResource(R.drawable.jc_btn_select);
                            mhold.buttonTwo.setTextColor(Color.WHITE);
                        }
                        if (((String) row.get(mhold.ballKey)).contains("3")) {
                            mhold.buttonThree
                                    .setBackgroundResource(R.drawable.jc_btn_select);
                            mhold.buttonThree.setTextColor(Color.WHITE);
                        }
                    }
                }
                // Listeners are recreated on each bind so they capture this row's current position
                // and holder.
                mhold.buttonOne.setOnClickListener(new HomeWinClickListener(
                        this, mhold, position));
                // Same toggle as HomeWinClickListener, but for digit "2": remove it if present,
                // dropping the entry and the position once the string is empty; otherwise append
                // it or start a new entry "2".
                mhold.buttonTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap row = new HashMap();
                        if (selectionMap.containsKey(mhold.rowKey)) {
                            row = (HashMap) selectionMap.get(mhold.rowKey);
                        }
                        if (row.containsKey(mhold.ballKey)) {
                            if (((String) row.get(mhold.ballKey)).contains("2")) {
                                row.put(mhold.ballKey,
                                        ((String) row.get(mhold.ballKey))
                                                .replace("2", ""));
                                if (((String) row.get(mhold.ballKey)).length() == 0) {
                                    row.remove(mhold.ballKey);
                                    selectedSet.remove(position + "");
                                }
                                updateSpfButtons(mhold, 2,
                                        R.drawable.jc_btn, Color.BLACK);
                                // The row map was edited in place, so the removal path returns
                                // without a put.
                                return;
                            } else {
                                row.put(mhold.ballKey,
                                        ((String) row.get(mhold.ballKey))
                                                + "2");
                            }
                        } else {
                            row.put(mhold.ballKey, "2");
                            // Adding a position already in the set changes nothing, since
                            // resetSelection starts with every position present.
                            selectedSet.add(position + "");
                        }
                        selectionMap.put(mhold.rowKey, row);
                        updateSpfButtons(mhold, 2, R.drawable.jc_btn_select,
                                Color.WHITE);
                    }
                });
                // Mirrors the button two listener for digit "3", with the same early return on
                // removal.
                mhold.buttonThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap row = new HashMap();
                        if (selectionMap.containsKey(mhold.rowKey)) {
                            row = (HashMap) selectionMap.get(mhold.rowKey);
                        }
                        if (row.containsKey(mhold.ballKey)) {
                            if (((String) row.get(mhold.ballKey)).contains("3")) {
                                row.put(mhold.ballKey,
                                        ((String) row.get(mhold.ballKey))
                                                .replace("3", ""));
                                if (((String) row.get(mhold.ballKey)).length() == 0) {
                                    row.remove(mhold.ballKey);
                                    selectedSet.remove(position + "");
                                }
                                updateSpfButtons(mhold, 3,
                                        R.drawable.jc_btn, Color.BLACK);
                                return;
                            } else {
                                row.put(mhold.ballKey,
                                        ((String) row.get(mhold.ballKey))
                                                + "3");
                            }
                        } else {
                            row.put(mhold.ballKey, "3");
                            selectedSet.add(position + "");
                        }
                        selectionMap.put(mhold.rowKey, row);
                        updateSpfButtons(mhold, 3, R.drawable.jc_btn_select,
                                Color.WHITE);
                    }
                });
                mhold.buttonFour.setOnClickListener(new Bet11x5FirstNumberListener(
                        this, position, mhold));
                break;
            }
            // Score layout with a single button and a text line listing the scores picked for this
            // match.
            case 7202: {
                Bet11x5NumberHolder holder;
                if (convertView == null) {
                    holder = new Bet11x5NumberHolder();
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.bet_jczq_cbf_items, null);
                    holder.labelOne = (TextView) convertView
                            .findViewById(R.id.item_first_line_text);
                    holder.labelTwo = (TextView) convertView
                            .findViewById(R.id.item_first_line_center);
                    holder.labelThree = (TextView) convertView
                            .findViewById(R.id.item_first_line_right);
                    holder.labelFour = (TextView) convertView
                            .findViewById(R.id.grid_text_second_content);
                    holder.button = (Button) convertView
                            .findViewById(R.id.all_ball_choose_btn);
                    convertView.setTag(holder);
                } else {
                    holder = (Bet11x5NumberHolder) convertView
                            .getTag();
                }
                // Re-enabled on every bind so that a recycled view never stays disabled.
                holder.button.setEnabled(true);
                // Unlike the three-outcome layout, visibility here depends on how many matches are
                // listed, not how many are selected.
                if (matchList.size() < 3) {
                    holder.button.setVisibility(View.GONE);
                } else {
                    holder.button.setVisibility(View.VISIBLE);
                }

                holder.labelThree.setText("VS");
                // Reset first, then highlight again if this position is in selectedPositions.
                holder.button.setBackgroundResource(R.drawable.jc_btn);
                holder.button.setTextColor(Color.BLACK);
                for (int i = 0; i < selectedPositions.size(); i++) {
                    if (((String) selectedPositions.get(i)).equals(position
                            + "")) {
                        holder.button.setBackgroundResource(R.drawable.jc_btn_select);
                        holder.button.setTextColor(Color.WHITE);
                    }
                }
                holder.rowKey = Integer.parseInt(matchcode[0]);
                holder.ballKey = Integer.parseInt(matchcode[1]);
                holder.labelOne.setText(match.getHomeTeamShort());
                holder.labelTwo.setText(match.getAwayTeamShort());

                holder.button.setOnClickListener(new Bet11x5SecondNumberListener(
                        this, position, holder));
                // 已选编号从 1 开始, 拼接成对应的比分文字
                String scoreText = "";
                // pickedNumbers maps rowKey to a map from ballKey to comma-separated 1-based
                // indexes into scoreLabels; when either lookup misses, scoreText stays empty.
                if (!MatchExpandableAdapter.pickedNumbers.containsKey(holder.rowKey)
                        || !((HashMap) MatchExpandableAdapter.pickedNumbers
                        .get(holder.rowKey))
                        .containsKey(holder.ballKey)) {
                } else {
                    String[] picked = ((String) ((HashMap) MatchExpandableAdapter.pickedNumbers
                            .get(holder.rowKey))
                            .get(holder.ballKey)).split(",");

                    for (int i = 0; i < picked.length; i++) {
                        Log.i("x", (Integer.parseInt(picked[i]) - 1)
                                + "-----输出的下标");
                        // Each label is added with a leading comma; picks "1,14" build ",1:0,0:0".
                        // A pick outside 1 to 31 throws ArrayIndexOutOfBoundsException.
                        scoreText += "," + scoreLabels[Integer.parseInt(picked[i]) - 1];
                    }
                }
                // Strips the leading comma, turning ",1:0,0:0" into "1:0,0:0"; an empty string is
                // left as it is.
                if (scoreText.length() > 1) {
                    scoreText = scoreText.substring(1);
                }
                holder.labelFour.setText(scoreText);
                break;
            }
            // Eight-outcome layout: buttons one to eight toggle digits 1 to 8 in selectionMap, and
            // button nine follows selectedPositions.
            case 7203: {
                BetDltRowHolder mholder;
                if (convertView == null) {
                    mholder = new BetDltRowHolder();
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.bet_jczq_zjq_items, null);
                    mholder.buttonOne = (Button) convertView
                            .findViewById(R.id.score_btn1);
                    mholder.buttonTwo = (Button) convertView
                            .findViewById(R.id.score_btn2);
                    mholder.buttonThree = (Button) convertView
                            .findViewById(R.id.score_btn3);
                    mholder.buttonFour = (Button) convertView
                            .findViewById(R.id.score_btn4);
                    mholder.buttonFive = (Button) convertView
                            .findViewById(R.id.score_btn5);
                    mholder.buttonSix = (Button) convertView
                            .findViewById(R.id.score_btn6);
                    mholder.buttonSeven = (Button) convertView
                            .findViewById(R.id.score_btn7);
                    mholder.buttonEight = (Button) convertView
                            .findViewById(R.id.score_btn8);
                    mholder.buttonNine = (Button) convertView
                            .findViewById(R.id.score_btn9);
                    mholder.labelOne = (TextView) convertView
                            .findViewById(R.id.item_first_line_text);
                    mholder.labelTwo = (TextView) convertView
                            .findViewById(R.id.item_first_line_center);
                    convertView.setTag(mholder);
                } else {
                    mholder = (BetDltRowHolder) convertView
                            .getTag();
                }

                // The eight outcome highlights on the recycled view are cleared before being
                // reapplied.
                mholder.buttonOne.setBackgroundResource(R.drawable.jc_btn);
                mholder.buttonTwo.setBackgroundResource(R.drawable.jc_btn);
                mholder.buttonThree.setBackgroundResource(R.drawable.jc_btn);
                mholder.buttonFour.setBackgroundResource(R.drawable.jc_btn);
                mholder.buttonFive.setBackgroundResource(R.drawable.jc_btn);
                mholder.buttonSix.setBackgroundResource(R.drawable.jc_btn);
                mholder.buttonSeven.setBackgroundResource(R.drawable.jc_btn);
                mholder.buttonEight.setBackgroundResource(R.drawable.jc_btn);

                mholder.buttonOne.setTextColor(Color.BLACK);
                mholder.buttonTwo.setTextColor(Color.BLACK);
                mholder.buttonThree.setTextColor(Color.BLACK);
                mholder.buttonFour.setTextColor(Color.BLACK);
                mholder.buttonFive.setTextColor(Color.BLACK);
                mholder.buttonSix.setTextColor(Color.BLACK);
                mholder.buttonSeven.setTextColor(Color.BLACK);
                mholder.buttonEight.setTextColor(Color.BLACK);

                mholder.rowKey = Integer.parseInt(matchcode[0]);
                mholder.ballKey = Integer.parseInt(matchcode[1]);

                mholder.labelOne.setText(match.getHomeTeamShort());
                mholder.labelTwo.setText(match.getAwayTeamShort());

                mholder.buttonNine.setBackgroundResource(R.drawable.jc_btn);
                mholder.buttonNine.setTextColor(Color.BLACK);
                // Button nine is highlighted when this position is listed in selectedPositions.
                for (int i = 0; i < selectedPositions.size(); i++) {
                    if (((String) selectedPositions.get(i)).equals(position
                            + "")) {
                        mholder.buttonNine
                                .setBackgroundResource(R.drawable.jc_btn_select);
                        mholder.buttonNine.setTextColor(Color.WHITE);
                    }
                }

                // Each digit 1 to 8 in the stored string lights the matching button; "258" lights
                // buttons two, five and eight.
                if (selectionMap.containsKey(mholder.rowKey)) {
                    HashMap row = (HashMap) selectionMap.get(mholder.rowKey);
                    if (row.containsKey(mholder.ballKey)) {
                        if (((String) row.get(mholder.ballKey)).contains("1")) {
                            mholder.buttonOne
                                    .setBackgroundResource(R.drawable.jc_btn_select);
                            mholder.buttonOne.setTextColor(Color.WHITE);
                        }
                        if (((String) row.get(mholder.ballKey)).contains("2")) {
                            mholder.buttonTwo
                                    .setBackgroundResource(R.drawable.jc_btn_select);
                            mholder.buttonTwo.setTextColor(Color.WHITE);
                        }
                        if (((String) row.get(mholder.ballKey)).contains("3")) {
                            mholder.buttonThree
                                    .setBackgroundResource(R.drawable.jc_btn_select);
                            mholder.buttonThree.setTextColor(Color.WHITE);
                        }
                        if (((String) row.get(mholder.ballKey)).contains("4")) {
                            mholder.buttonFour
                                    .setBackgroundResource(R.drawable.jc_btn_select);
                            mholder.buttonFour.setTextColor(Color.WHITE);
                        }
                        if (((String) row.get(mholder.ballKey)).contains("5")) {
                            mholder.buttonFive
                                    .setBackgroundResource(R.drawable.jc_btn_select);
                            mholder.buttonFive.setTextColor(Color.WHITE);
                        }
                        if (((String) row.get(mholder.ballKey)).contains("6")) {
                            mholder.buttonSix
                                    .setBackgroundResource(R.drawable.jc_btn_select);
                            mholder.buttonSix.setTextColor(Color.WHITE);
                        }
                        if (((String) row.get(mholder.ballKey)).contains("7")) {
                            mholder.buttonSeven
                                    .setBackgroundResource(R.drawable.jc_btn_select);
                            mholder.buttonSeven.setTextColor(Color.WHITE);
                        }
                        if (((String) row.get(mholder.ballKey)).contains("8")) {
                            mholder.buttonEight
                                    .setBackgroundResource(R.drawable.jc_btn_select);
                            mholder.buttonEight.setTextColor(Color.WHITE);
                        }
                    }
                }
                mholder.buttonNine
                        .setOnClickListener(new BetDltNumberListener(this, position,
                                mholder));
                // Each outcome button gets its own listener bound to this holder and position;
                // Score4ClickListener through Score8ClickListener toggle digits 4 through 8.
                mholder.buttonOne.setOnClickListener(new BetDltRowOneListener(
                        this, mholder, position));
                mholder.buttonTwo.setOnClickListener(new BetDltRowTwoListener(
                        this, mholder, position));
                mholder.buttonThree
                        .setOnClickListener(new BetDltRowThreeListener(this, mholder,
                                position));
                mholder.buttonFour.setOnClickListener(new Score4ClickListener(
                        this, mholder, position));
                mholder.buttonFive.setOnClickListener(new Score5ClickListener(
                        this, mholder, position));
                mholder.buttonSix.setOnClickListener(new Score6ClickListener(
                        this, mholder, position));
                mholder.buttonSeven.setOnClickListener(new Score7ClickListener(
                        this, mholder, position));
                mholder.buttonEight.setOnClickListener(new Score8ClickListener(
                        this, mholder, position));
                break;
            }
            // For any other play type nothing is inflated or bound, so convertView is returned as
            // received, which may be null.
            default:
                break;
        }

        return convertView;
    }

    /**
     * Restyles one of the three outcome buttons, then has the activity recount, rebuild its item
     * list and recompute totals. An outcome outside 1..3 changes no button but still refreshes.
     */
    void updateSpfButtons(Bet11x5RowHolder mhold, int outcome,
                          int drawableId, int textColor) {
        switch (outcome) {
            case 1: {
                mhold.buttonOne.setBackgroundResource(drawableId);
                mhold.buttonOne.setTextColor(textColor);
                break;
            }
            case 2: {
                mhold.buttonTwo.setBackgroundResource(drawableId);
                mhold.buttonTwo.setTextColor(textColor);
                break;
            }
            case 3: {
                mhold.buttonThree.setBackgroundResource(drawableId);
                mhold.buttonThree.setTextColor(textColor);
                break;
            }
        }
        Log.i("x", "点击selectHashMap 的大小 ------   " + activity.selectionMap.size());
        // Callers reach this point after editing selectionMap, so the recount and the rebuilt item
        // list reflect the new pick.
        activity.refreshCount();
        activity.buildItemList(activity.selectionMap);
        activity.calculateTotal();
        activity.updateTotalLabels();
    }

    /**
     * Restyles one of the eight outcome buttons, chosen by an outcome of 1 to 8; any other value
     * changes no button. Afterwards only the total and its labels are refreshed, without the
     * recount and item-list rebuild that updateSpfButtons performs.
     */
    void updateScoreButtons(BetDltRowHolder mholder, int outcome,
                            int drawableId, int textColor) {
        switch (outcome) {
            case 1: {
                mholder.buttonOne.setBackgroundResource(drawableId);
                mholder.buttonOne.setTextColor(textColor);
                break;
            }
            case 2: {
                mholder.buttonTwo.setBackgroundResource(drawableId);
                mholder.buttonTwo.setTextColor(textColor);
                break;
            }
            case 3: {
                mholder.buttonThree.setBackgroundResource(drawableId);
                mholder.buttonThree.setTextColor(textColor);
                break;
            }
            case 4: {
                mholder.buttonFour.setBackgroundResource(drawableId);
                mholder.buttonFour.setTextColor(textColor);
                break;
            }
            case 5: {
                mholder.buttonFive.setBackgroundResource(drawableId);
                mholder.buttonFive.setTextColor(textColor);
                break;
            }
            case 6: {
                mholder.buttonSix.setBackgroundResource(drawableId);
                mholder.buttonSix.setTextColor(textColor);
                break;
            }
            case 7: {
                mholder.buttonSeven.setBackgroundResource(drawableId);
                mholder.buttonSeven.setTextColor(textColor);
                break;
            }
            case 8: {
                mholder.buttonEight.setBackgroundResource(drawableId);
                mholder.buttonEight.setTextColor(textColor);
                break;
            }
        }
        activity.calculateTotal();
        activity.updateTotalLabels();
    }


}
