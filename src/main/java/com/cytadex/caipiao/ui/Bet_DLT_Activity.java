/*
 * Builds and prices a list of lottery tickets kept in the shared static OpUtil.recordList, capped
 * at five tickets. Tickets come from two paths. The select button clears the static selections in
 * DltNumberAdapter and OpUtil.betCount, then opens Buy_DLT_Activit; when this screen resumes,
 * loadSelectedNumbers turns those selections into a LotteryResult. The quick-pick button builds a
 * random ticket directly. Each LotteryResult carries its play type through setWinCount, its bet
 * count through setTimestamp and its amount through setDeadline. refreshTotals reads the period
 * and multiple inputs, stores them in OpUtil.pageIndex and OpUtil.displayMode, and shows the
 * totals; the join and back-key paths read those statics afterwards.
 */
package com.cytadex.caipiao.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.model.LotteryResult;
import com.cytadex.caipiao.ui.adapter.BetDltAdapter;
import com.cytadex.caipiao.ui.adapter.DltNumberAdapter;
import com.cytadex.caipiao.ui.adapter.NumberGridAdapter2;
import com.cytadex.caipiao.utils.App;
import com.cytadex.caipiao.utils.BetCalculator;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.MessageToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Bet_DLT_Activity extends Activity implements View.OnClickListener{
	    
		ButtonClickHandler clickHandler;
		String opCode = "11";
		int stopFlag = 0;
		public BetDltAdapter adapter;
		/**
		 * Price of one bet: refreshTotals and startJoinPayment multiply summed bet counts by it.
		 */
		int unitPrice = 2;
		private ListView ticketList;
		private List frontNumbers;
		private List backNumbers;
		BetTask betTask;
		private Button selectButton,quickPickButton,clearButton,payButton,joinButton;
		private CheckBox   chaseCheckBox,boostCheckBox;
		private TextView   ticketCountText,periodCountText,totalAmountText,multipleText,playDescriptionLink;

		long totalBets;
		long totalAmount;
		/**倍数**/
		EditText multipleInput;
		/**期数**/
		EditText periodsInput;
		/**
		 * Play-type codes; the methods compare DltNumberAdapter.gameType against the same literal
		 * values 3901 and 3903.
		 */
		private final int normalPlayType = 3901;
		private final int dantuoPlayType = 3903;
		/**
		 * Both watchers are built at field initialisation with a reference to this activity, but
		 * are only attached to the inputs in bindListeners.
		 */
		private TextWatcher periodsWatcher = new IssueCountWatcher(this);
		private TextWatcher multipleWatcher = new MultipleWatcher(this);

		@Override
		public void onClick(View view) {
			
			switch (view.getId()) {
			//选号
			case R.id.btn_left:
				//查看是否超过五注，如果超过提示并返回
				if (OpUtil.recordList.size()>=5) {
					// The cap counts tickets, not bets: five entries in OpUtil.recordList block
					// both adding paths, however many bets each entry holds.
					MessageToast.makeText(this, "投注票数不能超过5张").show();
					return;
				}
				openBuyPage();
				break;
			case R.id.btn_right:
			//机选
				
				if (OpUtil.recordList.size()>=5) {
					MessageToast.makeText(this, "投注票数不能超过5张").show();
					return;
				}
				addQuickPick(1);
				break;
			case R.id.clear:
		
		        // The list is cleared in place. The adapter is then notified, and refreshTotals
		        // blanks the labels because the bet sum drops to 0.
		        OpUtil.recordList.clear();
		        adapter.notifyDataSetChanged();
		        refreshTotals();
				break;
			case R.id.deposit_button:
				showPayConfirm();
				break;
			//发起合买
			case R.id.join_button:
				startJoinPayment();                                                                                                    
				break;
			case R.id.playwats:
				Intent intent = new Intent(this, PlayDescription.class);
	    	     intent.putExtra("type", 0);
	    	     startActivity(intent);				
				break;

			default:
				break;
			}
		}
		
		/**
		 * 机选
		 * @param bets
		 */
		private void addQuickPick(int bets) {
			// The two checks are independent: play type 3901 gets a random ticket and no message,
			// while 3903 gets only the message and no ticket.
			if (DltNumberAdapter.gameType!=3903) {
				frontNumbers =BetCalculator.randomNumbers(5, 35, true);
				backNumbers =BetCalculator.randomNumbers(2, 12, true);
				
				LotteryResult  f = new LotteryResult();
				Collections.sort(backNumbers);
				Collections.sort(frontNumbers);
				f.setExtras(backNumbers);
				f.setNumbers(frontNumbers);
				// A quick pick is stored as play type 3901 with the bet count passed in (1 from
				// onClick) and an amount of 2 per bet.
				f.setWinCount(3901);
				f.setTimestamp(bets);
				f.setDeadline(bets*2);
				// Normal play has no dantuo numbers, so formatNumbers receives null in that
				// position.
				f.setDate(BetCalculator.formatNumbers(frontNumbers,null,backNumbers,3901));
				OpUtil.recordList.add(f);
				adapter.notifyDataSetChanged();
	 			refreshTotals();		
			}  
			if (DltNumberAdapter.gameType != 3901) {
				MessageToast.makeText(this, "胆拖玩法不能机选").show();
				return;
			}
		}

		/**
		 * Static bridge that lets other classes in the package toggle the private
		 * setBetControlsEnabled.
		 */
		static void setControlsEnabled(Bet_DLT_Activity activity, boolean enable) {
			activity.setBetControlsEnabled(enable);
		}

		//设置彩票控件显示状态
		private void setBetControlsEnabled(boolean enable) {
			payButton.setEnabled(enable);
			clearButton.setEnabled(enable);
			selectButton.setEnabled(enable);
			quickPickButton.setEnabled(enable);
			joinButton.setEnabled(enable);
			chaseCheckBox.setEnabled(enable);
			multipleInput.setEnabled(enable);
			periodsInput.setEnabled(enable);
		}
        private void initViews() {
        	clickHandler=new ButtonClickHandler(this);
            
              
        	selectButton=(Button) findViewById(R.id.btn_left);
            quickPickButton=(Button) findViewById(R.id.btn_right);
            clearButton=(Button) findViewById(R.id.clear);
            payButton=(Button) findViewById(R.id.deposit_button);
            joinButton=(Button) findViewById(R.id.join_button);
            multipleInput=(EditText) findViewById(R.id.times);
            periodsInput=(EditText) findViewById(R.id.tqi);
            chaseCheckBox=(CheckBox) findViewById(R.id.btn_checkbox);
            boostCheckBox=(CheckBox) findViewById(R.id.btn_checkbox_beishu);
            ticketCountText=(TextView) findViewById(R.id.zhushu);
            periodCountText=(TextView) findViewById(R.id.qi_txt);
            totalAmountText=(TextView) findViewById(R.id.money);
            multipleText=(TextView) findViewById(R.id.money_beishu);
             playDescriptionLink=(TextView) findViewById(R.id.playwats);
             playDescriptionLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
             playDescriptionLink.setTextColor(Color.BLUE);
             
            ticketList=(ListView) findViewById(R.id.listview01);
            // The adapter is built over OpUtil.recordList, so onCreate must create that list
            // before calling this method.
            adapter=new BetDltAdapter(this,OpUtil.recordList);
		}
		
        //选号完成页面回调
         private void loadSelectedNumbers() {
			// Quick pick is hidden for every play type other than 3901.
			if (DltNumberAdapter.gameType!=3901) {
				quickPickButton.setVisibility(View.GONE);//非普通玩法，机选按钮隐藏
			}
			System.out.println("---------");
			System.out.println(DltNumberAdapter.frontSelected==null);
			
			System.out.println(DltNumberAdapter.frontSelected.size()==0);
			// A ticket is added only when front numbers were picked and
			// NumberGridAdapter2.selectedFirst is non-null; otherwise only the totals are
			// refreshed.
			if (DltNumberAdapter.frontSelected.size()!=0&&NumberGridAdapter2.selectedFirst!=null) {
				LotteryResult f = new LotteryResult();
				List<String> front=new ArrayList<String>();
				// The static selections are copied so the stored ticket keeps its numbers when
				// openBuyPage later clears DltNumberAdapter's lists.
				for (String temp: DltNumberAdapter.frontSelected) {
					front.add(temp);
				}
				
				List<String> back=new ArrayList<String>();
				for (String str: DltNumberAdapter.extraSelected) {
					back.add(str);
				}
				
				// Collections.sort orders these strings lexicographically, which matches numeric
				// order only for equal-width numbers, e.g. "07" before "12".
				Collections.sort(front);
				f.setNumbers(front);
				Collections.sort(back);
				f.setExtras(back);
				List<String> tuo=new ArrayList<String>();
				f.setWinCount(DltNumberAdapter.gameType);
				// Back numbers are optional. When there are none, formatNumbers receives the empty
				// list tuo and setBets is not called.
				if (DltNumberAdapter.backSelected!=null&&DltNumberAdapter.backSelected.size()!=0) {
					for (String str: DltNumberAdapter.backSelected) {
						tuo.add(str);
					}
					Collections.sort(tuo);
					f.setBets(tuo);
				}
				
				
				// The play type is passed so formatNumbers can lay out front, dantuo and extra
				// numbers for that type.
				String temp=BetCalculator.formatNumbers(front, tuo,back,DltNumberAdapter.gameType);
				// The value of OpUtil.betCount becomes this ticket's bet count. openBuyPage
				// resets it to 0 before each selection.
				f.setTimestamp(OpUtil.betCount);
				f.setDeadline(OpUtil.betCount*2L);
				f.setDate(temp);
				OpUtil.recordList.add(f);
				
				adapter.notifyDataSetChanged();
			}
			
			// Runs even when nothing was added, so the labels always reflect the current inputs.
			refreshTotals();
		}
		
        //事件绑定
        private  void bindListeners() {
        	// Every button and the play-description link are routed to this activity's onClick.
        	selectButton.setOnClickListener(this);
	        quickPickButton.setOnClickListener(this);
	        clearButton.setOnClickListener(this);
	        payButton.setOnClickListener(this);
	        joinButton.setOnClickListener(this);
	        
	        playDescriptionLink.setOnClickListener(this);
	        ticketList.setAdapter(adapter);
	        ticketList.setOnItemClickListener(new DltItemClickListener(this));
	        periodsInput.addTextChangedListener(periodsWatcher);
	        multipleInput.addTextChangedListener(multipleWatcher);
	        chaseCheckBox.setOnCheckedChangeListener(new AdditionalToggleListener(this));
	        boostCheckBox.setOnCheckedChangeListener(new ChaseToggleListener(this));
		}
        
        /**
         * Show confirmation dialog before payment
         */
        private void showPayConfirm() {
        	AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage("确认付款吗？");
			builder.setPositiveButton("确认",
					new SubmitClickListener(this));
			builder.setNegativeButton("取消", null);
			builder.create().show();
		}
        Intent joinIntent;
        /**
         * 合买
         */
		void startJoinPayment() {
			// OpUtil.pageIndex holds the period count from the last refreshTotals. Joint purchase
			// is started directly only for one period; more periods ask for confirmation through
			// DltConfirmListener.
			if (OpUtil.pageIndex <= 1) {
				int num = 0;
				for (LotteryResult record : OpUtil.recordList) {
					num += record.getTimestamp();
				}
					if (num != 0) {
						num = unitPrice * num;
					}
				
				if (num == 0) {
					MessageToast.makeText(getApplicationContext(), "您还没有选择号码")
							.show();
					return;
				}
				// Example: tickets of 1 and 2 bets give num 3, times unitPrice 2 gives 6, and with
				// multiple 2 the total passed on is 12.
				num = OpUtil.displayMode * num;
				Log.d("total", num + "");
				joinIntent = new Intent(this, JoinActivity.class);
				// Both amounts are sent as strings: the total and the single-bet price.
				joinIntent.putExtra("totalMoney", num+"");
				joinIntent.putExtra("money", unitPrice + "");
				startActivity(joinIntent);
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("提示");
				builder.setMessage("发起合买时不能追号，是否只追一期并继续发起合买？");
				builder.setPositiveButton("确认", new DltConfirmListener(this));
				builder.setNegativeButton("取消", null);
				builder.create().show();
			}

		}
		private void openBuyPage() {
			// Resetting the selections and OpUtil.betCount makes the returning loadSelectedNumbers
			// see only the picks and bet count from this visit.
			DltNumberAdapter.frontSelected.clear();
			DltNumberAdapter.extraSelected.clear();
			DltNumberAdapter.backSelected.clear();
			OpUtil.betCount=0;
			Intent intent=new Intent(this, Buy_DLT_Activit.class);
			Bundle args=new Bundle();
			args.putInt("type", DltNumberAdapter.gameType);
			intent.putExtra("bundle", args);
			startActivity(intent);	
		}
		public void refreshTotals() {
			totalBets = 0;
			 // An empty field counts as 1. Any other text must be digits, since Integer.parseInt
			 // throws NumberFormatException otherwise.
			 int pageIndex = periodsInput.getText().toString().length()==0?1:Integer.parseInt(periodsInput.getText().toString().trim());
			 OpUtil.pageIndex=pageIndex;//得到期数
			 int displayMode = multipleInput.getText().toString().length()==0?1:Integer.parseInt(multipleInput.getText().toString().trim());
			 OpUtil.displayMode=displayMode;//得到倍数
			for (LotteryResult record : OpUtil.recordList) {
			    totalBets += record.getTimestamp(); 
			}
			
			if (totalBets != 0) {
				//注数*单价*期数*倍数
				totalAmount = totalBets * unitPrice * pageIndex*displayMode;
				ticketCountText.setText(totalBets+"注");
				Log.i("x", (totalAmountText==null)+"--money---qi---"+(periodCountText==null));
				totalAmountText.setText("共" + totalAmount + "元"); 
				multipleText.setText(displayMode+"倍");
				periodCountText.setText(pageIndex+"期");
			} else {
				// With no bets, all four labels are blanked rather than showing zeros.
				ticketCountText.setText("");
				totalAmountText.setText("");
				multipleText.setText("");
				periodCountText.setText("");
			}
		}

		/** Called when the activity is first created. */
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Android requires requestWindowFeature to be called before setContentView.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.bet_dlt);
			App.activities.add(this);
			// The shared list must exist before initViews hands it to the adapter, and
			// bindListeners needs the views found by initViews.
			if (OpUtil.recordList==null)
				OpUtil.recordList=new ArrayList<LotteryResult>();
			initViews();
			bindListeners();
			refreshTotals();

		}
         @Override
         public boolean onKeyDown(int keyCode, KeyEvent event) {
        	 
        	 if (keyCode==KeyEvent.KEYCODE_BACK) {
        		 // With no tickets, the static selections and bet count are reset, MainActivity is
        		 // started, and this activity finishes.
        		 if (OpUtil.recordList==null||OpUtil.recordList.size()==0) {//为空，退回主页面
        			 OpUtil.recordList.clear();
        			 NumberGridAdapter2.selectedFirst.clear();
 		        	NumberGridAdapter2.selectedSecond.clear();
 		        	NumberGridAdapter2.selectedThird.clear();
        			 OpUtil.betCount=0;
        			 
        			 joinIntent = new Intent(this, MainActivity.class);
        			 startActivity(joinIntent);
        			 finish(); 
        			
        		 }else {//不为空弹出提示框
        			 AlertDialog.Builder builder = new AlertDialog.Builder(this);
       				builder.setTitle("提示");
       				builder.setMessage("您退出后号码将会清空！");
       				builder.setPositiveButton("确认",
       						new DltClearDialogListener(this));
       				builder.setNegativeButton("取消", null);
       				builder.create().show();
        		 }
				// Returning true consumes the back key, so the system does not finish the activity
				// on its own.
				return true;
			}
    		 
        	 
			return super.onKeyDown(keyCode, event);
		}
 
		@Override
		protected void onDestroy() {
			// Undoes the registration made in onCreate.
			App.activities.remove(this);
			super.onDestroy();
		}

		@Override
		protected void onResume() {
			
			// Runs on every return to this screen, including from Buy_DLT_Activit, which is how a
			// finished selection becomes a ticket.
			loadSelectedNumbers();
			adapter.notifyDataSetChanged();
			super.onResume();
		}

		
}
