/*
 * Shows one draw's result details: onCreate binds the layout's views, fillData fills them from the
 * Announcement passed in the starting Intent, and setListeners wires the buy button. The header
 * texts are always written, while the fifteen prize rows, bonus and draw date are written only
 * when the announcement carries at least fifteen PrizeItem entries. A buy click checks the shared
 * LotteryData.lotteries list for a passed deadline, then either sets the shared
 * OpUtil.currentLottery and opens Buy_DLT_Activit or shows a toast.
 */
package com.cytadex.caipiao.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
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

/**
 * 大乐透开奖详情
 */
public class WinLottery_dlt_Activity extends Activity implements View.OnClickListener{
	/*奖项列表*/
	private List prizeList;
	//传来的彩种在中奖返回中的所有信息
	private Intent intent;
	/**
	 * Read from the starting Intent in fillData; onClick later matches its code against pool
	 * names, so fillData must run before any click is handled.
	 */
	private Announcement winLottery;
	//开奖信息
	private TextView item0CountText;
	private TextView item1CountText;
	private TextView item2CountText;
	private TextView item3CountText;
	private TextView item4CountText;
	private TextView item5CountText;
	private TextView item6CountText;
	private TextView item7CountText;
	private TextView item8CountText;
	private TextView item9CountText;
	private TextView item10CountText;
	private TextView item11CountText;
	private TextView item12CountText;
	private TextView item13CountText;
	private TextView item14CountText;

	/**
	 * Name views pair with the count views above by index: fillData writes entry N's key here and
	 * its count to itemNCountText, for N from 0 to 14, all together or none.
	 */
	private TextView item0NameText;
	private TextView item1NameText;
	private TextView item2NameText;
	private TextView item3NameText;
	private TextView item4NameText;
	private TextView item5NameText;
	private TextView item6NameText;
	private TextView item7NameText;
	private TextView item8NameText;
	private TextView item9NameText;
	private TextView item10NameText;
	private TextView item11NameText;
	private TextView item12NameText;
	private TextView item13NameText;
	private TextView item14NameText;
	
	//期次
	private TextView periodText;
	//开奖时间
	private TextView drawTimeText;
	//销售额
	private TextView salesText;
	//奖池
	private TextView poolText;
	private TextView bonusText;
	//开奖日期
	private TextView drawDateText;
	//开奖
	private TextView ballText1;
	private TextView ballText2;
	private TextView ballText3;
	private TextView ballText4;
	private TextView ballText5;
	private TextView ballText6;
	private TextView ballText7;
	private TextView ballText8;
	private TextView ballText9;
	private TextView ballText10;
	private TextView ballText11;
	private TextView ballText12;
	private TextView ballText13;
	private TextView ballText14;
	private TextView ballText15;
	
	private Button buyButton;


