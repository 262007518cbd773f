/*
 * Displays one drawn issue, passed as an Announcement in the "wLottery" intent extra, with its
 * sales, sum, pool and bonus texts and six prize rows. Announcements with code "62" are shown with
 * their own name, logo and button text, and three ball panels are hidden. onCreate registers the
 * screen in App.activities, caches the views, fills them in loadData and then binds the bet
 * button. A bet tap first refuses any issue whose PrizePool in LotteryData.lotteries has reached
 * its balance time. It then sets OpUtil.currentLottery and opens the number picker for code "5" or
 * "62".
 */
package com.cytadex.caipiao.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.account.LotteryData;
import com.cytadex.caipiao.model.Announcement;
import com.cytadex.caipiao.model.PrizeItem;
import com.cytadex.caipiao.model.PrizePool;
import com.cytadex.caipiao.utils.App;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.MessageToast;

import java.util.ArrayList;
import java.util.List;

public class WinLottery_ssq_Activity extends Activity implements View.OnClickListener{
	/**
	 * The three ball panels that loadData hides for code "62".
	 */
	LinearLayout panelOne;
	LinearLayout panelTwo;
	LinearLayout panelThree;
	private TextView winName0;
	private TextView winName1;
	private TextView winName2;
	private TextView winName3;
	private TextView winName4;
	private TextView winName5;
	private TextView winNumber0;
	private TextView winNumber1;
	private TextView winNumber2;
	private TextView winNumber3;
	private TextView winNumber4;
	private TextView winNumber5;
	private Announcement currentIssue;
	private TextView lotteryNameText;
	private TextView issueText;
	private TextView drawTimeText;
	private TextView saleText;
	private TextView sumText;
	private TextView poolText;
	private TextView bonusText;
	private ImageView lotteryLogo;
	private Button betButton;
	private TextView ballLabel1;
	private TextView ballLabel2;
	private TextView ballLabel3;
	private TextView ballLabel4;
	private TextView ballLabel5;
	private TextView ballLabel6;
	/**
	 * Prize rows from getItems(); the list may be null, which the size check in loadData allows
	 * for.
	 */
	private List winList;
	private Intent intent;

