/*
 * Recharge screen with two paths. The pay button starts RechargeQueryTask, and two web buttons
 * open payment web views carrying the amount. canRecharge decides what the pay button checks: the
 * card number and password when false, a positive amount otherwise. Both gateway calls go through
 * post, which signs each request with the current user's serial and name. Results and errors reach
 * the UI as codes sent to messageHandler and uiHandler.
 */
package com.cytadex.caipiao.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.api.ParamEncoder;
import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.model.adapters.GatewayClient;
import com.cytadex.caipiao.utils.OpUtil;

import org.json.JSONObject;

public class RechargeActivity extends Activity implements View.OnClickListener {
	boolean canRecharge = true;
	EditText amountInput;
	TextView tvHint;
	TextView tvTip;
	TextView tvNotice;
	View hiddenHint;
	Button payButton;
	ProgressDialog progressDialog;
	double timestamp;
	RechargeQueryTask orderTask;
	Handler messageHandler = new RechargeMessageHandler(this);
	Handler uiHandler = new PayResultHandler(this);
	private EditText cardNumberInput;
	private EditText cardPasswordInput;

	void onEmptyHook() {
	}

	void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Builds a stamp, a device id and a signature, then sends the opt code, the auth string and
	 * the info under the names in OpUtil.paramNames. OpUtil.currentUser must be set before this is
	 * called.
	 */
	private String post(String opt, String info) {
		String stamp = RequestBuilder.createStamp();
		String device = RequestBuilder.getDeviceId(this);
		String uid = OpUtil.currentUser.getName();
		String sign = RequestBuilder.sign(stamp, device, ParamEncoder.encode(OpUtil.currentUser.getSerial() + ""), info, uid);
		return GatewayClient.post(OpUtil.paramNames, new String[] { opt, RequestBuilder.buildAuth(sign, stamp, device, uid), info },
				"https://www.gateway.example/ajax/AppGateway.ashx");
	}

	// opt 40: the gateway makes the Alipay order string for the amount
	String requestAlipayOrder() {
		try {
			JSONObject json = new JSONObject(post("40", RequestBuilder.buildRechargeInfo(amountInput.getText().toString().trim(), "", "")));
			// Any failure, including a reply that is not JSON or lacks the keys, collapses to
			// "-500", the same value RegisterTask treats as a failed post.
			return "0".equals(json.getString("error")) ? json.getString("orderInfo") : "-500";
		} catch (Exception e) {
			return "-500";
		}
	}

	// opt 41: the recharge card number and password
	String submitRecharge() {
		// Returns the raw gateway reply without parsing it.
		return post("41", RequestBuilder.buildRechargeInfo("", cardNumberInput.getText().toString().trim(),
				cardPasswordInput.getText().toString().trim()));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge);
		amountInput = (EditText) findViewById(R.id.actRecharge_et_money);
		tvHint = (TextView) findViewById(R.id.actRecharge_tv_hint);
		tvTip = (TextView) findViewById(R.id.actRecharge_tv_tip);
		tvNotice = (TextView) findViewById(R.id.actRecharge_tv_notice);
		hiddenHint = findViewById(R.id.actRecharge_ll_card);
		cardNumberInput = (EditText) findViewById(R.id.actRecharge_et_cardNumber);
		cardPasswordInput = (EditText) findViewById(R.id.actRecharge_et_cardPassword);
		payButton = (Button) findViewById(R.id.actRecharge_btn_pay);
		((RadioGroup) findViewById(R.id.actRecharge_rg_payType)).setOnCheckedChangeListener(new PaymentTypeListener(this));
		// A numeric money extra is truncated to a whole number, so 12.7 shows as 12. Extras of any
		// other type are ignored.
		Object money = getIntent().getExtras() == null ? null : getIntent().getExtras().get("money");
		if (money instanceof Number) {
			amountInput.setText(String.valueOf(((Number) money).longValue()));
		}
		payButton.setOnClickListener(this);
		findViewById(R.id.actRecharge_btn_alipayWap).setOnClickListener(this);
		findViewById(R.id.actRecharge_btn_tenpayWap).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Closes any progress dialog left open from before the user moved to another screen.
		dismissProgress();
	}

	@Override
	public void onClick(View v) {
		double amount = 0;
		try {
			// An amount that cannot be parsed stays 0 and fails the check below, unless the card
			// path is taken.
			amount = Double.parseDouble(amountInput.getText().toString().trim());
		} catch (NumberFormatException e) {
		}
		// Only the pay button in card mode skips the amount check. The web buttons always need a
		// positive amount.
		if (v == payButton && !canRecharge) {
			if (cardNumberInput.getText().toString().trim().length() == 0
					|| cardPasswordInput.getText().toString().trim().length() == 0) {
				messageHandler.sendEmptyMessage(-100);
				return;
			}
		} else if (amount <= 0) {
			messageHandler.sendEmptyMessage(-200);
			return;
		}
		if (v == payButton) {
			// With canRecharge true the button is disabled while the task runs; in card mode it
			// stays enabled.
			payButton.setEnabled(!canRecharge);
			orderTask = new RechargeQueryTask(this);
			orderTask.execute();
		} else {
			messageHandler.sendEmptyMessage(2);
			// The amount is passed on as a double, so 50 arrives under et_money as 50.0.
			Intent intent = new Intent(this, v.getId() == R.id.actRecharge_btn_alipayWap ? AlipayWebView.class : TenpayWebView.class);
			intent.putExtra("uid", OpUtil.currentUser.getName());
			intent.putExtra("et_money", amount);
			startActivity(intent);
		}
	}
}
