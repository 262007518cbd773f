/*
 * Displays the results of one drawn lottery issue and lets the user jump to betting on that
 * lottery. The issue arrives as an Announcement in the "wLottery" intent extra. onCreate first
 * caches the views, then loadData fills the issue texts and the first five prize rows, and picks
 * the name, logo, button text and panel visibility from the announcement's code. A tap on the bet
 * button looks up the PrizePool with that code in LotteryData.lotteries and stores it in the
 * shared OpUtil.currentLottery before any picker screen is started.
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
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.MessageToast;

import java.util.ArrayList;
import java.util.List;

public class WinLottery_ssc_Activity extends Activity implements View.OnClickListener{
	/**
	 * Announcement read from the "wLottery" extra; its getters supply every text that loadData
	 * writes.
	 */
	private Announcement currentIssue;
	private Button betButton;
	private LinearLayout ballPanel;
	private TextView winName0;
	private TextView winName1;
	private TextView winName2;
	private TextView winName3;
	private TextView winName4;
	private TextView winNumber0;
	private TextView winNumber1;
	private TextView winNumber2;
	private TextView winNumber3;
	private TextView winNumber4;
	private TextView lotteryNameText;
	private TextView issueText;
	private TextView saleText;
	private TextView ballLabel1;
	private TextView ballLabel2;
	private TextView ballLabel3;
	private TextView ballLabel4;
	private TextView ballLabel5;
	private TextView drawTimeText;	
	private ImageView lotteryLogo;
	/**
	 * Holds the announcement's prize rows after loadData; getItems() may return null, which the
	 * size check allows for.
	 */
	private List  winList;
	private LinearLayout panelOne;
	private LinearLayout panelTwo;
	private LinearLayout panelThree;
	private LinearLayout panelFour;
	private Intent intent;
	/**
	 * Lottery code used to find the matching PrizePool; it stays "3" unless the "wLottery" extra
	 * is present, because loadData overwrites it with getCode().
	 */
	private  String lotteryType = "3";
	/**
	 * Must run before loadData and bindListeners, since both use these fields; the ids are looked
	 * up in the layout set by onCreate.
	 */
	private void initViews() {
		ballLabel1=(TextView) findViewById(R.id.ssd_ball_label_1);
		ballLabel2=(TextView) findViewById(R.id.ssd_ball_label_2);
		ballLabel3=(TextView) findViewById(R.id.ssd_ball_label_3);
		ballLabel4=(TextView) findViewById(R.id.ssd_ball_label_4);
		ballLabel5=(TextView) findViewById(R.id.ssd_ball_label_5);
		lotteryNameText=(TextView) findViewById(R.id.lottery_name);
		lotteryLogo=(ImageView) findViewById(R.id.dg_logo_image);
		winNumber0=(TextView) findViewById(R.id.win_count0);
		winNumber1=(TextView) findViewById(R.id.win_count1);
		winNumber2=(TextView) findViewById(R.id.win_count2);
		winNumber3=(TextView) findViewById(R.id.win_count3);
		winNumber4=(TextView) findViewById(R.id.win_count4);
		winName0=(TextView) findViewById(R.id.win_name0);
		winName1=(TextView) findViewById(R.id.win_name1);
		winName2=(TextView) findViewById(R.id.win_name2);
		winName3=(TextView) findViewById(R.id.win_name3);
		winName4=(TextView) findViewById(R.id.win_name4);
		drawTimeText=(TextView) findViewById(R.id.draw_time_text);
		issueText=(TextView) findViewById(R.id.issue_text);
		saleText=(TextView) findViewById(R.id.sale_text);
		betButton=(Button) findViewById(R.id.bet_btn);
		ballPanel=(LinearLayout) findViewById(R.id.ssd_ball_panel);
		panelOne=(LinearLayout) findViewById(R.id.ssd_ball_panel_one);
		panelTwo=(LinearLayout) findViewById(R.id.ssd_ball_panel_two);
		panelThree=(LinearLayout) findViewById(R.id.ssd_ball_panel_three);
		panelFour=(LinearLayout) findViewById(R.id.ssd_ball_panel_four);
	}
	private void loadData() {
		intent=getIntent();
		currentIssue=(Announcement) intent.getSerializableExtra("wLottery");
		// getType() fills the issue label, getRegion() the draw time and getUrl() the sales text;
		// appending "" turns any value into text, null included.
		issueText.setText("第"+currentIssue.getType()+"期");
		drawTimeText.setText("开奖时间:"+currentIssue.getRegion());
		saleText.setText(currentIssue.getUrl()+"");
		winList= new ArrayList();
		winList=currentIssue.getItems();
		// size > 4 means at least five items; only the first five fill rows 0 to 4, and a null or
		// shorter list leaves those rows as the layout defines them.
		if(winList!=null&&winList.size()>4){
			winName0.setText(((PrizeItem)winList.get(0)).getLabel());
			winNumber0.setText(((PrizeItem)winList.get(0)).getCount()+"");
			winName1.setText(((PrizeItem)winList.get(1)).getLabel());
			winNumber1.setText(((PrizeItem)winList.get(1)).getCount()+"");
			winName2.setText(((PrizeItem)winList.get(2)).getLabel());
			winNumber2.setText(((PrizeItem)winList.get(2)).getCount()+"");
			winName3.setText(((PrizeItem)winList.get(3)).getLabel());
			winNumber3.setText(((PrizeItem)winList.get(3)).getCount()+"");
			winName4.setText(((PrizeItem)winList.get(4)).getLabel());
			winNumber4.setText(((PrizeItem)winList.get(4)).getCount()+"");
		}
		// Reads the same extra a second time; the null check below guards only the code-specific
		// block.
		Intent intent = getIntent();
		Announcement lottery = (Announcement)intent.getSerializableExtra("wLottery");
		if(lottery != null) {
			lotteryType = lottery.getCode();
			// Codes "28" and "63" show panels one and two, and "64" hides them; any other code
			// leaves the name, logo, button text and panels as laid out.
			if ("28".equals(lotteryType)) {
				lotteryNameText.setText("时时彩");
				lotteryLogo.setBackgroundResource(R.drawable.logo_hgk);
				betButton.setText("  去时时彩投注  ");
				panelOne.setVisibility(View.VISIBLE);
				panelTwo.setVisibility(View.VISIBLE);
				
			} else if ("63".equals(lotteryType)) {
				lotteryNameText.setText("排列三");
				lotteryLogo.setBackgroundResource(R.drawable.lottery_small_logo2);
				betButton.setText("  去排列三投注  ");
				panelOne.setVisibility(View.VISIBLE);
				panelTwo.setVisibility(View.VISIBLE);
			} else if ("64".equals(lotteryType)) {
				lotteryNameText.setText("排列五");
				lotteryLogo.setBackgroundResource(R.drawable.lottery_small_logo3);
				betButton.setText("  去排列五投注  ");
				panelOne.setVisibility(View.GONE);
				panelTwo.setVisibility(View.GONE);
			}
		}
	}
	private void bindListeners() {
		betButton.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		Intent i;
		switch (v.getId()) {
		case R.id.bet_btn:
			// With several pools of the same name the last one wins; with none, OpUtil.currentLottery
			// keeps whatever it held before.
			for(PrizePool prize:LotteryData.lotteries){
				if(prize.getName().equals(lotteryType)){
					OpUtil.currentLottery = prize;
				}
			}
			System.out.println("AppTools.lottery.getLotteryID()=="+OpUtil.currentLottery.getName() );
			// Only a current lottery named "28" opens Select_SSCActivity; any other name gets the
			// ended-issue toast.
			if("28".equals( OpUtil.currentLottery.getName()) ){
				i = new Intent(this,Select_SSCActivity.class);
				startActivity(i);
			} else{
				MessageToast.makeText(this, "该奖期已结束，请等下一期").show();
			}
			break;
		}
	}
	// Makes the shown lottery current and opens its picker while its issue is on sale
	protected void openPicker(Class<?> picker) {
		for (PrizePool prize : LotteryData.lotteries) {
			if (prize.getName().equals(lotteryType)) {
				OpUtil.currentLottery = prize;
			}
		}
		// Comparing the name again keeps a current lottery from an earlier screen from being used
		// when no pool matched here. getBalance() is compared with the clock in milliseconds, so a
		// balance of 5000 against a clock of 6000 shows the toast.
		if (OpUtil.currentLottery != null && lotteryType.equals(OpUtil.currentLottery.getName())
				&& OpUtil.currentLottery.getBalance() > System.currentTimeMillis()) {
			startActivity(new Intent(this, picker));
		} else {
			MessageToast.makeText(this, "该奖期已结束，请等下一期").show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires requestWindowFeature to come before setContentView and throws
		// otherwise.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.win_lottery_ssq);
		initViews();
		// Views are bound first and the listener last, so loadData can write to the views and a
		// click always sees lotteryType after loadData has set it.
		loadData();
		bindListeners();
	}
}
