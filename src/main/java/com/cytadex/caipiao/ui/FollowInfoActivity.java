/*
 * Shows one scheme passed in the intent and lets the user choose a multiple and follow it.
 * initViews binds the views and sets their pixel font sizes. populateScheme then reads the
 * TeamStats under "schem", fills the texts and prepares the stamp, device id and handler.
 * bindListeners comes last, so the text watcher only fires once the scheme is loaded. The getWins
 * value sets the state: 0 allows viewing the numbers, while 1 and 2 hide the follow button.
 */
package com.cytadex.caipiao.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.model.TeamStats;
import com.cytadex.caipiao.utils.App;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.MessageToast;

@SuppressLint("HandlerLeak")
public class FollowInfoActivity extends Activity implements View.OnClickListener {
	private TextWatcher inputWatcher = new InputWatcher(this);

	private TextView tagText;
	private TextView unitPriceText;
	private TextView totalText;
	private TextView countLabelText;
	private TextView countText;
	private TextView rateText;
	private TextView nameText;
	private TextView percentText;
	private TextView priceText;
	private TextView descriptionText;
	private TextView titleText;
	private TextView extraLabel;
	private TextView playTypeText;
	EditText multipleInput;
	private TextView totalAmountText;
	private Button followButton;
	private Button checkButton;
	private Button fillButton;
	private Intent intent;
	private Bundle bundle;
	private LoadFollowTask loadTask;
	String opt;
	FollowInfoHandler handler;
	String sign;
	String auth;
	String stamp;
	String deviceId;
	String info;
	int multiple = 1;
	int surplusShare = -1;
	int schedule = 1;
	TeamStats scheme;

	private void initViews() {
		tagText = (TextView) findViewById(R.id.tag_text);
		unitPriceText = (TextView) findViewById(R.id.unitprice_text);
		totalText = (TextView) findViewById(R.id.total_text);
		countLabelText = (TextView) findViewById(R.id.price_label);
		countText = (TextView) findViewById(R.id.count_text);
		rateText = (TextView)findViewById(R.id.huicai_text);
		nameText = (TextView) findViewById(R.id.name_text);
		percentText = (TextView) findViewById(R.id.percent_text);
		priceText = (TextView) findViewById(R.id.unit_price);
		descriptionText = (TextView) findViewById(R.id.descrption_text);
		titleText = (TextView) findViewById(R.id.title_text);
		extraLabel = (TextView) findViewById(R.id.extra_text);
		playTypeText = (TextView) findViewById(R.id.play_type_text);
		multipleInput = (EditText) findViewById(R.id.multiple_input);
		totalAmountText = (TextView) findViewById(R.id.total_amount);
		followButton = (Button) findViewById(R.id.follow_button);
		checkButton = (Button) findViewById(R.id.check_button);
		fillButton = (Button) findViewById(R.id.fill_button);
		// Unit 0 means pixels, which matches the pixel size read from the dimension resource.
		unitPriceText.setTextSize(0, getResources().getDimensionPixelSize(
				R.dimen.normal_font_size));
		countLabelText.setTextSize(0, getResources().getDimensionPixelSize(
				R.dimen.normal_font_size));
		countText.setTextSize(0, getResources().getDimensionPixelSize(
				R.dimen.normal_font_size));
		totalText.setTextSize(0, getResources().getDimensionPixelSize(
				R.dimen.normal_font_size));
		extraLabel.setTextSize(0, getResources().getDimensionPixelSize(
				R.dimen.normal_font_size));
		
		playTypeText.setTextSize(0, getResources().getDimensionPixelSize(
				R.dimen.normal_font_size));
		nameText.setTextSize(0, getResources().getDimensionPixelSize(
				R.dimen.normal_font_size));
		percentText.setTextSize(0, getResources().getDimensionPixelSize(
				R.dimen.normal_font_size));
		priceText.setTextSize(0, getResources().getDimensionPixelSize(
				R.dimen.normal_font_size));
		descriptionText.setTextSize(0, getResources().getDimensionPixelSize(
				R.dimen.normal_font_size));
		titleText.setTextSize(0, getResources().getDimensionPixelSize(
				R.dimen.normal_font_size));
	}

