/*
 * Lets the user set up a joined bet from a total amount passed in the starting Intent. onCreate
 * finds the views, reads the Intent extras to show the amounts and the minimum count, then wires
 * clicks, a check listener and two text watchers. Clicks on the multiplier, mode and number
 * buttons change multiplier, selectedMode or selectedNumber and restyle the button group; after
 * every click the minimum count and its hint are worked out again. The confirm button shows a
 * dialog only when baseCount reaches minCount, and setSubmitEnabled switches all input controls at
 * once.
 */
package com.cytadex.caipiao.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.utils.App;

public class JoinActivity extends Activity implements OnClickListener {
	int totalMoney;
	int unitMoney;
	/**
	 * Either 1 or 2, set by the two multiplier buttons; it divides the amount shown and multiplies
	 * the total cost.
	 */
	double multiplier = 1;
	private Button oneTimesButton;
	private Button twoTimesButton;
	private TextView totalText;
	TextView unitText;
	LinearLayout hiddenLayout;
	private Button numberButton1;
	private Button numberButton2;
	private Button numberButton3;
	private Button numberButton4;
	private Button numberButton5;
	private Button numberButton6;
	private Button numberButton7;
	private Button numberButton8;
	private Button numberButton9;
	private Button numberButton10;

	long totalCost = 0;
	/**
	 * baseCount plus extraCount, times multiplier, gives totalCost in updateTotal.
	 */
	long baseCount = 0;
	private TextWatcher multipleWatcher = new BetAmountWatcher(this);
	private TextWatcher moneyWatcher = new InsuranceAmountWatcher(this);
	CheckBox agreeCheck;
	String opt = "11";
	String auth;
	String info;
	String stamp;
	String deviceId;
	String sign;
	EditText multipleInput;
	private long displayAmount;
	EditText moneyInput;
	/**
	 * Defaults to 1, the value of the first number button.
	 */
	int selectedNumber = 1;
	private Button modeButton0;
	private Button modeButton1;
	private Button modeButton2;
	EditText priceInput;
	int selectedMode = 0;
	EditText amountInput;
	int extraCount = 0;
	String description;
	String title;
	JoinResultHandler handler;
	TextView resultText;
	private Button confirmButton;
	JoinOrderTask orderTask;
	private Button helpButton;
	/**
	 * Smallest baseCount the confirm button accepts, recomputed from totalMoney and multiplier.
	 */
	private long minCount ;
	
	private void initViews() {
		handler = new JoinResultHandler(this);
		totalText = (TextView)findViewById(R.id.total_amount_text);
		unitText = (TextView)findViewById(R.id.unit_amount_text);
		oneTimesButton = (Button)findViewById(R.id.one_times_button);
		twoTimesButton = (Button)findViewById(R.id.two_times_button);
		hiddenLayout = (LinearLayout)findViewById(R.id.pre_bet_layout);
		numberButton1 = (Button)findViewById(R.id.number_button_1);
		numberButton2 = (Button)findViewById(R.id.number_button_2);
		numberButton3 = (Button)findViewById(R.id.number_button_3);
		numberButton4 = (Button)findViewById(R.id.number_button_4);
		numberButton5 = (Button)findViewById(R.id.number_button_5);
		numberButton6 = (Button)findViewById(R.id.number_button_6);
		numberButton7 = (Button)findViewById(R.id.number_button_7);
		numberButton8 = (Button)findViewById(R.id.number_button_8);
		numberButton9 = (Button)findViewById(R.id.number_button_9);
		numberButton10 = (Button)findViewById(R.id.number_button_10);
		agreeCheck =(CheckBox)findViewById(R.id.protocol_agree_check);
		agreeCheck.setChecked(true);
		multipleInput = (EditText)findViewById(R.id.times_edit);
		moneyInput = (EditText)findViewById(R.id.money_edit);
		modeButton0 = (Button)findViewById(R.id.mode_button_0);
		modeButton1 = (Button)findViewById(R.id.mode_button_1);
		modeButton2 = (Button)findViewById(R.id.mode_button_2);
		priceInput = (EditText)findViewById(R.id.buy_price_edit);
		amountInput = (EditText)findViewById(R.id.buy_amount_edit);
		resultText = (TextView)findViewById(R.id.result_amount_text);
		confirmButton = (Button)findViewById(R.id.join_confirm_button);
		helpButton = (Button)findViewById(R.id.game_rule_button);
	}

