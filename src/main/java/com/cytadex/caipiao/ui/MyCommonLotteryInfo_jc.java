/*
 * Shows the details of one football or basketball bet scheme, which arrives as a TeamStats in the
 * "scheme" Intent extra. onCreate sets the layout, binds the views in initViews, and then
 * loadScheme reads the scheme, starts LoadSchemeTask2 and fills the text fields. After that,
 * showBonus reveals the prize row when the scheme has winnings. The share button opens a
 * OnekeyShare dialog. The buy button looks up the scheme's lottery in LotteryData.lotteries,
 * stores it in OpUtil.currentLottery and opens the matching selection screen.
 */
package com.cytadex.caipiao.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.account.LotteryData;
import com.cytadex.caipiao.model.MatchInfo;
import com.cytadex.caipiao.model.PrizePool;
import com.cytadex.caipiao.model.TeamStats;
import com.cytadex.caipiao.utils.ActivityHelper;
import com.cytadex.caipiao.utils.ImageFileUtil;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.MessageToast;
import com.cytadex.caipiao.view.MyListView2;

import java.util.List;

/********************************
 * 足球、篮球通用投注详情
 */
public class MyCommonLotteryInfo_jc extends Activity implements View.OnClickListener {
	/** 标题 */
	private TextView titleText;
	/** 投注金额、动态奖金额度 */
	private TextView amountText, prizeAmountText;
	/** 中奖/未中/其它 详情text */
	private TextView prizeStatusText;
	/** 注码 */
	private TextView stakeText;
	/** 奖金比例 */
	private TextView rateText;
	/** 注数 */
	private TextView unitText;
	private TextView extraText;
	private TextView timeText, orderNumberText, channelText, pointText;
	TextView ticketCountText;
	private TextView matchText, statusDetailText;
	MyListView2 matchList;
	private TextView hiddenLabel;

	private ImageView iconView;
	private RelativeLayout summaryLayout;
	private Button buyButton;
	private ImageButton shareButton;
	private RelativeLayout detailLayout;
	private RelativeLayout bonusLayout;
	/**
	 * Created and started in loadScheme only when a scheme is present.
	 */
	private LoadSchemeTask2 loadSchemeTask;

	/**
	 * Null when the Intent has no "scheme" extra; onClick, loadScheme and showBonus each check for
	 * null before using it.
	 */
	TeamStats scheme;
	CommonLotteryInfoHandler handler;
	List<MatchInfo> matches;
	String stamp;
	String deviceId;
	String info;
	String auth;
	String opt = "46";
	String response;

	/**
	 * Must run after setContentView and before loadScheme, because loadScheme writes through these
	 * fields. It also registers this activity as the click listener for the share and buy buttons.
	 */
	private void initViews() {
		titleText = (TextView) findViewById(R.id.title_text);
		amountText = (TextView) findViewById(R.id.amount_text);
		prizeStatusText = (TextView) findViewById(R.id.prize_status_text);
		prizeAmountText = (TextView) findViewById(R.id.prize_amount_text);
		ticketCountText = (TextView) findViewById(R.id.ticget_count_text);
		timeText = (TextView) findViewById(R.id.time_text);
		orderNumberText = (TextView) findViewById(R.id.order_number_text);
		channelText = (TextView) findViewById(R.id.channel_text);
		pointText = (TextView) findViewById(R.id.point_text);
		hiddenLabel = (TextView) findViewById(R.id.extra_label);
		hiddenLabel.setVisibility(View.GONE);
		stakeText = (TextView) findViewById(R.id.stake_text);
		rateText = (TextView) findViewById(R.id.rate_text);
		unitText = (TextView) findViewById(R.id.unit_text);
		extraText = (TextView) findViewById(R.id.extra_text);
		matchText = (TextView) findViewById(R.id.scheme_text);
		statusDetailText = (TextView) findViewById(R.id.status_detail);
		iconView = (ImageView) findViewById(R.id.long_lottery_icon);
		matchList = (MyListView2) findViewById(R.id.scheme_list);
		detailLayout = (RelativeLayout) findViewById(R.id.detail_row);
		summaryLayout = (RelativeLayout) findViewById(R.id.summary_row);
		bonusLayout = (RelativeLayout) findViewById(R.id.prize_row);

		shareButton = (ImageButton) findViewById(R.id.buy_share);
		buyButton = (Button) findViewById(R.id.buy_buy);
		shareButton.setOnClickListener(this);
		buyButton.setOnClickListener(this);
	}

