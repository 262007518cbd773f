/*
 * Shows one draw's result details with seven prize rows: onCreate binds the layout's views,
 * fillData fills them from the Announcement under the "wLottery" extra, and setListeners wires the
 * buy button. Period, draw time, sales, pool, bonus and draw date are written whatever the prize
 * list holds, while the seven rows are written only when it has at least seven entries. A buy
 * click checks the shared LotteryData.lotteries for a passed deadline, then sets
 * OpUtil.currentLottery to the pool named "13" and opens Select_QlcActivity, or shows a toast.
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
 * 七乐彩开奖详情
 */
public class WinLottery_qlc_Activity extends Activity implements View.OnClickListener {
	/*奖项列表*/
	private List prizeList;
	
	//传来的彩种在中奖返回中的所有信息
	private Intent intent;
	private Announcement winLottery;
	
	//开奖信息
	private TextView ballText1;
	private TextView ballText2;
	private TextView ballText3;
	private TextView ballText4;
	private TextView ballText5;
	private TextView ballText6;
	private TextView ballText7;
	
	private TextView item0CountText;
	private TextView item1CountText;
	private TextView item2CountText;
	private TextView item3CountText;
	private TextView item4CountText;
	private TextView item5CountText;
	private TextView item6CountText;
	
	private TextView item0NameText;
	private TextView item1NameText;
	private TextView item2NameText;
	private TextView item3NameText;
	private TextView item4NameText;
	private TextView item5NameText;
	private TextView item6NameText;
	
	private TextView periodText;
	private TextView drawTimeText;
	/**
	 * Receives the 第…期 period text in fillData; it is bound to the win_lottery_period_text id.
	 */
	private TextView issueText;
	private TextView salesText;
	private TextView poolText;
	private TextView drawDateText;
	private TextView bonusText;
	
	private Button buyButton;
	