	/**
	 * Must run before loadData, which writes to every field set here; R.id.pool_bonus goes to
	 * bonusText and R.id.bonus_pool to poolText.
	 */
	private void initViews() {
		ballLabel1 = (TextView) findViewById(R.id.ssd_ball_label_1);
		ballLabel2 = (TextView) findViewById(R.id.ssd_ball_label_2);
		ballLabel3 = (TextView) findViewById(R.id.ssd_ball_label_3);
		ballLabel4 = (TextView) findViewById(R.id.ssd_ball_label_4);
		ballLabel5 = (TextView) findViewById(R.id.ssd_ball_label_5);
		ballLabel6 = (TextView) findViewById(R.id.ssd_ball_label_6);
		winNumber0 = (TextView) findViewById(R.id.win_count0);
		winNumber1 = (TextView) findViewById(R.id.win_count1);
		winNumber2 = (TextView) findViewById(R.id.win_count2);
		winNumber3 = (TextView) findViewById(R.id.win_count3);
		winNumber4 = (TextView) findViewById(R.id.win_count4);
		winNumber5 = (TextView) findViewById(R.id.win_count5);
		winName0 = (TextView) findViewById(R.id.win_name0);
		winName1 = (TextView) findViewById(R.id.win_name1);
		winName2 = (TextView) findViewById(R.id.win_name2);
		winName3 = (TextView) findViewById(R.id.win_name3);
		winName4 = (TextView) findViewById(R.id.win_name4);
		winName5 = (TextView) findViewById(R.id.win_name5);
		lotteryNameText = (TextView) findViewById(R.id.lottery_name);
		drawTimeText = (TextView) findViewById(R.id.draw_time_text);
		issueText = (TextView) findViewById(R.id.issue_text);
		bonusText = (TextView) findViewById(R.id.pool_bonus);
		poolText = (TextView) findViewById(R.id.bonus_pool);
		saleText = (TextView) findViewById(R.id.sale_text);
		sumText = (TextView) findViewById(R.id.sale_sum);
		betButton = (Button) findViewById(R.id.bet_btn);
		lotteryLogo=(ImageView) findViewById(R.id.dg_logo_image);
		panelOne=(LinearLayout) findViewById(R.id.ball_panel_one);
		panelTwo=(LinearLayout) findViewById(R.id.ball_panel_two);
		panelThree=(LinearLayout) findViewById(R.id.ssq_ball_panel);
	}
	private void loadData() {
		intent=getIntent();
		currentIssue=(Announcement) intent.getSerializableExtra("wLottery");
		// Besides the issue, draw time and sales texts, getImageUrl() fills the sum text,
		// getEndTime() the pool text and getStartTime() the bonus text.
		issueText.setText("第"+currentIssue.getType()+"期");
		drawTimeText.setText("开奖时间:"+currentIssue.getRegion());
		saleText.setText(currentIssue.getUrl()+"");
		sumText.setText(currentIssue.getImageUrl()+"");
		poolText.setText(currentIssue.getEndTime());
		bonusText.setText(currentIssue.getStartTime());
		winList= new ArrayList();
		winList=currentIssue.getItems();
		// Only code "62" changes the name, button text and logo; every other code keeps the
		// layout's defaults.
		if(currentIssue.getCode().equals("62")){
			lotteryNameText.setText("十一运夺金");
			betButton.setText("去十一运夺金投注");
			lotteryLogo.setBackgroundResource(R.drawable.small_11y5_logo);
			sumText.setVisibility(View.GONE);
			panelOne.setVisibility(View.GONE);
			panelTwo.setVisibility(View.GONE);
			panelThree.setVisibility(View.GONE);
		}
		// size > 5 means at least six items; only the first six are shown, and a null or shorter
		// list leaves all rows untouched.
		if(winList!=null&&winList.size()>5){
			winName0.setText(((PrizeItem)winList.get(0)).getLabel());
			winNumber0.setText(((PrizeItem)winList.get(0)).getCount()+"");
			winName1.setText(((PrizeItem)winList.get(1)).getLabel());
			winNumber1.setText(((PrizeItem)winList.get(1)).getCount()+"");
			winName2.setText(((PrizeItem)winList.get(2)).getLabel());
			winNumber2.setText(((PrizeItem)winList.get(2)).getCount()+"");
			winName3.setText(((PrizeItem)winList.get(3)).getLabel());
			winNumber3.setText(((PrizeItem)winList.get(3)).getCount()+"");
			System.out.println(winName4==null);
			winName4.setText(((PrizeItem)winList.get(4)).getLabel());
			winNumber4.setText(((PrizeItem)winList.get(4)).getCount()+"");
			winName5.setText(((PrizeItem)winList.get(5)).getLabel());
			winNumber5.setText(((PrizeItem)winList.get(5)).getCount()+"");
		}
	}
	private void bindListeners() {
		betButton.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bet_btn:
			// Read once, so every pool in the loop is checked against the same instant.
			long time=System.currentTimeMillis();
			// Refuse betting once the matching lottery's issue time has passed
			for(PrizePool prize:LotteryData.lotteries){
				// A pool has ended when its balance minus now is zero or less: balance 1000 at
				// time 1000 gives 0, so the toast shows and the method returns before anything is
				// started.
				if(prize.getName().equals(currentIssue.getCode())
						&& prize.getBalance()-time <= 0){
					MessageToast.makeText(this, "该奖期已结束，请等下一期").show();
					return;
				}
			}
			// Second pass chooses the picker: a pool named "5" goes to SelectNumberActivity and
			// one named "62" to Select_11X5Activity, but only when the announcement has the same
			// code; continue skips the "62" test for a pool already matched as "5".
			for(PrizePool prize:LotteryData.lotteries){
				if(prize.getName().equals("5")&&currentIssue.getCode().equals("5")){
					OpUtil.currentLottery = prize;
					intent = new Intent(this,SelectNumberActivity.class);
					continue;
				}
				if(prize.getName().equals("62")&&currentIssue.getCode().equals("62")){
					OpUtil.currentLottery = prize;
					intent = new Intent(this,Select_11X5Activity.class);
				}
			}
			startActivity(intent);
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires requestWindowFeature to come before setContentView and throws
		// otherwise.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.win_lottery_ssd);
		// Adds this screen to the shared App.activities list before any view is bound.
		App.activities.add(this);
		initViews();
		loadData();
		bindListeners();
	}
}