	/**
	 * Turns every input, number, mode and multiplier button on or off together; the help button
	 * and the agree check box are left alone.
	 */
	void setSubmitEnabled(boolean enabled) {
		confirmButton.setEnabled(enabled);
		moneyInput.setEnabled(enabled);
		multipleInput.setEnabled(enabled);
		amountInput.setEnabled(enabled);
		priceInput.setEnabled(enabled);
		numberButton1.setEnabled(enabled);
		numberButton2.setEnabled(enabled);
		numberButton3.setEnabled(enabled);
		numberButton4.setEnabled(enabled);
		numberButton5.setEnabled(enabled);
		numberButton6.setEnabled(enabled);
		numberButton7.setEnabled(enabled);
		numberButton8.setEnabled(enabled);
		numberButton9.setEnabled(enabled);
		numberButton10.setEnabled(enabled);
		modeButton0.setEnabled(enabled);
		modeButton1.setEnabled(enabled);
		modeButton2.setEnabled(enabled);
		oneTimesButton.setEnabled(enabled);
		twoTimesButton.setEnabled(enabled);
	}
	
	private void loadIntentData() {
		Intent intent = getIntent();
		 // Without an Intent totalMoney stays 0; a missing or non-numeric totalMoney extra makes
		 // Integer.parseInt throw NumberFormatException.
		 if ( intent != null ) {
				String totalString = intent.getStringExtra("totalMoney");
				// The unit amount defaults to 2 unless a money extra is present.
				String unitString = "2";
				if ( intent.hasExtra("money") ) {
					unitString = intent.getStringExtra("money");
				}
				totalMoney = Integer.parseInt(totalString);
				unitMoney = Integer.parseInt(unitString);
			}
			// An odd total cannot be halved evenly, so the two-times option is hidden.
			if ( totalMoney % 2 != 0 ) {
				twoTimesButton.setVisibility(View.GONE);
			}
			totalText.setText(new StringBuilder().append(totalMoney).toString());
			unitText.setText(new StringBuilder().append(totalMoney/1).toString());
			displayAmount = totalMoney;
			// For a total of 100 at multiplier 1 this is round(5.4) = 5; for a total of 30 it is
			// round(1.9) = 2.
			minCount = Math.round(totalMoney * 0.05 / multiplier + 0.4);
			// The hint never shows less than 1, even when the rounded minimum is 0.
			multipleInput.setHint(new StringBuilder().append(minCount <= 0 ? 1 : minCount).append(""));
	}
	
	/**
	 * Stores the number first, then paints every number button white and only the chosen one blue.
	 */
	private void selectNumber(Button button, int number) {
		selectedNumber = number;
		numberButton1.setBackgroundResource(R.drawable.white_button_selector);
		numberButton1.setTextColor(Color.BLACK);
		numberButton2.setBackgroundResource(R.drawable.white_button_selector);
		numberButton2.setTextColor(Color.BLACK);
		numberButton3.setBackgroundResource(R.drawable.white_button_selector);
		numberButton3.setTextColor(Color.BLACK);
		numberButton4.setBackgroundResource(R.drawable.white_button_selector);
		numberButton4.setTextColor(Color.BLACK);
		numberButton5.setBackgroundResource(R.drawable.white_button_selector);
		numberButton5.setTextColor(Color.BLACK);
		numberButton6.setBackgroundResource(R.drawable.white_button_selector);
		numberButton6.setTextColor(Color.BLACK);
		numberButton7.setBackgroundResource(R.drawable.white_button_selector);
		numberButton7.setTextColor(Color.BLACK);
		numberButton8.setBackgroundResource(R.drawable.white_button_selector);
		numberButton8.setTextColor(Color.BLACK);
		numberButton9.setBackgroundResource(R.drawable.white_button_selector);
		numberButton9.setTextColor(Color.BLACK);
		numberButton10.setBackgroundResource(R.drawable.white_button_selector);
		numberButton10.setTextColor(Color.BLACK);
		button.setBackgroundResource(R.drawable.blue_button_selector);
		button.setTextColor(Color.WHITE);
	}
	
	private void bindListeners() {
		oneTimesButton.setOnClickListener(this);
		twoTimesButton.setOnClickListener(this);
		numberButton1.setOnClickListener(this);
		numberButton2.setOnClickListener(this);
		numberButton3.setOnClickListener(this);
		numberButton4.setOnClickListener(this);
		numberButton5.setOnClickListener(this);
		numberButton6.setOnClickListener(this);
		numberButton7.setOnClickListener(this);
		numberButton8.setOnClickListener(this);
		numberButton9.setOnClickListener(this);
		numberButton10.setOnClickListener(this);
		modeButton0.setOnClickListener(this);
		modeButton1.setOnClickListener(this);
		modeButton2.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		helpButton.setOnClickListener(this);
		agreeCheck.setOnCheckedChangeListener(new InsuranceCheckListener(this));
		multipleInput.addTextChangedListener(multipleWatcher);
		moneyInput.addTextChangedListener(moneyWatcher);
	}
	