	private void initViews(){
		ballText1 =(TextView) findViewById(R.id.win_lottery_placard_1);
		ballText2 =(TextView) findViewById(R.id.win_lottery_placard_2);
		ballText3 =(TextView) findViewById(R.id.win_lottery_placard_3);
		ballText4 =(TextView) findViewById(R.id.win_lottery_placard_4);
		ballText5 =(TextView) findViewById(R.id.win_lottery_placard_5);
		ballText6 =(TextView) findViewById(R.id.win_lottery_placard_6);
		ballText7 =(TextView) findViewById(R.id.win_lottery_placard_7);
		
		// Row fields are numbered 0 to 6 but bind to the layout's even ids: row N uses item(2N),
		// so item3CountText finds item6_count_text and item6CountText finds item12_count_text.
		item0CountText = (TextView)findViewById(R.id.item0_count_text);
		item1CountText = (TextView)findViewById(R.id.item2_count_text);
		item2CountText = (TextView)findViewById(R.id.item4_count_text);
		item3CountText = (TextView)findViewById(R.id.item6_count_text);
		item4CountText = (TextView)findViewById(R.id.item8_count_text);
		item5CountText = (TextView)findViewById(R.id.item10_count_text);
		item6CountText = (TextView)findViewById(R.id.item12_count_text);
		
		item0NameText = (TextView)findViewById(R.id.item0_name_text);
		item1NameText = (TextView)findViewById(R.id.item2_name_text);
		item2NameText = (TextView)findViewById(R.id.item4_name_text);
		item3NameText = (TextView)findViewById(R.id.item6_name_text);
		item4NameText = (TextView)findViewById(R.id.item8_name_text);
		item5NameText = (TextView)findViewById(R.id.item10_name_text);
		item6NameText = (TextView)findViewById(R.id.item12_name_text);
	
		periodText = (TextView)findViewById(R.id.win_lottery_name_period);
		drawTimeText = (TextView) findViewById(R.id.win_lottery_drawtimetext);
		issueText = (TextView) findViewById(R.id.win_lottery_period_text);
		bonusText = (TextView) findViewById(R.id.win_lottery_qlc_bonustext);
		drawDateText = (TextView) findViewById(R.id.win_lottery_drawdatetext);
		salesText = (TextView) findViewById(R.id.win_lottery_sales_text);
		poolText = (TextView) findViewById(R.id.win_lottery_pool_text);
		
		
		buyButton =(Button) findViewById(R.id.win_lottery_buy_button);
	}
	/**
	 * The Announcement under "wLottery" must be present, since its getters are called at once;
	 * unlike the prize rows, bonus (getTitle) and draw date (getRegion, the same value shown as
	 * draw time) are set regardless of the prize list.
	 */
	private void fillData(){
		intent = this.getIntent();
		winLottery = (Announcement)intent.getSerializableExtra("wLottery");
		issueText.setText("第"+winLottery.getType()+"期");
		drawTimeText.setText("开奖时间:"+winLottery.getRegion());
		salesText.setText(winLottery.getEndTime()+"");
		poolText.setText(winLottery.getStartTime()+"");
		bonusText.setText(winLottery.getTitle());
		drawDateText.setText(winLottery.getRegion());
		prizeList = new ArrayList();
		prizeList = winLottery.getItems();
		// size() > 6 means at least 7 entries, indexes 0 to 6; a null or shorter list leaves all
		// seven rows with their layout text, and entries past index 6 are ignored.
		if(prizeList!=null&&prizeList.size()>6){
			item0NameText.setText(((PrizeItem)prizeList.get(0)).getKey());
			item0CountText.setText(""+((PrizeItem)prizeList.get(0)).getCount());
			item1NameText.setText(((PrizeItem)prizeList.get(1)).getKey());
			item1CountText.setText(""+((PrizeItem)prizeList.get(1)).getCount());
			item2NameText.setText(((PrizeItem)prizeList.get(2)).getKey());
			item2CountText.setText(""+((PrizeItem)prizeList.get(2)).getCount());
			item3NameText.setText(((PrizeItem)prizeList.get(3)).getKey());
			item3CountText.setText(""+((PrizeItem)prizeList.get(3)).getCount());
			item4NameText.setText(((PrizeItem)prizeList.get(4)).getKey());
			item4CountText.setText(""+((PrizeItem)prizeList.get(4)).getCount());
			item5NameText.setText(((PrizeItem)prizeList.get(5)).getKey());
			item5CountText.setText(""+((PrizeItem)prizeList.get(5)).getCount());
			item6NameText.setText(((PrizeItem)prizeList.get(6)).getKey());
			item6CountText.setText(""+((PrizeItem)prizeList.get(6)).getCount());
		}
		
	}
	private void setListeners(){
		buyButton.setOnClickListener(this);
	}
	
	/**
	 * The title feature is requested before setContentView, views are bound before fillData reads
	 * them, and winLottery is loaded before setListeners lets a click reach onClick.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.win_lottery_activit_qlc);
		App.activities.add(this);
		initViews();
		fillData();
		setListeners();
	}

	@Override
	public void onClick(View v) {
		boolean isEnded = false;
		switch (v.getId()) {
		/*再次购买*/
		case R.id.win_lottery_buy_button:
			long time = System.currentTimeMillis();
			//该奖期已截止则不能再购买
			for(PrizePool prizePool:LotteryData.lotteries){
				if(prizePool.getName().equals(winLottery.getCode())){
					if((prizePool.getBalance() -time) <= 0){
						isEnded = true;
						// Exits only the for loop, not the switch.
						break;
					}
				}
			}
			if(!isEnded){
				// Every pool named "13" is assigned, so the last match wins; with none,
				// OpUtil.currentLottery keeps its earlier value and Select_QlcActivity still
				// starts.
				for(PrizePool prizePool:LotteryData.lotteries){
					if(prizePool.getName().equals("13")){
						OpUtil.currentLottery = prizePool;
					}
				}
				Intent intent = new Intent(this, Select_QlcActivity.class);
				startActivity(intent);
			}else{
				MessageToast.makeText(this, "该奖期已结束，请等下一期").show();
			}
			break;
		default:
			break;
		}
	}
}
