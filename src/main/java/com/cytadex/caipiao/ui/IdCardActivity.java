/*
 * Collects a name and an ID number and hands them to an IdCardTask. A click on the submit button
 * trims both inputs into nameValue and idValue; if either is empty a short toast is shown,
 * otherwise submit fills the request fields and starts the task. openBankInfo opens
 * BankInfoActivity.
 */
package com.cytadex.caipiao.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.utils.App;

public class IdCardActivity extends Activity implements OnClickListener{

	private EditText nameInput;
	private EditText idInput;
	private Button submitButton;
	String opt;
	String auth;
	String info;
	String stamp;
	String deviceId;
	String sign;
	private IdCardTask submitTask;
	String nameValue;
	String idValue;
	
	/**
	 * A new stamp is created on every submission, so each task sees its own stamp together with
	 * opt 43 and the device id.
	 */
	private void submit() {
		opt = "43";
		stamp = RequestBuilder.createStamp();
		deviceId = RequestBuilder.getDeviceId(this);
		submitTask = new IdCardTask(this);
		submitTask.execute(new Void[0]);
	}
	
	private void initViews() {
		nameInput = (EditText)findViewById(R.id.name_edit);
		idInput = (EditText)findViewById(R.id.id_edit);
		submitButton = (Button)findViewById(R.id.submit_button);
	}

	private void bindListeners() {
		submitButton.setOnClickListener(this);
	}

	public void openBankInfo() {
		Intent intent = new Intent(this, BankInfoActivity.class);
		startActivity(intent);
	}
	
	@Override
	public void onClick(View v) {
		nameValue = nameInput.getText().toString().trim();
		idValue = idInput.getText().toString().trim();
		// The check runs after trimming, so input made only of spaces is rejected as empty.
		if ( nameValue.length() == 0 || idValue.length() == 0 ) {
			Toast.makeText(this, "信息不能为空", Toast.LENGTH_SHORT).show();
		} else {
			submit();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.id_card_activity);
		// The activity is added to both shared activity lists before its views are set up.
		App.activities.add(this);
		AccountInformationActivity.activities.add(this);
		initViews();
		bindListeners();
	}
	
}