	/**
	 * Must run after setContentView, because findViewById searches the content view, and before
	 * fillData and setListeners, which dereference these fields.
	 */
	private void initViews(){
		//期次
		drawTimeText =(TextView) findViewById(R.id.win_lottery_drawtimetext);
		periodText = (TextView) findViewById(R.id.win_lottery_period_text);
		drawDateText =(TextView) findViewById(R.id.win_lottery_drawdatetext);
		bonusText =(TextView) findViewById(R.id.win_lottery_bonustext);
		salesText =(TextView) findViewById(R.id.win_lottery_sales_text);
		poolText =(TextView) findViewById(R.id.win_lottery_pool_text);
		//开奖
		ballText1 =(TextView) findViewById(R.id.win_lottery_dlt_placard_1);
		ballText2 =(TextView) findViewById(R.id.win_lottery_dlt_placard_2);
		ballText3 =(TextView) findViewById(R.id.win_lottery_dlt_placard_3);
		ballText4 =(TextView) findViewById(R.id.win_lottery_dlt_placard_4);
		ballText5 =(TextView) findViewById(R.id.win_lottery_dlt_placard_5);
		ballText6 =(TextView) findViewById(R.id.win_lottery_dlt_placard_6);
		ballText7 =(TextView) findViewById(R.id.win_lottery_dlt_placard_7);
		ballText8 =(TextView) findViewById(R.id.win_lottery_dlt_placard_8);
		ballText9 =(TextView) findViewById(R.id.win_lottery_dlt_placard_9);
		ballText10 =(TextView) findViewById(R.id.win_lottery_dlt_placard_10);
		ballText11 =(TextView) findViewById(R.id.win_lottery_dlt_placard_11);
		ballText12 =(TextView) findViewById(R.id.win_lottery_dlt_placard_12);
		ballText13 =(TextView) findViewById(R.id.win_lottery_dlt_placard_13);
		ballText14 =(TextView) findViewById(R.id.win_lottery_dlt_placard_14);
		ballText15 =(TextView) findViewById(R.id.win_lottery_dlt_placard_15);
		//奖项
		item0CountText = (TextView)findViewById(R.id.item0_count_text);
		item1CountText = (TextView)findViewById(R.id.item1_count_text);
		item2CountText = (TextView)findViewById(R.id.item2_count_text);
		item3CountText = (TextView)findViewById(R.id.item3_count_text);
		item4CountText = (TextView)findViewById(R.id.item4_count_text);
		item5CountText = (TextView)findViewById(R.id.item5_count_text);
		item6CountText = (TextView)findViewById(R.id.item6_count_text);
		item7CountText = (TextView)findViewById(R.id.item7_count_text);
		item8CountText = (TextView)findViewById(R.id.item8_count_text);
		item9CountText = (TextView)findViewById(R.id.item9_count_text);
		item10CountText = (TextView)findViewById(R.id.item10_count_text);
		item11CountText = (TextView)findViewById(R.id.item11_count_text);
		item12CountText = (TextView)findViewById(R.id.item12_count_text);
		item13CountText = (TextView)findViewById(R.id.item13_count_text);
		item14CountText = (TextView)findViewById(R.id.item14_count_text);
		
		item0NameText = (TextView)findViewById(R.id.item0_name_text);
		item1NameText = (TextView)findViewById(R.id.item1_name_text);
		item2NameText = (TextView)findViewById(R.id.item2_name_text);
		item3NameText = (TextView)findViewById(R.id.item3_name_text);
		item4NameText = (TextView)findViewById(R.id.item4_name_text);
		item5NameText = (TextView)findViewById(R.id.item5_name_text);
		item6NameText = (TextView)findViewById(R.id.item6_name_text);
		item7NameText = (TextView)findViewById(R.id.item7_name_text);
		item8NameText = (TextView)findViewById(R.id.item8_name_text);
		item9NameText = (TextView)findViewById(R.id.item9_name_text);
		item10NameText = (TextView)findViewById(R.id.item10_name_text);
		item11NameText = (TextView)findViewById(R.id.item11_name_text);
		item12NameText = (TextView)findViewById(R.id.item12_name_text);
		item13NameText = (TextView)findViewById(R.id.item13_name_text);
		item14NameText = (TextView)findViewById(R.id.item14_name_text);
		//操作按钮
		buyButton =(Button) findViewById(R.id.win_lottery_buy_button);
	}
	/**
	 * The Announcement under the "wLottery" extra must be present, since its getters are called at
	 * once; the period comes from getType, the draw time from getRegion, sales from getEndTime and
	 * pool from getStartTime.
	 */
	private void fillData(){
		intent = this.getIntent();
		winLottery = (Announcement)intent.getSerializableExtra("wLottery");
		// The type is wrapped as 第…期, so a type of 123 shows 第123期.
		periodText.setText("第"+winLottery.getType()+"期");
		drawTimeText.setText("开奖时间:"+winLottery.getRegion());
		// Concatenating with "" turns the value into text whatever its type; a null object would
		// show as "null".
		salesText.setText(""+winLottery.getEndTime());
		poolText.setText(""+winLottery.getStartTime());
		
		prizeList = new ArrayList();
		// prizeList is whatever getItems returns, so the null check below is what guards it.
		prizeList = winLottery.getItems();
		// size() > 14 means at least 15 entries, indexes 0 to 14; with null or 14 or fewer entries
		// no row is written and every row keeps its layout text, and entries past index 14 are
		// ignored.
		if(prizeList!=null&&prizeList.size()>14){
			// prizeList is a raw List, so each entry is cast to PrizeItem; an element of another
			// type would throw ClassCastException here.
			item0NameText.setText(((PrizeItem)prizeList.get(0)).getKey());
			item0CountText.setText(""+((PrizeItem)prizeList.get(0)).getCount());
			
			item1CountText.setText(""+((PrizeItem)prizeList.get(1)).getCount());	
			item1NameText.setText(((PrizeItem)prizeList.get(1)).getKey());
			
			item2NameText.setText(((PrizeItem)prizeList.get(2)).getKey());
			item2CountText.setText(""+((PrizeItem)prizeList.get(2)).getCount());
			
			item3CountText.setText(""+((PrizeItem)prizeList.get(3)).getCount());
			item3NameText.setText(((PrizeItem)prizeList.get(3)).getKey());
			
			item4NameText.setText(((PrizeItem)prizeList.get(4)).getKey());
			item4CountText.setText(""+((PrizeItem)prizeList.get(4)).getCount());
			
			item5CountText.setText(""+((PrizeItem)prizeList.get(5)).getCount());
			item5NameText.setText(((PrizeItem)prizeList.get(5)).getKey());
			
			item6NameText.setText(((PrizeItem)prizeList.get(6)).getKey());
			item6CountText.setText(""+((PrizeItem)prizeList.get(6)).getCount());
					
			item7CountText.setText(""+((PrizeItem)prizeList.get(7)).getCount());	
			item7NameText.setText(((PrizeItem)prizeList.get(7)).getKey());
			
			item8NameText.setText(((PrizeItem)prizeList.get(8)).getKey());
			item8CountText.setText(""+((PrizeItem)prizeList.get(8)).getCount());
			
			item9CountText.setText(""+((PrizeItem)prizeList.get(9)).getCount());
			item9NameText.setText(((PrizeItem)prizeList.get(9)).getKey());
			
			item10NameText.setText(((PrizeItem)prizeList.get(10)).getKey());
			item10CountText.setText(""+((PrizeItem)prizeList.get(10)).getCount());
			
			item11CountText.setText(""+((PrizeItem)prizeList.get(11)).getCount());
			item11NameText.setText(((PrizeItem)prizeList.get(11)).getKey());
			
			item12NameText.setText(((PrizeItem)prizeList.get(12)).getKey());
			item12CountText.setText(""+((PrizeItem)prizeList.get(12)).getCount());
			
			item13CountText.setText(""+((PrizeItem)prizeList.get(13)).getCount());
			item13NameText.setText(((PrizeItem)prizeList.get(13)).getKey());
			
			// Bonus and draw date are set only inside this branch. When the prize list is null or
			// has fewer than 15 items, they keep their layout text.
			bonusText.setText(winLottery.getTitle());
			drawDateText.setText(winLottery.getRegion());
			item14NameText.setText(((PrizeItem)prizeList.get(14)).getKey());
			item14CountText.setText(""+((PrizeItem)prizeList.get(14)).getCount());
		}
			
	}
	/**
	 * Only the buy button is wired, with this activity as listener, so its clicks arrive in
	 * onClick.
	 */
	private void setListeners(){
		buyButton.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Set only when the pool matching the announcement's code has a passed deadline; a code
		// with no matching pool counts as still open.
		boolean isEnded = false;
		switch (v.getId()) {
		/*再次购买*/
		case R.id.win_lottery_buy_button:
			// Milliseconds since the epoch, compared directly with getBalance below, so getBalance
			// is read as a deadline in that unit.
			long time = System.currentTimeMillis();
			//该奖期已截止则不能再购买
			for(PrizePool prizePool:LotteryData.lotteries){
				if(prizePool.getName().equals(winLottery.getCode())){
					// A deadline at or before now ends sales: balance 1000 against time 1500 gives
					// -500, so isEnded becomes true; a balance equal to time gives 0 and also
					// ends.
					if((prizePool.getBalance() -time) <= 0){
						isEnded = true;
						// Leaves only the for loop; the switch goes on to the isEnded check.
						break;
					}
				}
			}
			if(!isEnded){
				for(PrizePool prizePool:LotteryData.lotteries){
					// Every pool named "39" is assigned, so the last match wins. If none matches,
					// OpUtil.currentLottery keeps whatever value it held before.
					if(prizePool.getName().equals("39")){
						OpUtil.currentLottery = prizePool;
					}
				}
				// This local shadows the intent field, which still holds the Intent that started
				// this screen.
				Intent intent = new Intent(this, Buy_DLT_Activit.class);
				startActivity(intent);
			}else{
				// No screen is opened on this path and OpUtil.currentLottery is left unchanged.
				MessageToast.makeText(this, "该奖期已结束，请等下一期").show();
			}
			break;
		default:
			break;
		}
		
	}
	/**
	 * requestWindowFeature must precede setContentView, as a window feature cannot be requested
	 * once content is set; after registering in App.activities, views are bound, filled and wired
	 * in that order.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.win_lottery_activit_dlt);
		App.activities.add(this);
		initViews();
		fillData();
		setListeners();
	}

}
