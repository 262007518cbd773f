/*
 * Shows one saved lottery scheme, received as the serializable "scheme" Intent extra, and lets the
 * user bet again or share it. onCreate binds the views, wires the three buttons, fills the views
 * in loadScheme and then adjusts buttons in updateVisibility; each step depends on the fields set
 * by the one before. The scheme's flags decide whether ticket lines, winning numbers, prize and
 * share-purchase details are shown. The buybutton parses the saved ticket lines into
 * OpUtil.recordList and opens the bet screen for lottery 5 or 39 with the same numbers, while
 * btn_rebet opens a fresh selection screen chosen by lottery id. State reaches later screens
 * through static fields of OpUtil, NumberGridAdapter2 and DltNumberAdapter.
 */
package com.cytadex.caipiao.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.account.LotteryData;
import com.cytadex.caipiao.fc3d_pl3_pl5_qxc.SelectNumberActivityFC3D;
import com.cytadex.caipiao.fc3d_pl3_pl5_qxc.SelectNumberActivityPL5_QXC;
import com.cytadex.caipiao.model.LotteryResult;
import com.cytadex.caipiao.model.PrizePool;
import com.cytadex.caipiao.model.TeamStats;
import com.cytadex.caipiao.ui.adapter.DltNumberAdapter;
import com.cytadex.caipiao.ui.adapter.LotteryNumberAdapter;
import com.cytadex.caipiao.ui.adapter.NumberGridAdapter2;
import com.cytadex.caipiao.utils.ActivityHelper;
import com.cytadex.caipiao.utils.BetCalculator;
import com.cytadex.caipiao.utils.ImageFileUtil;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.MessageToast;
import com.cytadex.caipiao.view.MyGridView;
import com.cytadex.caipiao.view.MyListView2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 所有类型彩票
 * 
 */
public class MyCommonLotteryInfo extends Activity implements View.OnClickListener {
	/**
	 * Set from the Intent in loadScheme and left null when the extra is absent, which is why
	 * updateVisibility and both bet branches of onClick check it before use.
	 */
	private TeamStats scheme;
	// The scheme's ticket lines as loadScheme splits them; bet again takes the same lines
	private String[] numInfoList;
	private TextView textLotteryName;
	private TextView textAmount;
	private TextView textStatus;
	private TextView textPrizeTotal;
	private TextView textMessage;
	private TextView textIssueDate;
	private TextView textGameNo;
	private TextView textSource;
	private TextView textOrderInfo;
	private TextView textWinningNumbers;
	private TextView textPlanDesc;
	private TextView textProgress;
	private TextView textDetail;
	private TextView textTotalCost;
	private TextView textShares;
	private TextView textPrize;
	private TextView textBuyTime;
	private TextView textDeadline;
	private TextView textIssueNumber;
	private ImageView imageLotteryIcon;
	private ImageView imageDivider;
	
	/**
	 * Built from the whole scheme in loadScheme and attached to listNumbers there; nothing else
	 * replaces it.
	 */
	private LotteryNumberAdapter adapter;
	private MyListView2 listNumbers;
	private MyGridView gridBalls;
 
	
	private ProgressDialog progressDialog;
	private ImageButton btnShare;
	/**
	 * Bound to R.id.buybutton, so clicks on it go to rebetForLottery, not to the btn_rebet branch.
	 */
	private Button btnRebet;
	/**
	 * Bound to R.id.btn_rebet, which opens a fresh number selection screen for the same lottery.
	 */
	private Button btnBuyAgain;
	private RelativeLayout layoutBetInfo;
	private RelativeLayout layoutBetInfoExtra;
	
	private TextView textWinAmount;