	/**
	 * Hides all four rows of the holder and then shows the given layout. The show comes last, so
	 * the panel ends visible even when it is one of those four rows.
	 */
	final void showPanel(LotteryViewHolder panels, LinearLayout panel) {
		panels.firstRowLayout.setVisibility(View.GONE);
		panels.secondRowLayout.setVisibility(View.GONE);
		panels.thirdRowLayout.setVisibility(View.GONE);
		panels.fourthRowLayout.setVisibility(View.GONE);
		panel.setVisibility(View.VISIBLE);
	}

	/**
	 * Only ever sets the prize row to VISIBLE, so when there are no winnings the row keeps the
	 * visibility set in the layout.
	 */
	private void showBonus() {
		if (scheme != null) {
			if (scheme.getAvgConceded() > 0) {
				bonusLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Every text and resource lookup here goes through the application context, and the share
	 * image comes from ImageFileUtil.getImagePath().
	 */
	private void share() {
		OnekeyShare oks = new OnekeyShare();
		oks.setNotification(R.drawable.ic_launcher, getApplicationContext().getString(R.string.app_name));
		oks.setAddress("12345678901");
		oks.setTitle(getApplicationContext().getString(R.string.share));
		oks.setTitleUrl("http://www.app.example");
		oks.setText("中奖啦！我在使用 示例应用 购彩,你也来安装吧http://m.app.example/#type=url&url=user/download.shtml");
		oks.setImagePath(ImageFileUtil.getImagePath());
		oks.setUrl("http://m.app.example/#type=url&url=user/download.shtml");
		oks.setComment("写的很好！");
		oks.setSite(getApplicationContext().getString(R.string.app_name));
		oks.setSiteUrl("http://m.app.example/#type=url&url=user/download.shtml");
		oks.setVenueName("Southeast in China");
		oks.setVenueDescription("This is a beautiful place!");
		oks.setSilent(false);
		oks.show(getApplicationContext());

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buy_share:
			// ActivityHelper.prepareShare runs before the dialog is built and shown.
			ActivityHelper.prepareShare(this);
			share();
			break;
		case R.id.buy_buy:
			// Without a scheme there is no lottery to buy again, so the click is ignored.
			if (scheme == null)
				break;
			boolean already = false;
			String ssitemId = scheme.getStadium();
			List list = LotteryData.lotteries;
			// The loop has no break, so if several lotteries share the scheme's name, the last one
			// in the list becomes OpUtil.currentLottery.
			for (int i = 0; i < list.size(); i++) {
				PrizePool lottery = (PrizePool) list.get(i);
				if (lottery.getName().equals(ssitemId)) {
					already = true;
					OpUtil.currentLottery = (PrizePool) list.get(i);
				}
			}
			if (already) {
				// A null match list means the lottery's data has not arrived yet, so the user sees
				// "fetching" instead. An empty list gets its own message.
				if (OpUtil.currentLottery.getMatches() != null) {
					if (OpUtil.currentLottery.getMatches().size() == 0) {
						MessageToast.makeText(this, "没有对阵可投").show();
						return;
					}
					// Only the names "72" and "73" open a selection screen; any other name found
					// in the list does nothing.
					if ("72".equals(OpUtil.currentLottery.getName())) {
						startActivity(new Intent(this, Select_jczqActivity.class));
					} else if ("73".equals(OpUtil.currentLottery.getName())) {
						startActivity(new Intent(this, Select_jclqActivity.class));
					}
				} else {
					MessageToast.makeText(this, "正在获取信息").show();
					return;
				}
			} else {
				// Reached when no lottery in the list matches; IDs other than "72" and "73"
				// produce no message.
				if (ssitemId.equals("72")) {
					MessageToast.makeText(this, "竞彩足球功能更新中，暂无法购买").show();
				} else if (ssitemId.equals("73")) {
					MessageToast.makeText(this, "竞彩篮球功能更新中，暂无法购买").show();
				}
			}
			break;
		}
	}

	/**
	 * 读取传入的投注详情并启动加载任务
	 */
	private void loadScheme() {
		handler = new CommonLotteryInfoHandler(this);
		Intent intent = getIntent();
		scheme = (TeamStats) intent.getSerializableExtra("scheme");
		if (scheme != null) {
			// The task starts before the fields below are filled, so anything it sets later will
			// override them.
			loadSchemeTask = new LoadSchemeTask2(this);
			loadSchemeTask.execute();
			// Both rows start hidden and are reopened only in the "False" branch below.
			detailLayout.setVisibility(View.GONE);
			summaryLayout.setVisibility(View.GONE);
			titleText.setText(scheme.getCoach());
			// The scheme's getStadium value must be a key in OpUtil.lotteryIcons, because the
			// result is unboxed to an int resource ID.
			iconView.setBackgroundResource((Integer) OpUtil.lotteryIcons.get(scheme.getStadium()));
			amountText.setText(scheme.getRating() + "元");
			timeText.setText(scheme.getManager());
			orderNumberText.setText(scheme.getLeague());
			// Value 1 means web, 2 means the mobile app; any other value leaves the channel text
			// as the layout set it.
			if (scheme.getGoalsAgainst() == 1) {
				channelText.setText("网页投注");
			} else if (scheme.getGoalsAgainst() == 2) {
				channelText.setText("手机APP投注");
			}
			// Placeholder that is replaced only in the winning branch further down.
			prizeAmountText.setText("--");
			if (scheme.getLastMatch().equals("False")) {
				detailLayout.setVisibility(View.VISIBLE);
				summaryLayout.setVisibility(View.VISIBLE);

				stakeText.setText(scheme.getKit());
				// Multiplied by a double, so a rate of 0.25 shows as "25.0%", not "25%".
				rateText.setText(scheme.getAvgScore() * 100.0 + "%");
				unitText.setText(scheme.getShotsOnTarget() + "份,共" + scheme.getRating() + "元,每份" + scheme.getCleanSheets() + "元");
				ticketCountText.setText(scheme.getLosses() + "份  共" + scheme.getOpponentName() + "元");
				String status = scheme.getStatusText();
				matchText.setText(status);
				statusDetailText.setText(scheme.getTeamName());
			}

			// A nonzero rank means the bet was withdrawn, and that status takes precedence over
			// the draw result.
			if (scheme.getRank() != 0) {
				prizeStatusText.setText("已撤单");
			} else {
				// "False" means not yet drawn. "True" means drawn, with a win only when the amount
				// is above zero. Any other value leaves the status text unchanged.
				if ("False".equals(scheme.getRecentForm())) {
					prizeStatusText.setText("未开奖");
				} else if ("True".equals(scheme.getRecentForm())) {
					prepareWinning();
					if (scheme.getAvgConceded() > 0) {
						prizeStatusText.setText("中奖");
						prizeAmountText.setText(scheme.getAvgConceded() + "元");
					} else {
						prizeStatusText.setText("未中奖");
					}
				}
			}
		}
	}

	private void prepareWinning() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, which Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.long_lottery_info);
		initViews();
		loadScheme();
		showBonus();
	}
}
