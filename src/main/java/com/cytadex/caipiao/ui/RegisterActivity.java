/*
 * Registration form. onClick validates the inputs, stores them in fields and starts RegisterTask.
 * The task reads those fields in the background and reports back through onRegistered.
 */
package com.cytadex.caipiao.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.utils.NetworkUtil;
import com.cytadex.caipiao.view.MessageToast;

public class RegisterActivity extends Activity implements View.OnClickListener {
	EditText nameInput, passwordInput, rePasswordInput, emailInput;
	Button registerButton;
	/**
	 * These are written in onClick before the task starts and are read by RegisterTask and
	 * onRegistered, so they hold the values captured at click time.
	 */
	String userName, password, email;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_register);
		nameInput = (EditText) findViewById(R.id.reg_et_name);
		passwordInput = (EditText) findViewById(R.id.reg_et_pass);
		rePasswordInput = (EditText) findViewById(R.id.reg_et_rePass);
		emailInput = (EditText) findViewById(R.id.reg_et_email);
		registerButton = (Button) findViewById(R.id.reg_btn_reg);
		nameInput.setOnFocusChangeListener(new RegisterFocusListener(this));
		passwordInput.setOnFocusChangeListener(new RegisterFocusListener(this));
		rePasswordInput.setOnFocusChangeListener(new RegisterFocusListener(this));
		emailInput.setOnFocusChangeListener(new RegisterFocusListener(this));
		registerButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		userName = nameInput.getText().toString().trim();
		password = passwordInput.getText().toString().trim();
		email = emailInput.getText().toString().trim();
		// The checks run in order: empty name or password, then a password mismatch, then the
		// network. The email may be empty.
		if (userName.length() == 0 || password.length() == 0) {
			MessageToast.makeText(this, "数据不能为空").show();
		} else if (!password.equals(rePasswordInput.getText().toString().trim())) {
			MessageToast.makeText(this, "两次输入的密码不一致").show();
		} else if (NetworkUtil.isNetworkAvailable(this)) {
			// Disabled to block a second request; onRegistered enables it again whatever the
			// outcome.
			registerButton.setEnabled(false);
			new RegisterTask(this).execute();
		} else {
			MessageToast.makeText(this, "网络异常,注册失败").show();
		}
	}

	void onRegistered(String error, String msg) {
		registerButton.setEnabled(true);
		if ("0".equals(error)) {
			// Saves the login with the values captured at click time, not the text currently in
			// the fields.
			LoginTask.saveLogin(this, userName, password);
			MessageToast.makeText(this, "注册成功").show();
			MainActivity.showCenterFragment();
			finish();
		} else {
			MessageToast.makeText(this, msg).show();
		}
	}
}
