/*
 * Shows the details of a group-buy football or basketball scheme passed as a TeamStats in the
 * "schemes" Intent extra. onCreate hides the scroll view and calls loadArgs, which reads the
 * scheme, prepares a request stamp and device ID, and starts JczqInfoLoadTask. showDetails fills
 * the header fields from the scheme, and loadBets attaches a JczqInfoAdapter to the bet list. Both
 * rely on initViews having bound the view fields first; onCreate itself binds only the scroll
 * view.
 */
package com.cytadex.caipiao.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.model.MatchInfo;
import com.cytadex.caipiao.model.TeamStats;
import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.utils.OpUtil;

import java.util.List;

/**
 * 足球、篮球合买投注详情
 */
public class MyLotteryInfoActivity_JCZQ extends Activity {

	/** 图标 */
	private ImageView iconView;
	/** 标题 */
	private TextView titleText;
	/** 订单号 */
	private TextView orderText;
	/** 投注金额、动态奖金额度 */
	private TextView amountText, prizeAmountText;
	/** 中奖/未中/其它 详情text */
	private TextView prizeStatusText, summaryText;
	/** 注码 */
	private TextView multipleText;
	/** 奖金比例 */
	private TextView rateText;
	private TextView totalAmountText, stakeAmountText;
	private TextView amountLabelText, countText;
	private LinearLayout countRow, amountRow, prizeRow, detailRow;
	private ListView betList;
	private JczqInfoAdapter betAdapter;
	private JczqInfoLoadTask loadBetsTask;
	/**
	 * Bound in onCreate and hidden straight away; loadBets scrolls it, so it must be set before
	 * loadBets runs.
	 */
	ScrollView scrollView;

	JczqInfoHandler handler;
	List<MatchInfo> bets;
	TeamStats scheme;
	String deviceId;
	String stamp;
	String opt = "46";
	String info;
	String auth;
	String response;

	/**
	 * Binds every view field that showDetails and loadBets write to, so it has to run before
	 * either of them.
	 */
	final void initViews() {
		betList = (ListView) findViewById(R.id.ssq_ball_list);
		iconView = (ImageView) findViewById(R.id.long_lottery_icon);
		titleText = (TextView) findViewById(R.id.scheme_title_text);
		orderText = (TextView) findViewById(R.id.order_text);
		amountText = (TextView) findViewById(R.id.scheme_amount_text);
		prizeStatusText = (TextView) findViewById(R.id.prize_status_text2);
		summaryText = (TextView) findViewById(R.id.summary_text);
		prizeAmountText = (TextView) findViewById(R.id.prize_amount_text2);
		multipleText = (TextView) findViewById(R.id.value_multiple2);
		rateText = (TextView) findViewById(R.id.value_rate);
		totalAmountText = (TextView) findViewById(R.id.sum_amount_text);
		stakeAmountText = (TextView) findViewById(R.id.stake_amount_text);
		amountLabelText = (TextView) findViewById(R.id.amount_label_text);
		countText = (TextView) findViewById(R.id.my_lottery_count_text);
		countRow = (LinearLayout) findViewById(R.id.count_row);
		amountRow = (LinearLayout) findViewById(R.id.amount_panel);
		prizeRow = (LinearLayout) findViewById(R.id.prize_row2);
		detailRow = (LinearLayout) findViewById(R.id.detail_row2);
	}

	/**
	 * Same behaviour as the other detail screen: hides the holder's four rows, then makes the
	 * given layout visible last.
	 */
	final void showPanel(LotteryViewHolder panels, LinearLayout panel) {
		panels.firstRowLayout.setVisibility(View.GONE);
		panels.secondRowLayout.setVisibility(View.GONE);
		panels.thirdRowLayout.setVisibility(View.GONE);
		panels.fourthRowLayout.setVisibility(View.GONE);
		panel.setVisibility(View.VISIBLE);
	}

	private void loadArgs() {
		Intent intent = getIntent();
		// The key here is "schemes", whereas the other detail screen reads "scheme".
		scheme = (TeamStats) intent.getSerializableExtra("schemes");
		// The stamp, device ID and handler are all assigned before the task starts, so they are
		// already set by the time it runs.
		stamp = RequestBuilder.createStamp();
		deviceId = RequestBuilder.getDeviceId(this);
		handler = new JczqInfoHandler(this);
		loadBetsTask = new JczqInfoLoadTask(this);
		loadBetsTask.execute();
	}

	/**
	 * Needs a non-null scheme and a completed initViews; the icon lookup also requires the
	 * scheme's getStadium value to be a key in OpUtil.lotteryIcons.
	 */
	final void showDetails() {
		Log.i("x", "购买类型" + scheme.getLastMatch() + "彩种ID" + scheme.getStadium() + "玩法" + scheme.getLogo());
		iconView.setBackgroundResource((Integer) OpUtil.lotteryIcons.get(scheme.getStadium()));
		titleText.setText(scheme.getLogo());
		orderText.setText(new StringBuilder("订单号:").append(scheme.getLeague()).toString());// 订单号
		amountText.setText(scheme.getRating() + "元");// 方案
		// 合买
		if ("False".equals(scheme.getLastMatch())) {
			countRow.setVisibility(View.VISIBLE);
			amountRow.setVisibility(View.VISIBLE);
			prizeRow.setVisibility(View.VISIBLE);
			detailRow.setVisibility(View.VISIBLE);
			multipleText.setText(scheme.getKit());
			// The cast truncates instead of rounding, so a rate of 0.257 gives 25.7 and then shows
			// "25%".
			rateText.setText(new StringBuilder().append((int) (scheme.getAvgScore() * 100)).append("%").toString());
			totalAmountText.setText(scheme.getRating() + "元");// 总额

			stakeAmountText.setText(scheme.getCleanSheets() + "元");
			countText.setText(new StringBuilder("认购份数:").append(scheme.getLosses()).toString());// 已购买份数
			amountLabelText.setText("认购金额:" + scheme.getOpponentName() + "元");
		} else {
			countText.setVisibility(View.GONE);
			amountLabelText.setVisibility(View.GONE);
		}
		// Unlike the other detail screen, there is no withdrawn check here; anything other than
		// "True" shows "not drawn".
		if ("True".equals(scheme.getRecentForm())) {
			if (scheme.getAvgConceded() > 0) {
				prizeStatusText.setText("中奖" + scheme.getAvgConceded() + "元");
				prizeAmountText.setText(scheme.getAvgConceded() + "元");
			} else {
				prizeStatusText.setText("未中奖");
			}
		} else {
			prizeStatusText.setText("未开奖");
		}
		// StringBuilder turns a null manager value into the text "null" instead of throwing.
		summaryText.setText(new StringBuilder().append(scheme.getManager()).toString());

	}

	/**
	 * 显示投注列表
	 */
	final void loadBets() {
		betAdapter = new JczqInfoAdapter(MyLotteryInfoActivity_JCZQ.this, this);
		betList.setAdapter(betAdapter);
		// Uses the scroll view bound in onCreate, so this must not run before onCreate.
		scrollView.smoothScrollTo(0, 20);
		// Called after setAdapter, so the height is worked out from the adapter that was just
		// attached.
		OpUtil.fitListViewHeight(betAdapter, betList);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.long_lottery_info2);
		scrollView = (ScrollView) findViewById(R.id.long_lottery_root);
		scrollView.setVisibility(View.GONE);

		loadArgs();
	}
}