	private void showConfirmDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("");
		builder.setMessage("");
		// The positive button hands control to JoinRetryListener; the negative button has no
		// listener and only dismisses the dialog.
		builder.setPositiveButton("", new JoinRetryListener(this));
		builder.setNegativeButton("", null);
		builder.create().show();
	}
	final void updateTotal() {
		// The product is cut toward zero by the cast; for example baseCount 3, extraCount 2 and
		// multiplier 2 give 10.
		totalCost = (long)((baseCount + extraCount) * multiplier);
		// A zero total leaves the previous result text on screen.
		if (totalCost != 0) {
			resultText.setText(new StringBuilder().append("")
					.append(multiplier).append("").append(baseCount + extraCount)
					.append("=").append(totalCost).append("").append("").toString());
		}		
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		
			case R.id.one_times_button:
				// Both inputs are cleared so counts typed for the old multiplier are not carried
				// over.
				multipleInput.setText("");
				moneyInput.setText("");
				multiplier = 1;
				selectMultiplier(oneTimesButton);
				displayAmount = totalMoney / 1;
				unitText.setText(new StringBuilder().append(displayAmount).toString());
				updateTotal();
				break;
			case R.id.two_times_button:
				multipleInput.setText("");
				moneyInput.setText("");
				multiplier = 2;
				selectMultiplier(twoTimesButton);
				// Integer division: a total of 100 shows 50 per part; odd totals never get here
				// because the button is hidden.
				displayAmount = totalMoney / 2;
				unitText.setText(new StringBuilder().append(displayAmount).toString());
				updateTotal();
				break;
			case R.id.mode_button_0:
				selectMode(modeButton0,0);
				break;
			case R.id.mode_button_1:
				selectMode(modeButton1,1);
				break;
			case R.id.mode_button_2:
				selectMode(modeButton2,2);
				break;
			case R.id.number_button_1:
				selectNumber(numberButton1,1);
				break;
			case R.id.number_button_2:
				selectNumber(numberButton2,2);
				break;
			case R.id.number_button_3:
				selectNumber(numberButton3,3);
				break;
			case R.id.number_button_4:
				selectNumber(numberButton4,4);
				break;
			case R.id.number_button_5:
				selectNumber(numberButton5,5);
				break;
			case R.id.number_button_6:
				selectNumber(numberButton6,6);
				break;
			case R.id.number_button_7:
				selectNumber(numberButton7,7);
				break;
			case R.id.number_button_8:
				selectNumber(numberButton8,8);
				break;
			case R.id.number_button_9:
				selectNumber(numberButton9,9);
				break;
			case R.id.number_button_10:
				selectNumber(numberButton10,10);
				break;
			case R.id.join_confirm_button:
				// Rejects the order while the base count is below the minimum and shows that
				// minimum in a toast.
				if(baseCount < minCount) {
					Toast.makeText(this, "" + minCount + "", Toast.LENGTH_SHORT).show();
					break;
				} else {
					showConfirmDialog();
					break;
				}
			case R.id.game_rule_button:
				startActivity(new Intent(this, JoinHelpActivity.class));
				break;
		}
		// Runs after every click, so a multiplier change updates the minimum; a total of 100 at
		// multiplier 2 gives round(2.9) = 3.
		minCount = Math.round(totalMoney * 0.05 / multiplier + 0.4);
		multipleInput.setHint(new StringBuilder().append(minCount <= 0 ? 1 : minCount).append(""));
	}
	
	public void selectMultiplier(Button button) {
		oneTimesButton.setBackgroundResource(R.drawable.white_button_selector);
		oneTimesButton.setTextColor(Color.BLACK);
		oneTimesButton.setClickable(true);
		twoTimesButton.setBackgroundResource(R.drawable.white_button_selector);
		twoTimesButton.setTextColor(Color.BLACK);
		twoTimesButton.setClickable(true);
		button.setBackgroundResource(R.drawable.blue_button_selector);
		button.setTextColor(Color.WHITE);
		// The selected button is made unclickable, so tapping it again does not clear the inputs;
		// the other button becomes clickable again.
		button.setClickable(false);
	}
	
	public void selectMode(Button button, int mode) {
		selectedMode = mode;
		modeButton0.setBackgroundResource(R.drawable.white_bar);
		modeButton0.setTextColor(Color.BLACK);
		modeButton1.setBackgroundResource(R.drawable.white_bar);
		modeButton1.setTextColor(Color.BLACK);
		modeButton2.setBackgroundResource(R.drawable.white_bar);
		modeButton2.setTextColor(Color.BLACK);
		button.setBackgroundResource(R.drawable.blue_tab);
		button.setTextColor(Color.WHITE);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.join_activity);
		// initViews must come before loadIntentData, which writes into the views, and
		// bindListeners comes after both.
		App.activities.add(this);
		initViews();
		loadIntentData();
		bindListeners();
	}
}