	/**
	 * Expects the intent extra "bundle" to hold a TeamStats under "schem"; every later method
	 * reads the scheme field set here.
	 */
	private void populateScheme() {
			intent = getIntent();
			bundle = intent.getBundleExtra("bundle");
			scheme = (TeamStats) bundle.getSerializable("schem");
		countText.setText(scheme.getCountry()+"");
		nameText.setText(scheme.getKit());
		// Truncates toward zero, so an average of 0.456 shows as 45%.
		int rate = (int) (scheme.getAvgScore()*100);
		percentText.setText(rate+"%");
		tagText.setText(scheme.getCoach());
		totalText.setText(scheme.getCorners()+"");
		unitPriceText.setText(""+scheme.getCleanSheets());
		countLabelText.setText(""+scheme.getRating());
		playTypeText.setText(scheme.getLogo());
		Log.d("", scheme.getDraws()+"");
		Log.d("", scheme.getYellowCards()+"");
		if(scheme.getPossession()>0){
			rateText.setText(""+scheme.getDraws()+"%");
		}else{
			rateText.setText(scheme.getDraws()+"%");
		}
		// Values other than 0, 1 and 2 leave the price text and the follow button untouched.
		switch(scheme.getWins()){
		case 0:
			priceText.setText("");
			break;
		case 1:
			priceText.setText("");
			followButton.setVisibility(View.GONE);
			break;
		case 2:
			priceText.setText("");
			followButton.setVisibility(View.GONE);
			break;
		}
		descriptionText.setText(scheme.getStatusText());
		titleText.setText(scheme.getTeamName());
		// The request fields and the handler are set up here, before any button can start
		// LoadFollowTask.
		opt = "12";
		stamp = RequestBuilder.createStamp();
		deviceId = RequestBuilder.getDeviceId(getApplicationContext());
		handler = new FollowInfoHandler(this);
	}

	private void bindListeners() {
		followButton.setOnClickListener(this);
		fillButton.setOnClickListener(this);
		checkButton.setOnClickListener(this);
		multipleInput.addTextChangedListener(inputWatcher);
	}

	/**
	 * An empty input counts as a multiple of 1; any other text must parse as an int, or
	 * Integer.parseInt throws NumberFormatException. The total is the multiple times
	 * getCleanSheets; for example, 3 and 2 give 6.
	 */
	final void updateTotal() {
		if (multipleInput.getText().toString().trim().length() == 0) {
			multiple = 1;
		} else {
			multiple = Integer.parseInt(multipleInput.getText().toString()
					.trim());
		}
		totalAmountText.setText(multiple + "" + scheme.getCleanSheets() + "" + multiple*scheme.getCleanSheets()+ "");
	}

	/**
	 * Only a logged-in user, meaning a non-null OpUtil.currentUser, starts the follow task;
	 * otherwise a message is shown and LoginActivity opens.
	 */
	private void checkLoginAndFollow() {
		if (OpUtil.currentUser != null) {
			loadTask = new LoadFollowTask(this);
			loadTask.execute();
		} else {
			MessageToast
					.makeText(this, "")
					.show();
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("loginType", "");
			startActivity(intent);
		}

	}

	/**
	 * Stadium code "72" or "73" leads to the _jc number screen, and any other code to the plain
	 * one; both receive the same bundle.
	 */
	private void openFollowNumbers(){
		if ("73".equals(scheme.getStadium())||"72".equals(scheme.getStadium())) {
			intent = new Intent(FollowInfoActivity.this, FollowNumberActivity_jc.class);
		} else {
			intent = new Intent(FollowInfoActivity.this, FollowNumberActivity.class);
		}
		intent.putExtra("bundle", bundle);
		startActivity(intent);
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.follow_button:
			// The numbers open only in state 0; in states 1 and 2 the button is already hidden.
			if(scheme.getWins()==0){
				openFollowNumbers();
			}
			break;
		case R.id.check_button:
			checkLoginAndFollow();
			break;
		case R.id.fill_button:
			// Copies the text of totalText into the multiple field; setText fires the registered
			// text watcher.
			multipleInput.setText(totalText.getText().toString());
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.follow_buy_page);
		App.activities.add(this);
		initViews();
		populateScheme();
		bindListeners();
	}
}
