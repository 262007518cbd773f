/*
 * Shows the slip of tickets queued for the SFC game, with add, clear, pay and joint-purchase
 * actions, and totals scaled by a multiple. Each time the screen resumes, loadPendingBet turns any
 * picks waiting in the static SfcAdapter.selections into one LotteryResult on the shared
 * OpUtil.recordList. It then clears those picks and OpUtil.betCount so the same ticket is not
 * added twice. onCreate binds the views first because refreshTotals writes to the labels and reads
 * the multiple box. goToJoin scales by OpUtil.displayMode as last set by refreshTotals.
 */
package com.cytadex.caipiao.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.model.LotteryResult;
import com.cytadex.caipiao.ui.adapter.SfcAdapter;
import com.cytadex.caipiao.ui.adapter.SfcBetAdapter;
import com.cytadex.caipiao.utils.App;
import com.cytadex.caipiao.utils.BetCalculator;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.MessageToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Bet_SFC_Activity extends Activity implements View.OnClickListener {

    /**
     * Game code written into each record built here through setWinCount.
     */
    private final int gameCode = 7401;
    public SfcBetAdapter adapter;

    private ListView betList;

    // 改变倍数
    EditText multipleInput;

    String opCode = "11";
    String noteC, noteD, noteE, noteF, noteG;

    Intent intent;
    private Button addButton, submitButton, clearButton, payButton;
    private TextView countText, moneyText, multipleText, descriptionLink;
    BetSfcSubmitTask submitTask;
    BetSfcHandler handler;
    /**
     * totalCount is the summed bet count of all queued records; totalMoney is 2 per bet times the
     * multiple.
     */
    long totalMoney, totalCount;

    /**
     * 启用或禁用按钮及倍数输入框
     * 
     * @param isEnabled
     *            true启用，否则禁用
     */
    final void setButtonsEnabled(boolean isEnabled) {

        payButton.setEnabled(isEnabled);
        clearButton.setEnabled(isEnabled);
        addButton.setEnabled(isEnabled);
        submitButton.setEnabled(isEnabled);
        multipleInput.setEnabled(isEnabled);
    }

    private void initViews() {
        // The handler is created together with the views, which onCreate does before any onResume.
        handler = new BetSfcHandler(this);

        betList = (ListView) findViewById(R.id.bets);

        addButton = (Button) findViewById(R.id.add);
        clearButton = (Button) findViewById(R.id.clear);
        payButton = (Button) findViewById(R.id.pay);
        submitButton = (Button) findViewById(R.id.joinBz);
        multipleInput = (EditText) findViewById(R.id.times);
        countText = (TextView) findViewById(R.id.bzs);
        descriptionLink = (TextView) findViewById(R.id.description_link);
        moneyText = (TextView) findViewById(R.id.money);
        multipleText = (TextView) findViewById(R.id.multiples);

        // The adapter is given the shared OpUtil.recordList; onResume and clear call
        // notifyDataSetChanged after that list changes.
        adapter = new SfcBetAdapter(this, OpUtil.recordList);

    }

    // 将当前的选择整合为一条投注记录
    @SuppressWarnings("unchecked")
    private void loadPendingBet() {

		/* 载入selections */
        if (SfcAdapter.selections == null
                || SfcAdapter.selections.size() == 0) {
            // With no pending picks nothing is added, but totals are still refreshed so the labels
            // match the list as it stands on return.
            refreshTotals();
            return;
        }

        /* 将selections整合到 OpUtil.recordList */
        if (SfcAdapter.selections.size() != 0) {
            // The record keeps its own copy of the selections map (new HashMap), which matters
            // because the live map is cleared right after.
            LotteryResult record = new LotteryResult();

            List records = new ArrayList();
            if (SfcAdapter.selections.size() > 0)
                records.add(new HashMap(SfcAdapter.selections));

            record.setRecords(records);
            /** 投注项为一次选择的结果 */
            String bet = BetCalculator.toBetString(SfcAdapter.selections);
            // The bet count is stored through setTimestamp and its cost, at 2 per bet, through
            // setDeadline; e.g. betCount 5 stores 5 and 10.
            record.setTimestamp(OpUtil.betCount);
            record.setDeadline(OpUtil.betCount * 2);
            record.setWinCount(gameCode);
            record.setDate(bet);

            OpUtil.recordList.add(record);
            // Clearing the picks and the count here keeps a later onResume from adding the same
            // ticket again.
            SfcAdapter.selections.clear();
            OpUtil.betCount = 0;
        }

        refreshTotals();
    }

    private void bindListeners() {
        addButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        multipleInput.addTextChangedListener(multipleWatcher);
        descriptionLink.setOnClickListener(this);
        // 文字变下划线
        descriptionLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        descriptionLink.setTextColor(Color.BLUE);

        betList.setAdapter(adapter);
        betList.setOnItemClickListener(new BetSfcItemListener(this));
    }

    private TextWatcher multipleWatcher = new BetSfcMultipleWatcher(this);

    // 支付确定对话框
    private void showPayConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确认付款吗？");
        builder.setPositiveButton("确认", new BetSfcRetryListener(this));
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    // 计算总金额并跳转到合买界面
    private void goToJoin() {

        // Sums each record's stored cost and multiplies it by the multiple; e.g. costs 10 and 4 at
        // multiple 3 give "42" as the totalMoney extra.
        int plan = 0;
        for (LotteryResult rc : OpUtil.recordList)
            plan += rc.getDeadline();

        // A zero sum means no tickets are queued, so the user is told and no screen opens.
        if (plan == 0) {
            MessageToast.makeText(getApplicationContext(), "您还没有选择对阵")
                    .show();
            return;
        }

        plan = plan * OpUtil.displayMode;

        intent = new Intent(this, JoinActivity.class);
        intent.putExtra("totalMoney", plan + "");
        startActivity(intent);
    }

    private void addMoreBets() {
        // Clears the pick state so the picking screen starts fresh; queued records stay in
        // OpUtil.recordList.
        OpUtil.betCount = 0;
        SfcAdapter.selections.clear();

        Intent intent = new Intent(this, Buy_SFC_Activity.class);
        startActivity(intent);
    }

    // 根据倍数计算总注数和总金额
    public void refreshTotals() {

        // Reset before summing, since this runs on each edit of the multiple, on every resume and
        // after clear.
        totalCount = 0;

        // An empty box counts as a multiple of 1, and the value is stored in the shared
        // OpUtil.displayMode that goToJoin uses.
        if (multipleInput.getText().toString().trim().length() == 0) {
            OpUtil.displayMode = 1;
        } else {
            OpUtil.displayMode = Integer.parseInt(multipleInput.getText().toString()
                    .trim());
        }

        for (LotteryResult record : OpUtil.recordList) {
            totalCount += record.getTimestamp();
        }

        // Example: counts 5 and 2 at multiple 3 show 7注, 共42元 and 3倍. With nothing queued, the
        // labels are blanked.
        if (totalCount != 0) {
            totalMoney = totalCount * 2 * OpUtil.displayMode;
            countText.setText(totalCount + "注");
            moneyText.setText("共" + totalMoney + "元");
            multipleText.setText(OpUtil.displayMode + "倍");
        } else {
            countText.setText("");
            moneyText.setText("");
            multipleText.setText("");
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
        case R.id.add:
            // At most 5 tickets can be queued; once 5 are queued, adding is refused with a toast.
            if (OpUtil.recordList.size() >= 5) {
                MessageToast.makeText(this, "投注票数不能超过5张").show();
            } else
                addMoreBets();
            break;

            // 清空按钮实现
            case R.id.clear:
                // Clear resets both the pending picks and the queued records, then redraws the
                // list and recomputes totals.
                OpUtil.betCount = 0;
                SfcAdapter.selections.clear();
                OpUtil.recordList.clear();
                adapter.notifyDataSetChanged();
                this.refreshTotals();
                break;

            case R.id.pay:
                showPayConfirm();
                break;
            case R.id.joinBz:
                goToJoin();
                break;
            case R.id.description_link:
                intent = new Intent(this, PlayDescription.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_bet_sfc);

        // Registered in the shared App.activities list and removed again in onDestroy.
        App.activities.add(this);

        // The shared list is created on first use, before initViews hands it to the adapter.
        if (OpUtil.recordList == null) {
            OpUtil.recordList = new ArrayList<LotteryResult>();
        }

        // Views must be bound before onResume runs loadPendingBet, which calls refreshTotals on
        // them.
        initViews();

        bindListeners();

        refreshTotals();
    }

    @Override
    protected void onDestroy() {
        App.activities.remove(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With nothing queued, Back resets the shared pick state, opens MainActivity and finishes.
        // Otherwise a dialog warns that the numbers will be cleared, and returning true consumes
        // the key so the activity stays until the user answers.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (null == OpUtil.recordList || OpUtil.recordList.size() == 0) {
                // 清空列表单
                OpUtil.recordList.clear();
                SfcAdapter.selections.clear();
                OpUtil.betCount = 0;
                intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                this.finish();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("您退出后号码将会清空！");
                builder.setPositiveButton("确认", new BetSFCExitListener(this));
                builder.setNegativeButton("取消", null);
                builder.create().show();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, folding any new picks into
        // the list before the adapter is redrawn.
        loadPendingBet();
        adapter.notifyDataSetChanged();
    }
}