	/**
	 * Receives the front numbers, the tuo numbers (null when not dantuo) and the back numbers, in
	 * that order, and hands their sizes to BetCalculator. The plain or dantuo formula and the two
	 * constants are chosen by the play id from getSeasonYear; any other play id returns 0.
	 */
	private long calculateCount(List<String> numerList, List<String> redlist,List<String> bluelist) {
		Log.d("玩法ID", new StringBuilder(String.valueOf(scheme.getSeasonYear())).toString());
		if (numerList != null)
			Log.d("选号球数", "红球个数：" + numerList.size());

		if (redlist != null)
			Log.d("选号球数", "红球拖码个数：" + redlist.size());

		if (bluelist != null)
			Log.d("选号球数", "蓝球个数：" + bluelist.size());

		long count = 0;
		switch (Integer.valueOf(scheme.getSeasonYear())) {

		case 3901:
		case 3902:
			count = BetCalculator.countBets(numerList.size(), bluelist.size(), 5, 2);
			break;
		case 3903:
		case 3904:
			count = BetCalculator.countDantuoBets(numerList.size(), redlist.size(), bluelist.size(), 5,2);
			break;
		case 501:
			count = BetCalculator.countBets(numerList.size(), bluelist.size(), 6, 1);
			break;
		case 502:
			count = BetCalculator.countDantuoBets(numerList.size(), redlist.size(), bluelist.size(), 6,1);
			break;

		}
		Log.d("count", new StringBuilder(String.valueOf(count)).toString());
		return count;
	}

