/*
 * Shows the screen that follows a purchase: it renders the ordered amount and the current user's
 * balance as red figures followed by 元, and it wires two buttons. One button opens the user's
 * lottery list. The other checks that the shared current lottery has not closed and has an issue,
 * then opens the number-selection screen for its type code. The user and lottery are read from
 * static fields on OpUtil, so these must be set before this screen starts.
 */
package com.cytadex.caipiao.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.fc3d_pl3_pl5_qxc.SelectNumberActivityFC3D;
import com.cytadex.caipiao.fc3d_pl3_pl5_qxc.SelectNumberActivityPL5_QXC;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.MessageToast;

import java.text.DecimalFormat;

public class BuyResultActivity extends Activity implements View.OnClickListener {
	/**
	 * Read from the "orderMoney" extra and 0 when absent; because it is a whole number, 4 is shown
	 * as "4.00".
	 */
	long orderMoney;
	TextView orderMoneyText; //金额
	TextView balanceText; //余额
	Button myLotteryButton;
	Button buyButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_result);
		
		orderMoney=getIntent().getLongExtra("orderMoney", 0);
		orderMoneyText=(TextView)findViewById(R.id.order_money);
		balanceText=(TextView)findViewById(R.id.user_balance);
		myLotteryButton=(Button)findViewById(R.id.my_lottery_btn);
		buyButton=(Button)findViewById(R.id.buy_btn);
		myLotteryButton.setOnClickListener(this);
		buyButton.setOnClickListener(this);
		// Called only after the text views are bound, because it writes into both.
		showAmounts();
	}
	
	private void showAmounts(){
		// Keeps at least one integer digit and exactly two decimals, so 0 renders as "0.00" and
		// 1234 as "1234.00".
		DecimalFormat df = new DecimalFormat("#####0.00");
		 Spanned c_money=Html.fromHtml("<font color='#BE0205'>"+ df.format(orderMoney)+"</FONT>"+"<font color='#000000'>元</FONT>");
		 Spanned c_balance=Html.fromHtml("<font color='#BE0205'>"+ OpUtil.currentUser.getFormattedAmount()+"</FONT>"+"<font color='#000000'>元</FONT>");
		 orderMoneyText.setText(c_money);
		 balanceText.setText(c_balance);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.my_lottery_btn:
			Intent intent_allLottery = new Intent(this,MyAllLotteryActivity.class);
			intent_allLottery.putExtra("index", 0);
			startActivity(intent_allLottery);
			break;
		case R.id.buy_btn:
			String lotteryType=OpUtil.currentLottery.getName();
			long currentTime=System.currentTimeMillis();
			// Compares the lottery's value with the current time in milliseconds; at or before
			// now, a toast is shown and no screen opens.
			if(OpUtil.currentLottery.getBalance()-currentTime<=0){
				MessageToast.makeText(BuyResultActivity.this, "该奖期已结束，请等下一期").show();
				break;
			}
			// A null or empty issue ends the click with no screen and no message.
			if(OpUtil.currentLottery.getDate()==null||OpUtil.currentLottery.getDate().isEmpty()){
				return;
			}
			// open the number selection screen for the current lottery type
			Intent intent;
			// Type codes are compared as strings, and some share a screen: "6" and "63" both open
			// FC3D selection. Any code not listed here falls through to a toast.
			if(lotteryType.equals("6")||lotteryType.equals("63")){
				intent=new Intent(this,SelectNumberActivityFC3D.class);
				startActivity(intent);
			}else if(lotteryType.equals("3")||lotteryType.equals("64")){
				intent=new Intent(this,SelectNumberActivityPL5_QXC.class);
				startActivity(intent);
			}else if(lotteryType.equals("5")){
				intent=new Intent(this,SelectNumberActivity.class);
				startActivity(intent);
			}else if(lotteryType.equals("39")){
				intent=new Intent(this,Buy_DLT_Activit.class);
				startActivity(intent);
			}else if(lotteryType.equals("74")){
				intent=new Intent(this,Buy_SFC_Activity.class);
				startActivity(intent);
			}else if(lotteryType.equals("75")){
				intent=new Intent(this,Buy_RX9_Activit.class);
				startActivity(intent);
			}else if(lotteryType.equals("13")){
				intent=new Intent(this,Select_QlcActivity.class);
				startActivity(intent);
			}else if(lotteryType.equals("62")){
				intent=new Intent(this,Select_11X5Activity.class);
				startActivity(intent);
			}else if(lotteryType.equals("28")){
				intent=new Intent(this,Select_SSCActivity.class);
				startActivity(intent);
			}else{
				MessageToast.makeText(BuyResultActivity.this, "正在开发").show();
			}
			break;
		}
	}
	
}