	/**
	 * Must run after loadScheme because it reads scheme; it also makes sure OpUtil.recordList
	 * exists so buildBetEntries can clear it later.
	 */
	private void updateVisibility() {
		if (OpUtil.recordList == null) {
			OpUtil.recordList = new ArrayList<LotteryResult>();
		}
		if (scheme != null&&scheme.getAvgConceded()>0) {
			textWinAmount.setVisibility(View.VISIBLE);  
		}
		// The same "False" flag that makes loadScheme show the share-purchase panels hides the
		// same-numbers button here and lets the remaining button take the full row width.
		if (scheme != null&&scheme.getLastMatch().equals("False")) {
			btnRebet.setVisibility(View.GONE);
			imageDivider.setVisibility(View.GONE);
			btnBuyAgain.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
					android.widget.LinearLayout.LayoutParams.FILL_PARENT,android.widget.LinearLayout.LayoutParams.WRAP_CONTENT));
		}
	}
	
	
	/**
	 * Used while the ticket lines must stay hidden: the text replaces the line count and the list
	 * is removed from layout.
	 */
	private void showMessage(String message) {
		textMessage.setText(message);
		listNumbers.setVisibility(View.GONE);
	}

	/**
	 * Must run after setContentView, since every lookup is against the inflated each_scheme_info
	 * layout.
	 */
	private void bindViews() {
		textLotteryName = (TextView) findViewById(R.id.scheme_info_pnl_desc);
		textAmount = (TextView) findViewById(R.id.scheme_info_txt_total_amount);
		textStatus = (TextView) findViewById(R.id.scheme_info_text_status);

		textPrizeTotal = (TextView) findViewById(R.id.scheme_info_txt_total_prize);

		textMessage = (TextView) findViewById(R.id.scheme_info_text_message);
		textIssueDate = (TextView) findViewById(R.id.scheme_info_text_issue_date);
		textGameNo = (TextView) findViewById(R.id.scheme_info_text_game_no);
		textSource = (TextView) findViewById(R.id.scheme_info_text_source);
		textOrderInfo = (TextView) findViewById(R.id.scheme_info_text_order_infomation);
		textWinningNumbers = (TextView) findViewById(R.id.scheme_info_text_win_code);

		textPlanDesc = (TextView) findViewById(R.id.scheme_info_text_plan_desc);
		textProgress = (TextView) findViewById(R.id.bet_info_text_progress);
		textDetail = (TextView) findViewById(R.id.bet_info_text_detail);
		textTotalCost = (TextView) findViewById(R.id.bet_info_text_total_cost);
		textShares = (TextView) findViewById(R.id.bet_info_text_shares);
		textPrize = (TextView) findViewById(R.id.bet_info_text_prize);

		
		textBuyTime = (TextView) findViewById(R.id.order_info_text_buytime);
		textDeadline = (TextView) findViewById(R.id.order_info_text_deadline);
		textIssueNumber=(TextView) findViewById(R.id.scheme_info_pnl_date);
		
		imageLotteryIcon = (ImageView) findViewById(R.id.scheme_info_image_icon);
		imageDivider=(ImageView)findViewById(R.id.imageView_xuxian);
		listNumbers = (MyListView2) findViewById(R.id.scheme_info_list_sp);
		gridBalls = (MyGridView) findViewById(R.id.scheme_info_grid_balls);
		layoutBetInfo=(RelativeLayout)findViewById(R.id.bet_info_layout);
		layoutBetInfoExtra=(RelativeLayout)findViewById(R.id.relativeLayout7);

		btnShare = (ImageButton) findViewById(R.id.btn_share);
		btnRebet = (Button) findViewById(R.id.buybutton);
		btnBuyAgain = (Button) findViewById(R.id.btn_rebet);
		textWinAmount = (TextView) findViewById(R.id.winamount);
		
		

	}

	/**
	 * Only the array length is used: three ticket lines give "3条"; the lines themselves are drawn
	 * by the list adapter.
	 */
	private void showNumbers(String[] numInfoList) {
		textMessage.setText(new StringBuilder(String.valueOf(numInfoList.length)).append("条").toString());
		listNumbers.setVisibility(View.VISIBLE);
	}
	
	private void bindListeners() {
		btnShare.setOnClickListener(this);
		btnRebet.setOnClickListener(this);
		btnBuyAgain.setOnClickListener(this);

	}

	/**
	 * Turns each saved ticket line into a LotteryResult in OpUtil.recordList. Example "01 02,03 04
	 * 05-06": the part before the comma becomes redList [01, 02], the part after becomes blueList
	 * [03, 04, 05] and is also stored with setBets, and the part after "-" becomes numberList
	 * [06].
	 */
	private void buildBetEntries(String[] strings) {
		// Clearing first keeps entries from an earlier tap from piling up in the shared list.
		OpUtil.recordList.clear();
		List<String> redList = null, blueList = null;
		for (int i = 0; i < strings.length; i++) {
			LotteryResult entry = new LotteryResult();
			 // 格式：红球[,红球拖码]-蓝球
			String[] data = strings[i].trim().split("-"); 
			if (data[0].contains(",")) {
				String[] split = data[0].trim().split(",");
				// -----------红球
				redList = toList(split[0].trim().split(" "));
				// -----------红球拖码
				blueList = toList(split[1].trim().split(" "));
				entry.setBets(blueList);
			} else {
				redList = toList(data[0].trim().split(" "));
			}
			// ----蓝球
			List<String> numberList = toList(data[1].trim().split(" "));
			
			// Sorting is by string order, so numbers keep numeric order only when they share the
			// same digit count.
			Collections.sort(numberList);
			Collections.sort(redList);
			// Arguments go in as front numbers, tuo numbers, back numbers, matching
			// calculateCount's parameter order.
			long singlecount = calculateCount(redList, blueList, numberList);
			entry.setExtras(numberList);
			entry.setNumbers(redList);
			entry.setWinCount(scheme.getSeasonYear());
			entry.setTimestamp(singlecount);
			// Default amount is two per bet, e.g. 7 bets give 14; lotteries 5 and 39 then replace
			// it with BetCalculator's own amount.
			entry.setDeadline(singlecount * 2);

			if (scheme.getStadium().equals("5")) {
			entry.setDeadline(BetCalculator.calculateSsqAmount(redList, blueList, numberList, scheme.getSeasonYear()));
			} else if (scheme.getStadium().equals("39")) {
			entry.setDeadline(BetCalculator.calculateDltAmount(redList, blueList, numberList, scheme.getSeasonYear()));
			}
			OpUtil.recordList.add(entry);
		}
	}
	
	
	/**
	 * Splits getHistory into front and back numbers, preferring "-" over "+". "01 02 03+04" gives
	 * front "01 02 03" and back "04"; back stays empty unless the split yields exactly two parts,
	 * and a code with neither separator is shown entirely as front.
	 */
	private void showWinningNumbers () {
		
		if (scheme.getStadium()==null||scheme.getHistory()==null) {
			return ;
		}
		Log.i("x", "彩种id   "+scheme.getStadium());
			String redNumString = "", blueNumString = "",winCode = "";
			
			if (scheme.getHistory().contains("-")) {
				winCode = scheme.getHistory();
				redNumString = winCode.split("-")[0];
				if (winCode.split("-").length==2) {
					blueNumString = winCode.split("-")[1];
				}
			}else if(scheme.getHistory().contains("+")){
				winCode = scheme.getHistory();
				redNumString = winCode.split("\\+")[0];
				if (winCode.split("\\+").length==2) {
					blueNumString = winCode.split("\\+")[1];
				}
			}else {
				winCode = scheme.getHistory();
				redNumString = winCode.split("-")[0];
			}
			
			// Front numbers are rendered in red and back numbers in blue in one Spanned text.
			Spanned spanned = Html.fromHtml("<font color='#BE0205'>" + redNumString + "</FONT><font color='#4060ff'> " + blueNumString + "</FONT>");
			textWinningNumbers.setText(spanned);
	}
	
	/**
	 * Without the "scheme" extra nothing is shown and progressDialog is never created.
	 */
	private void loadScheme() {

		// 从上一个activity传递过来的所有参数
		scheme = (TeamStats) getIntent().getSerializableExtra("scheme");

		if (scheme != null) {

			layoutBetInfo.setVisibility(View.GONE);
			layoutBetInfoExtra.setVisibility(View.GONE);
			
			
			
			textLotteryName.setText(scheme.getCoach());
			// Icon resource is looked up in OpUtil.lotteryIcons by the lottery id from getStadium.
			imageLotteryIcon.setBackgroundResource((Integer) OpUtil.lotteryIcons.get(scheme.getStadium()));
			
			textAmount.setText(new StringBuilder(String.valueOf(scheme.getRating())).append("元").toString());

			textIssueNumber.setVisibility(View.VISIBLE);
			textIssueNumber.setText(new StringBuilder(String.valueOf(scheme.getCountry())).append("期").toString());
			textIssueDate.setText(scheme.getManager());
			textGameNo.setText(scheme.getLeague());
			
			Spanned spanned = Html.fromHtml("<font color='#000000'>恭喜您中得 </FONT><font color='#BE0205'>" + scheme.getAvgConceded() + "</FONT><font color='#000000'>元奖金"+"</FONT>");
			textWinAmount.setText(spanned);
			
			// Source 1 is web betting and 2 is app betting; other values leave the layout's text.
			if (scheme.getGoalsAgainst()==1) {
				textSource.setText("网页投注");
			}else if (scheme.getGoalsAgainst()==2) {
				textSource.setText("手机APP投注");
			}

			// Placeholders stay unless the drawn scheme has a prize above zero.
			textPrize.setText("--");
			textPrizeTotal.setText("--");
			
			
			Log.i("x", "方案ID"+"===="+ "  "+scheme.getTeam()+" === " + "是否开奖  "+scheme.getRecentForm()
			+"是否撤单  === "+scheme.getRank() + "IssueName  "+scheme.getCountry() );

			// Ticket lines are split on "\r\n \r\n" when present, else on each "\n"; text with no
			// newline is one line. "a\nb" yields two lines.
			if (scheme.getShortName().contains("\n")) {
				if (scheme.getShortName().contains("\r\n \r\n")) {
					numInfoList = scheme.getShortName().split("\r\n \r\n");
				}else {
					 numInfoList = scheme.getShortName().split("\\n");
				}
			}else {
				 numInfoList = new String[] { scheme.getShortName() };
			}
			
			//status
			// 选号
			if (scheme.getWins()==0) {
				// getWins sets when ticket lines are visible: 0 at once, 1 only after the purchase
				// deadline in getCaptain, 2 only after the draw.
				showNumbers(numInfoList);
			}else if (scheme.getWins()==1) {
				
				//判断是否已过购买截止时间
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					// If getCaptain fails to parse, times stays 0, the difference below is
					// negative and the lines are shown as if the deadline had passed.
					long times = 0;
					try {
						 times = sdf.parse(scheme.getCaptain()).getTime();
				
					} catch (ParseException e) {
						e.printStackTrace();
					}
					if (times - System.currentTimeMillis() > 0) {
						//未截止
						showMessage("购买截止后可见");
					}else {
						//已截止
						showNumbers(numInfoList);
					}
				
				
			}else if (scheme.getWins()==2) {
				if (scheme.getRecentForm().equals("True")) {
					showNumbers(numInfoList);
				}else {
					showMessage("开奖后可见");
				}
				
				}
			
			// Rank 0 is the normal state; any other rank is treated as a cancelled order in the
			// else branch.
			if (scheme.getRank()==0&&new StringBuilder(String.valueOf(scheme.getRank())).toString().length()!=0) {
				//正常行态
				if (scheme.getPoints()==1&&!scheme.isActive()) {
					textStatus.setText("追号中");
				}else {

					System.out.println("}}}}"+scheme.getRecentForm());
					// For this case the share-purchase panels are shown and the amount shown first
					// from getRating is replaced by getOpponentName.
					if (scheme.getLastMatch().equals("False")) {
						layoutBetInfo.setVisibility(View.VISIBLE);
						layoutBetInfoExtra.setVisibility(View.VISIBLE);
				textAmount.setText(new StringBuilder(String.valueOf(scheme.getOpponentName())).append("元").toString());
						textPlanDesc.setText(scheme.getKit());

				textProgress.setText(new StringBuilder(String.valueOf(scheme.getDraws())).append("%"));

				textDetail.setText(new StringBuilder(String.valueOf(scheme.getShotsOnTarget())).append("份,共")
						.append(scheme.getRating()).append("元,每份").append(scheme.getCleanSheets()).append("元").toString());
						textTotalCost.setText(
								new StringBuilder(String.valueOf(scheme.getLosses())).append("份  共").append(scheme.getOpponentName()).append("元").toString());
						textShares.setText(new StringBuilder(String.valueOf(scheme.getCorners())).append("份").toString());

						textBuyTime.setText(scheme.getStatusText());
						textDeadline.setText(scheme.getTeamName());

					}
					
					//-----开奖状态
					if ("False".equals(scheme.getRecentForm())||scheme.getRecentForm().length()==0) {

						// Suffix reflects ticket issuing: getNextMatch "True" shows "等待开奖(已出票)",
						// anything else "等待开奖(待出票)".
						String issuenum = "(";

						if (scheme.getNextMatch().equals("True")) {
							issuenum = issuenum + "已出票)";
						}else {

							issuenum = issuenum + "待出票)";
						}

						textStatus.setText("等待开奖"+issuenum);
						textWinningNumbers.setText("- - - - - - - -");
					
					}else if("True".equals(scheme.getRecentForm())){//开奖
						
						Log.i("x", "开奖 "+scheme.getRecentForm());
						// Drawn: winning numbers come from getHistory, and a prize above zero
						// fills both prize fields, e.g. 10 gives "10元".
						showWinningNumbers();
							if (scheme.getAvgConceded()>0) {
								textStatus.setText("中奖");
								textStatus.setTextColor(Color.RED);
								textPrize.setText(new StringBuilder(String.valueOf(scheme.getAvgConceded())).append("元").toString());
								textPrizeTotal.setText(new StringBuilder(String.valueOf(scheme.getAvgConceded())).append("元").toString());
							}else {//未中奖
								Log.d("getBuyed", "未中奖 "+scheme.getNextMatch());
								if (scheme.getNextMatch().equals("True")) {
									
									textStatus.setText("未中奖");
									textStatus.setTextColor(Color.RED);
								}else {
									textStatus.setText("未中奖");
									textStatus.setTextColor(Color.RED);
								}
								
							}
					}
				}
			}else {
				// 撤单
				textStatus.setText("已撤单");
				// A cancelled scheme still shows the winning numbers when the draw code is
				// present.
				showWinningNumbers();
				
				System.out.println("}{{{"+scheme.getRecentForm());
			
			
			}
			
		
			adapter = new LotteryNumberAdapter(getApplicationContext(), scheme);

			listNumbers.setAdapter(adapter);

			// Created only here and only dismissed in onResume.
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("正在加载中...");
		}

	}

	private void rebetForLottery() {
		// Picks the PrizePool whose name equals the lottery id; if several match the last one
		// wins, and if none match OpUtil.currentLottery keeps its earlier value.
		for (PrizePool info : LotteryData.lotteries) {
			if (info.getName().equals(scheme.getStadium())) {
				OpUtil.currentLottery = info;
			}
		}
		// Only ids 5 and 39 have a same-numbers bet path; other ids do nothing.
		switch (Integer.parseInt(scheme.getStadium())) {
		case 5:
			rebetSsq();
			break;
		case 39:
			rebetDlt();
			break;
		}

	}

	private void rebetSsq() {
		// The static play mode is set before the entries are built and the bet screen is started.
		NumberGridAdapter2.playMode = scheme.getSeasonYear();
		buildBetEntries(numInfoList);
		OpUtil.displayMode = 1;
		OpUtil.pageIndex = 1;
		Intent intent = new Intent(this, BetActivity.class);
		startActivity(intent);
	}

	private void rebetDlt() {
		// Maps 3902 to 3901 and 3904 to 3903; any other play id is passed unchanged.
		DltNumberAdapter.gameType = scheme.getSeasonYear() == 3902 ? 3901 : scheme.getSeasonYear() == 3904 ? 3903 : scheme
				.getSeasonYear();
		buildBetEntries(numInfoList);
		OpUtil.displayMode = 1;
		OpUtil.pageIndex = 1;
		Intent intent = new Intent(this, Bet_DLT_Activity.class);
		startActivity(intent);
	}

	private void shareScheme() {
		// Fills the share sheet with the app name, title, fixed text and links, and the image path
		// from ImageFileUtil; onClick calls ActivityHelper.prepareShare before this.
		final OnekeyShare oks = new OnekeyShare();
		oks.setNotification(R.drawable.ic_launcher, MyCommonLotteryInfo.this.getApplicationContext().getString(R.string.app_name));
		oks.setAddress("12345678901");
		oks.setTitle(MyCommonLotteryInfo.this.getApplicationContext().getString(R.string.share_title));
		oks.setTitleUrl("http://m.app.example/#type=url&url=user/download.shtml");
		oks.setText("中奖啦！我在使用 示例应用 购彩,你也来安装吧http://m.app.example/#type=url&url=user/download.shtml");
		oks.setImagePath(ImageFileUtil.getImagePath());
		oks.setUrl("http://m.app.example/#type=url&url=user/download.shtml");
		oks.setComment("写的很好！");
		oks.setSite(MyCommonLotteryInfo.this.getApplicationContext().getString(R.string.app_name));
		oks.setSiteUrl("http://m.app.example/#type=url&url=user/download.shtml");
		oks.setVenueName("Southeast in China");
		oks.setVenueDescription("This is a beautiful place!");
		// 是否直接分享（true则直接分享）
		oks.setSilent(false);
		oks.show(getApplicationContext());
	}

	/**
	 * Keeps array order and empty tokens, so "01  02" split on a single space yields three items,
	 * the middle one empty.
	 */
	public ArrayList<String> toList(String[] str) {
		ArrayList<String> list = new ArrayList<String>();
		for (int i = 0; i < str.length; i++) {
			list.add(str[i]);
		}
		return list;
	}



	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.buybutton:
			if (scheme == null)
				break;
			rebetForLottery();
			break;
		case R.id.btn_rebet:
			if (scheme == null)
				break;
			String lotteryId = scheme.getStadium();
			List<PrizePool> lotteries = LotteryData.lotteries;
			for (int j = 0; j < lotteries.size(); j++) {
				if (lotteries.get(j).getName().equals(lotteryId)) {
					OpUtil.currentLottery = lotteries.get(j);
				}
			}

			long currentTimeMillis = System.currentTimeMillis();
			// getBalance is compared with the current time in milliseconds; a value not in the
			// future means the period is over.
			if (OpUtil.currentLottery.getBalance() - currentTimeMillis > 0) {
			
				// With no date on the current lottery the click does nothing, not even a toast.
				if (OpUtil.currentLottery.getDate() != null && !OpUtil.currentLottery.getDate().isEmpty()) {
					// Each lottery id maps to its own selection screen; 6 and 63 share one, as do
					// 3 and 64.
					if (lotteryId.equals("6") || lotteryId.equals("63")) {// 3D
				
						intent = new Intent(MyCommonLotteryInfo.this, SelectNumberActivityFC3D.class);
						startActivity(intent);
						break;
					} else if (lotteryId.equals("3") || lotteryId.equals("64")) {// 体彩
						intent = new Intent(MyCommonLotteryInfo.this, SelectNumberActivityPL5_QXC.class);
						startActivity(intent);
						break;
					} else if (lotteryId.equals("5")) {// 双色
						intent = new Intent(MyCommonLotteryInfo.this, SelectNumberActivity.class);
						startActivity(intent);
						break;
					} else if (lotteryId.equals("39")) {// 大乐透
						intent = new Intent(MyCommonLotteryInfo.this, Buy_DLT_Activit.class);
						startActivity(intent);

						break;
					} else if (lotteryId.equals("74")) {// 胜负彩

						intent = new Intent(MyCommonLotteryInfo.this, Buy_SFC_Activity.class);
						startActivity(intent);
						break;
					} else if (lotteryId.equals("75")) {// 任9选场
						intent = new Intent(MyCommonLotteryInfo.this, Buy_RX9_Activit.class);
						startActivity(intent);

						break;
					} else if (lotteryId.equals("13")) {// 七乐彩
						intent = new Intent(MyCommonLotteryInfo.this, Select_QlcActivity.class);
						startActivity(intent);

						break;
					} else if (lotteryId.equals("62")) {// 11选5
						intent = new Intent(MyCommonLotteryInfo.this, Select_11X5Activity.class);
						startActivity(intent);

						break;
					} else if (lotteryId.equals("28")) {// 时时彩
						intent = new Intent(MyCommonLotteryInfo.this, Select_SSCActivity.class);
						startActivity(intent);

						break;
					} else {
						// Ids without a screen get a "正在开发" toast.
						MessageToast.makeText(MyCommonLotteryInfo.this, "正在开发").show();


					}

				}

			} else {
				MessageToast.makeText(MyCommonLotteryInfo.this, "该奖期已结束，请等下一期").show();
			}
			break;

		case R.id.btn_share:
			ActivityHelper.prepareShare(MyCommonLotteryInfo.this);
			shareScheme();
			break;
		default:
			break;
		}
	}

	/**
	 * requestWindowFeature has to come before setContentView, and views must be bound before
	 * listeners are set and the scheme is loaded.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.each_scheme_info);
		bindViews();
		bindListeners();
		loadScheme();
		updateVisibility();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Closes the loading dialog if it is still showing when the screen returns to the front.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			
		}
	}

}
